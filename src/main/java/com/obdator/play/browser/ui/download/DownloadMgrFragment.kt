/*
 * Shows the list of download tasks, lets the user open finished files or start and pause the
 * others, and lets them select and delete tasks in an edit mode. The task list comes from an
 * activity-scoped TaskViewModel. Each emission is rebuilt on IO under a mutex and then swapped
 * into DownloadAdapter on the main thread, keeping each item's selection state. Taps first pass a
 * storage-permission check in itemClick, and then onItemClick uses selectMode to decide whether to
 * act on the task or only refresh the selection bar. The edit-mode helpers (toEditMode,
 * exitEditMode, updateSelected, deleteable, selectAll, clearSelected) share the binding's bar
 * views and the adapter's selection state.
 */
package com.obdator.play.browser.ui.download

import app.browser.download.task.DataWarningDownload
import app.browser.download.task.DeleteTasksLauncher
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.util.file.CoroutineUtils
import app.toast.LogUtils
import com.obdator.libpreview.PreviewEntity
import com.obdator.libpreview.image.PhotoPreviewPopup
import com.obdator.libpreview.player.VideoPlayActivity
import com.obdator.play.R
import app.analytics.EventTracker
import app.stats.StatsTracker
import app.ui.common.CheckableItem
import app.browser.downloader.core.DownloadManager
import app.browser.data.navscreen.TaskModel
import com.obdator.play.browser.downloader.core.viewmodel.TaskViewModel
import app.player.ui.SelectableItem
import app.browser.utils.icon.StorageHelper
import com.obdator.play.browser.ui.base.BaseBrowserFragment
import app.browser.dialog.ConfirmDialog
import app.browser.dialog.ConfirmExtraDialog
import com.obdator.play.browser.ui.settings.SettingsFragment
import com.obdator.play.databinding.BrowserFragmentDownloadMgrBinding
import com.obdator.play.music.player.out.MusicPlayerFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 下载管理页面
 */
class DownloadMgrFragment : BaseBrowserFragment<BrowserFragmentDownloadMgrBinding>() {

    /**
     * Serializes the list rebuilds started by each LiveData emission, so one emission's
     * clear-and-add cannot interleave with the next emission's read of the adapter items.
     */
    private val mutex = Mutex()
    /**
     * Activity-scoped: any other fragment of the host activity that asks for TaskViewModel through
     * activityViewModels gets this same instance and the same task list.
     */
    private val tasksViewModel: TaskViewModel by activityViewModels()
    /**
     * Assigned in initView, which runs from onViewCreated. onBackPressed, the click handlers and
     * the selection helpers all read it, so none of them may run before the view is created.
     */
    lateinit var mAdapter: DownloadAdapter

    /**
     * Makes thirdContainer visible when show is true and GONE otherwise; the list observer passes
     * show as mAdapter.items.isEmpty().
     */
    override fun showEmpty(b: BrowserFragmentDownloadMgrBinding, show: Boolean) {
        b.thirdContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun initView() {
        val b = _binding ?: return
        val recyclerView = b.recyclerView

        // A missing arguments bundle and a missing key both count as false, meaning this is not a
        // level-one page.
        val levelOnePage = arguments?.getBoolean(ARG_LEVEL_ONE_PAGE, false) ?: false

        // The back bar is told whether this is a level-one page. Its back click is forwarded to
        // the parent action and does nothing when no parent action is set.
        b.backBar.setLevelOnePage(levelOnePage)
        b.backBar.setOnBackClickListener {
            fragmentParentAction?.backPressed()
        }

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(DownloadItemDecoration(requireContext()))
        // 禁用变更动画
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        //设置adapter

        mAdapter = DownloadAdapter(
            mGlide = mGlideRequestManager,
            callback = { item, ignored -> itemClick(b, item, ignored) },
            longClick = { item, ignored ->
                toEditMode(b)
                itemClick(b, item, ignored)
            })

        // 获取任务，并通知adapter更新数据

        tasksViewModel.tasks?.observe(viewLifecycleOwner) { tasks ->
            launch(Dispatchers.IO) {
                // 保证串行
                mutex.withLock {
                    // Rebuilds the whole list from the emission. Each task becomes a
                    // SelectableItem around toModel of the file at path + separator + fileName, so
                    // path /sdcard/Download and fileName a.mp4 give /sdcard/Download/a.mp4. A null
                    // emission yields null and leaves the adapter items untouched.
                    val newItems = tasks?.map {
                        SelectableItem(
                            it.toModel(
                                File(
                                    it.path + File.separator + it.fileName
                                )
                            )
                        ).also { item ->
                            if (mAdapter.items.contains(item)) {
                                // When an equal item is already shown, its enabled and checked
                                // flags are copied onto the new item, so a list update keeps the
                                // user's selection. Equality here is whatever SelectableItem's
                                // equals defines.
                                val index = mAdapter.items.indexOf(item)
                                val old = mAdapter.items[index] as CheckableItem<*>
                                item.enabled = old.isEnabled()
                                item.selected = old.isChecked()
                            }
                        }
                    }?.toList()
                    // The swap runs on the main thread under the adapter's lock. Clear, addAll and
                    // notifyDataSetChanged happen together, so the adapter is never notified about
                    // a half-filled list.
                    newItems?.also {
                        withContext(Dispatchers.Main) {
                            synchronized(mAdapter.lock) {
                                mAdapter.items.clear()
                                mAdapter.items.addAll(it)
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                    // The empty state is refreshed even after a null emission, using whatever the
                    // adapter holds. It re-reads _binding because the view may have been destroyed
                    // while the rebuild ran on IO.
                    withContext(Dispatchers.Main) {
                        _binding?.let {
                            showEmpty(
                                b = it,
                                show = mAdapter.items.isEmpty()
                            )
                        }
                    }
                }
            }
        }
        recyclerView.adapter = mAdapter

        //设置
        b.secondIcon.setOnClickListener {
            // Opens the settings page through the parent action with an empty argument bundle.
            fragmentParentAction?.add(
                SettingsFragment().apply { arguments = Bundle() }, true
            )
        }

        //全选
        b.text3.setOnClickListener { selectAll(b) }
        //关闭
        b.firstIcon.setOnClickListener { clearSelected(b) }
        //删除
        b.text1.setOnClickListener {
            // The selection is read when Delete is tapped. Nothing happens without an activity or
            // with an empty selection, and deleteable also dims the button for an empty selection.
            val selected = mAdapter.getSelectedItems()
            val context = activity
            if (context != null && selected.isNotEmpty()) {
                launch(Dispatchers.IO) {
                    // 删除
                    withContext(Dispatchers.Main) {
                        // Deletion starts only from the dialog callback. The dialog's value is
                        // passed on as delete.
                        val dialog = ConfirmExtraDialog(context, R.string.play_menu_delete) {
                            // The delete flow runs in a coroutine of this fragment and is given
                            // the selected items, this fragment and the binding.
                            launch {
                                // 删除流程
                                DeleteTasksLauncher(
                                    delete = it,
                                    tasks = selected,
                                    fragment = this@DownloadMgrFragment,
                                    binding = b
                                ).launch()
                            }
                        }
                        dialog.show()
                    }
                }
            }
        }

        //初始化状态
        exitEditMode(b)
    }

    /**
     * Starts the task by its taskId. onItemClick calls it from the start path when no mobile-data
     * confirmation is needed.
     */
    suspend fun download(ignored: CheckableItem<TaskModel>, meteredBlocked: Boolean) {
        // 开始下载
        DownloadManager.startTask(ignored.item.taskId)
    }

    /**
     * Entry point for both taps and long presses. The tap is handled at once when storage
     * permission is held; otherwise it is handled only after the permission request calls back.
     * The third value is passed through to onItemClick unchanged as position.
     */
    fun itemClick(
        b: BrowserFragmentDownloadMgrBinding, item: CheckableItem<TaskModel>, position: Int
    ) {
        val storageHelper = StorageHelper
        if (storageHelper.hasStoragePermission()) {
            onItemClick(b, item, position)
            return
        }
        storageHelper.requestStoragePermission(requireContext()) {
            onItemClick(b, item, position)
        }
    }

    /**
     * When selectMode is true, a tap acts on the task: status 8 opens the file, status 1 or 2
     * pauses the task, and any other status tries to start it. When selectMode is false, the tap
     * only refreshes the selection bar, and onBackPressed treats that state as edit mode.
     */
    private fun onItemClick(
        b: BrowserFragmentDownloadMgrBinding, item: CheckableItem<TaskModel>, position: Int
    ) {
        if (mAdapter.selectMode) {
            if (item.item.status == 8) {
                // 文件已下载完成
                launch(Dispatchers.IO) {
                    // The existence check runs on IO because it touches the file system. A null or
                    // missing file leads to the re-download dialog in the else branch.
                    val realFile = item.item.realFile
                    if (realFile != null && realFile.exists()) {
                        // Sent as the from extra to VideoPlayActivity: downloads on a level-one
                        // page, browser_download otherwise. Only the fileType 12 branch uses it.
                        val from = if (arguments?.getBoolean(ARG_LEVEL_ONE_PAGE, false) == true) {
                            "downloads"
                        } else {
                            "browser_download"
                        }
                        // 文件存在，按类型打开
                        val previewEntity = PreviewEntity(
                            item.item.fileName,
                            item.item.path + File.separator + item.item.fileName,
                            item.item.mimeType
                        )
                        // fileType picks the viewer: 11 opens the photo popup, 12 opens
                        // VideoPlayActivity, 13 opens MusicPlayerFragment, and anything else goes
                        // to an ACTION_VIEW chooser.
                        when (item.item.fileType) {
                            11 -> {
                                // The popup's views are added on the main thread.
                                (activity as AppCompatActivity?)?.let { withContext(Dispatchers.Main) {
                                    // A one-entry photo list at index 0 with every listener
                                    // cleared, so the popup shows only this file.
                                    PhotoPreviewPopup(it, 1004).apply {
                                        sourceImage = null
                                        photoIndex = 0
                                        photoList = arrayListOf(previewEntity)
                                        pageListener = null
                                        stateListener = null
                                        eventListener = null
                                    }.show()
                                } }
                            }
                            12 -> {
                                val context = requireContext()
                                // The entity list is handed over through a static field on
                                // VideoPlayActivity rather than through the intent, so it must be
                                // set before startActivity. Position 0 points at its only entry.
                                VideoPlayActivity.previewEntities = mutableListOf(previewEntity)
                                val intent = Intent(context, VideoPlayActivity::class.java)
                                intent.putExtra("position", 0)
                                intent.putExtra("from", from)
                                intent.putExtra("backgroundColor", -1)
                                intent.putExtra("titleBackgroundColor", -1)
                                intent.putExtra("titleTextColor", -16777216)
                                intent.putExtra("disable_edit", true)
                                startActivity(intent)
                            }
                            13 -> {
                                val realFile = item.item.realFile
                                val fragmentParentAction = fragmentParentAction
                                // Leaves the coroutine quietly when the file reference or the
                                // parent action is gone.
                                if (realFile == null || fragmentParentAction == null) return@launch
                                // The music player gets content type 1 and the file's absolute
                                // path through its arguments.
                                val musicPlayerFragment = MusicPlayerFragment().apply {
                                    arguments = Bundle().apply {
                                        putInt("arg_content_type", 1)
                                        putString("arg_path", realFile.absolutePath)
                                    }
                                }
                                fragmentParentAction.add(musicPlayerFragment, true)
                            }
                            else -> {
                                val realFile = item.item.realFile
                                val act = activity
                                if (realFile == null || act == null) return@launch
                                val mimeType = item.item.mimeType
                                // isFile excludes directories. Any path that is not an existing
                                // regular file falls through to the file-not-exist toast.
                                if (realFile.isFile && realFile.exists()) {

                                    // A content URI from the app's FileProvider is used, and
                                    // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read it.
                                    val uri: Uri = FileProvider.getUriForFile(
                                        act, "com.obdator.play.fileProvider", realFile
                                    )

                                    val intent = Intent(Intent.ACTION_VIEW).apply {
                                        setDataAndType(uri, mimeType)
                                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    }

                                    // FLAG_ACTIVITY_NEW_TASK goes on the chooser, which is the
                                    // intent that gets started; the inner view intent keeps only
                                    // the read grant.
                                    val chooser = Intent.createChooser(intent, act.getString(R.string.play_file_browser_menu_open)).apply {
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }

                                    try {
                                        //Android 8 安装的时候如果判断没有未知安装权限
                                        if (mimeType == "application/vnd.android.package-archive" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            // From Android 8, installing an APK needs the
                                            // install-unknown-apps permission. Without it, the
                                            // user is sent to this app's settings screen and the
                                            // chooser is not shown, so the item must be tapped
                                            // again after granting.
                                            if (!act.packageManager.canRequestPackageInstalls()) {
                                                val allow = Intent(
                                                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
                                                ).setData(
                                                    Uri.parse(String.format("package:%s", act.packageName))
                                                )
                                                act.startActivity(allow)
                                                return@launch
                                            }
                                        }
                                        act.startActivity(chooser)
                                    } catch (e: Exception) {
                                        // Any failure to start an activity, such as no app
                                        // handling the MIME type, is only logged.
                                        LogUtils.logDebug(intent, "open: ${e.message}")
                                    }
                                } else {
                                    CoroutineUtils.showToast(R.string.play_toast_file_not_exist)
                                }
                            }
                        }
                    } else {
                        // The missing-file dialog is shown on the main thread and needs a live
                        // activity, because requireActivity throws otherwise.
                        withContext(Dispatchers.Main) {
                            val context = requireActivity()
                            ConfirmDialog(
                                context,
                                context.getString(R.string.play_file_missed_hint)
                            ) {
                                // On confirm, the model is reset (status 0, action 3, progress 0)
                                // and the click is replayed. Since the status is no longer 8, the
                                // replay takes the start path for this task.
                                if (it) {
                                    item.item.status = 0
                                    item.item.action = 3
                                    item.item.progress = 0L
                                    itemClick(b, item, position)
                                }
                            }.show()
                        }
                    }
                }
            } else {
                //开始或停止下载
                launch(Dispatchers.IO) {
                    // Waits 200 ms before reading the status, so the value used is the one current
                    // after that pause, not the one at tap time.
                    delay(200)
                    val status = item.item.status
                    // Status 1 or 2 pauses the task, passing 3 to pauseTask; every other status
                    // goes to the start path.
                    if (status in 1..2) {
                        // 停止
                        DownloadManager.pauseTask(item.item.taskId, 3)
                    } else {
                        // 开始
                        val context = context ?: return@launch
                        val cm = context.applicationContext.getSystemService(
                            Context.CONNECTIVITY_SERVICE
                        ) as ConnectivityManager
                        // From API 23, the active network counts only if it reports cellular,
                        // Wi-Fi, Ethernet or Bluetooth transport. No active network or no
                        // capabilities gives false. Older versions use the NetworkInfo connected
                        // flag.
                        val hasNetwork = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            cm.activeNetwork?.run {
                                cm.getNetworkCapabilities(this)?.run {
                                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || hasTransport(
                                        NetworkCapabilities.TRANSPORT_WIFI
                                    ) || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || hasTransport(
                                        NetworkCapabilities.TRANSPORT_BLUETOOTH
                                    )
                                }
                            } == true
                        } else {
                            cm.activeNetworkInfo?.isConnected == true
                        }
                        // Without a network the task is not started. When the download engine
                        // exists, the repository is sent an event for this item before the
                        // network-error toast is shown.
                        if (!hasNetwork) {
                            withContext(Dispatchers.Main) {
                                if (DownloadManager.getInstance().engine != null) {// 下载进程运行中，才切换状态
                                    DownloadManager.getInstance().taskRepository?.sendEvent(
                                        item.item, 5, 4
                                    )
                                }
                                CoroutineUtils.showToast(R.string.play_prompt_network_error)
                            }
                            return@launch
                        }

                        // 检测当前是否是计费网络
                        val meteredBlocked = DownloadManager.getInstance().isMeteredBlocked

                        // When getNetworkType returns 1 and metered downloads are not blocked, the
                        // user must confirm first; otherwise the download starts straight away.
                        val dataNet = CoroutineUtils.getNetworkType(context)
                        if (dataNet == 1 && !meteredBlocked) {
                            // The remaining bytes: total 10,000,000 and progress 4,000,000 give
                            // 6,000,000, formatted by Formatter. A negative remainder, for example
                            // progress 7,000 against total 5,000, shows --B.
                            val totalSize = item.item.total - item.item.progress
                            val byteString = if (totalSize >= 0) {
                                Formatter.formatFileSize(context, totalSize)
                            } else {
                                "--B"
                            } ?: "--B"
                            val message = getString(
                                R.string.play_dialog_download_cellular_message, byteString
                            )

                            withContext(Dispatchers.Main) {
                                val dialog = ConfirmDialog(
                                    context,
                                    R.string.play_dialog_download_cellular_title,
                                    message,
                                    R.string.play_yes,
                                    R.string.play_stop_current_dialog_switch
                                ) {
                                    // The dialog's choice is passed as useMobileData. DataWarningDownload
                                    // runs on IO, not on the dialog's main thread.
                                    launch(Dispatchers.IO) {
                                        // autoStart is meteredBlocked, which is always false here,
                                        // because this dialog is only reached when meteredBlocked
                                        // is false.
                                        DataWarningDownload(
                                            useMobileData = it,
                                            fragment = this@DownloadMgrFragment,
                                            selection = item,
                                            autoStart = meteredBlocked
                                        ).run()
                                    }
                                }
                                dialog.show()
                            }
                        } else {
                            download(item, meteredBlocked)
                        }
                    }
                }
            }
        } else {
            // Outside selectMode, a tap refreshes the selected-count text, the select-all label
            // and the Delete button from the adapter's current state.
            updateSelected(b, mAdapter.selectedCount)
            updateSelectAll(b, mAdapter.isAllSelected())
            editable(b)
            deleteable(b)
        }
    }

    /**
     * When selectMode is false, back is consumed by clicking the close icon, which runs
     * clearSelected and leaves edit mode. Otherwise the base class decides.
     */
    override fun onBackPressed(): Boolean {
        return if (!mAdapter.selectMode) {
            _binding?.firstIcon?.callOnClick()
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same level_one_page argument that sets up the back bar also picks which analytics
        // events fire on creation.
        val levelOnePage = arguments?.getBoolean(ARG_LEVEL_ONE_PAGE, false) ?: false

        if (levelOnePage) {
            // 进入一级页面
            // 内部下载统计
            EventTracker.trackEvent("downloads_open")
            // The key store is created on demand before every access, so the !! below cannot see null
            // from this code.
            if (StatsTracker.firstOpenBrowserKey == null) {
                StatsTracker.firstOpenBrowserKey = StatsTracker.FirstOpenBrowserKey()
            }
            // The flag defaults to true, so the first read on a fresh store fires the first-open
            // event, and then false is stored. Both branches use this same key, so whichever page
            // variant opens first consumes it.
            val isFirstOpen =
                StatsTracker.firstOpenBrowserKey!!.getBoolean("is_first_open_browser_download_mgr", true)
            if (isFirstOpen) {
                // 第一次进入下载页面统计
                EventTracker.trackEvent("downloads_first_open")
                if (StatsTracker.firstOpenBrowserKey == null) {
                    StatsTracker.firstOpenBrowserKey = StatsTracker.FirstOpenBrowserKey()
                }
                StatsTracker.firstOpenBrowserKey!!.putBoolean("is_first_open_browser_download_mgr", false)
            }
        } else {
            // 打开计数
            EventTracker.trackEvent("downloadmanager_open")
            if (StatsTracker.firstOpenBrowserKey == null) {
                StatsTracker.firstOpenBrowserKey = StatsTracker.FirstOpenBrowserKey()
            }
            val isFirstOpen =
                StatsTracker.firstOpenBrowserKey!!.getBoolean("is_first_open_browser_download_mgr", true)
            if (isFirstOpen) {
                // Same once-only logic as the level-one branch; only the event names differ.
                EventTracker.trackEvent("downloadmanager_first_open")
                if (StatsTracker.firstOpenBrowserKey == null) {
                    StatsTracker.firstOpenBrowserKey = StatsTracker.FirstOpenBrowserKey()
                }
                StatsTracker.firstOpenBrowserKey!!.putBoolean("is_first_open_browser_download_mgr", false)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup happens here, once the view exists. initView reads _binding and does nothing
        // without it.
        initView()
    }

    /**
     * 清空选中效果
     */
    override fun clearSelected(b: BrowserFragmentDownloadMgrBinding) {
        // Deselects every item, sets the counter to zero, resets the select-all label and hides
        // the edit bars. updateSelected also refreshes the Delete button.
        mAdapter.deselectAll(true)
        updateSelected(b, 0)
        updateSelectAll(b, false)
        exitEditMode(b)
    }

    /**
     * 底部“删除”按钮状态
     */
    override fun deleteable(b: BrowserFragmentDownloadMgrBinding) {
        // Delete is clickable only with at least one selected item; otherwise it is not clickable
        // and is dimmed to 30% opacity.
        val selected = mAdapter.selectedCount > 0
        b.text1.isClickable = selected
        b.text1.alpha = if (selected) 1.0f else 0.3f
    }

    /**
     * 退出编辑模式，初始状态
     */
    override fun exitEditMode(b: BrowserFragmentDownloadMgrBinding) {
        // Hides the selection bars and the divider and brings back the back bar; toEditMode sets
        // the exact opposite visibilities.
        b.secondContainer.visibility = View.GONE
        b.divider.visibility = View.GONE
        b.firstContainer.visibility = View.GONE
        b.backBar.visibility = View.VISIBLE
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): BrowserFragmentDownloadMgrBinding {
        return BrowserFragmentDownloadMgrBinding.inflate(inflater, container, false)
    }

    override fun selectAll(b: BrowserFragmentDownloadMgrBinding) {
        // toggleSelectAll returns the new all-selected state, which sets the label. The count is
        // read afterwards, so it reflects the toggle.
        updateSelectAll(b, mAdapter.toggleSelectAll())
        updateSelected(b, mAdapter.selectedCount)
    }

    /**
     * 切换成编辑模式时底部状态
     */
    override fun toEditMode(b: BrowserFragmentDownloadMgrBinding) {
        b.secondContainer.visibility = View.VISIBLE
        b.divider.visibility = View.VISIBLE
        b.firstContainer.visibility = View.VISIBLE
        b.backBar.visibility = View.GONE
    }

    override fun updateSelectAll(b: BrowserFragmentDownloadMgrBinding, select: Boolean) {
        // When everything is selected the button offers unselect-all; otherwise it offers
        // select-all.
        if (select) {
            b.text3.text = resources.getString(R.string.play_unselect_all)
        } else {
            b.text3.text = resources.getString(R.string.play_select_all)
        }
    }

    override fun updateSelected(b: BrowserFragmentDownloadMgrBinding, number: Int) {
        // Formats the selected-count text with number, then refreshes the edit and delete buttons,
        // so every count change also updates Delete's enabled state.
        b.text2.text = getString(R.string.play_selected, number)
        editable(b)
        deleteable(b)
    }

    /**
     * 底部“编辑”按钮状态
     */
    override fun editable(b: BrowserFragmentDownloadMgrBinding) {

    }

    companion object {
        private const val ARG_LEVEL_ONE_PAGE = "level_one_page"
        /**
         * levelOnePage defaults to false and is stored under ARG_LEVEL_ONE_PAGE, where onCreate,
         * initView and onItemClick read it later.
         */
        fun newInstance(levelOnePage: Boolean = false): DownloadMgrFragment {
            return DownloadMgrFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_LEVEL_ONE_PAGE, levelOnePage)
                }
            }
        }
    }
}
