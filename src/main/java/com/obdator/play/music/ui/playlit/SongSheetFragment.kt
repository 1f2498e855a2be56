/*
 * Lists every song sheet and offers creating, opening, reordering, renaming, queueing and deleting
 * them. onViewCreated wires the views through initView, then observes getAllSongSheet; each
 * emission stores the list in songSheetList, rebuilds the adapter contents, sets the count title
 * and registers observeSongSheetChange to refresh single rows. Tapping a row opens
 * PlaylistFragment with the sheet id and name as arguments, while the more button opens a
 * MusicMoreDialog whose options lead into the rename, queue and delete dialogs. All writes go
 * through mMusicViewModel or action classes launched as coroutines, and reordering runs on
 * Dispatchers.IO.
 */
package com.obdator.play.music.ui.playlit

import kotlinx.coroutines.Dispatchers
import app.music.ui.action.SongSheetNameUpdate
import app.music.ui.action.SongSheetIndexUpdate
import app.util.file.CoroutineUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdator.play.R
import com.obdator.libpreview.dialog.RenameDialog
import com.obdator.play.databinding.FragmentSongSheetBinding
import com.obdator.play.music.ui.adapter.SongSheetAdapter
import com.obdator.play.music.ui.base.BaseMusicChildFragment
import com.obdator.play.music.ui.dialog.MusicMoreDialog
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import app.playlist.model.SongSheetList
import app.music.ui.listener.ListChangeListener
import app.ui.dialog.MessageDialog
import app.ui.dialog.InputDialog

/**
 * 歌单管理页面
 * 主要功能：歌单列表展示、歌单排序、创建/重命名/删除歌单
 */
class SongSheetFragment : BaseMusicChildFragment<FragmentSongSheetBinding>() {

    companion object

    // 当前歌单数据列表
    private var songSheetList: List<SongSheetList>? = null

    // 歌单列表适配器
    private val songSheetAdapter = SongSheetAdapter(true)

    /**
     * 初始化UI视图和事件监听
     */
    private fun initView(binding: FragmentSongSheetBinding) {
        // 状态栏适配和返回按钮
        binding.toolbar.apply {
            addStatusBarTopPadding()
            // Back navigation is handed to the activity's back handling rather than popping this
            // fragment directly.
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        // 按钮点击事件（触发创建歌单）
        binding.emptyStateLayout.setOnClickListener {
            showCreateNewDialog()
        }

        // 按钮点击事件（进入排序页面）
        binding.closeButton.setOnClickListener {
            // The sort page opens only once a list has loaded; before that the click does nothing.
            openSortPage()
        }

        // 歌单项点击事件（进入歌单详情页）
        songSheetAdapter.onItemClickListener = {
            openSongSheetPage(it)
        }

        // 歌单项更多操作按钮点击事件（重命名/加入播放列表/删除）
        songSheetAdapter.onMoreClickListener = {
            showItemMoreDialog(it)
        }

        // 初始化RecyclerView
        binding.songList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = songSheetAdapter
        }
    }

    /**
     * 打开歌单详情页
     */
    private fun openSongSheetPage(item: SongSheetList) {
        musicParentAction?.run {
            // Id and name are copied from the tapped item at click time, so the detail page shows
            // the name as it was then.
            val sheetId = item.songSheet.id
            val sheetName = item.songSheet.name

            // 创建歌单详情页Fragment，并传递参数
            PlaylistFragment().apply {
                arguments = Bundle().apply {
                    // These literals must equal PlaylistFragment's private ARG_SONG_SHEET_ID and
                    // ARG_SONG_SHEET_NAME, which it reads back.
                    putLong("song_sheet_id", sheetId)
                    putString("song_sheet_name", sheetName)
                }
            }.also {
                // The detail page opens as a child page, while the sort page uses
                // openOverPlayPage.
                openChildPage(it)
            }
        }
    }

    /**
     * 进入歌单排序页面
     */
    private fun openSortPage() {
        // songSheetList is null before the first emission, so an early click opens nothing.
        songSheetList?.also { list ->
            musicParentAction?.run {
                // 创建排序监听器
                val dragAction = object : ListChangeListener<SongSheetList> {
                    // 删除歌单
                    override fun onListSet(select: List<SongSheetList>) {
                        // Deleting the sheets selected in the sort page is called directly, unlike
                        // reordering, which moves to the IO dispatcher.
                        mMusicViewModel.deleteSongSheet(select)
                    }

                    // 更新歌单顺序
                    override fun onListChanged(sort: List<SongSheetList>) {
                        // Writes the new sheet order back through the view model.
                        launch(Dispatchers.IO) { SongSheetIndexUpdate(mMusicViewModel, sort).execute() }
                    }
                }
                // 显示歌单排序页面
                SongSheetSortFragment().apply {
                    this.list = list
                    onSortListener = dragAction
                }.also { openOverPlayPage(it) }
            }
        }
    }

    /**
     * 显示创建歌单对话框
     */
    private fun showCreateNewDialog() {
        // 初始化输入对话框并处理创建逻辑
        InputDialog(requireContext()).apply {
            titleResId = R.string.create_song_sheet         // 弹窗标题
            hintResId = R.string.input_sheet_name_hint      // 输入框提示
            buttonResId = R.string.confirm              // 确认按钮文字
            messageResId = R.string.can_not_empty_hint      // 空内容提示

            // 设置确认按钮点击逻辑
            confirmListener = { sheetName: String ->
                // 启动协程创建歌单
                launch {
                    // The confirm listener receives the typed name and creates the sheet in a
                    // coroutine launched from the fragment.
                    mMusicViewModel.createSongSheet(sheetName)
                }
            }
        }.show()
    }

    /**
     * 显示删除确认对话框
     * @param item 要删除的歌单对象
     */
    private fun showDeleteDialog(item: SongSheetList) {
        // Confirming uses the same deleteSongSheet call as the sort page, wrapped in a one-item
        // list; cancelling removes nothing.
        MessageDialog(requireContext()).apply {
            titleResId = R.string.clear_items               // 弹窗标题
            buttonResId = R.string.confirm              // 确认按钮文字
            messageResId = R.string.can_not_undo_hint       // 提示信息

            // 确认删除按钮点击事件
            buttonClickListener = View.OnClickListener {
                // 删除选中歌单
                mMusicViewModel.deleteSongSheet(listOf(item))
            }
        }.show()
    }

    /**
     * 显示更多操作对话框（重命名、加入到播放列表、删除）
     * @param item 目标歌单
     */
    private fun showItemMoreDialog(item: SongSheetList) {
        // 初始化更多操作对话框：获取歌单信息，并设置到对话框
        MusicMoreDialog(requireContext()).apply {
            // The cover URI is null when the sheet has no first music or that music has no
            // albumId, and the default sheet cover resource is passed alongside.
            setSongInfo(
                item.songSheet.name,   // 歌单名称
                "",
                item.firstMusic?.albumId?.let { CoroutineUtils.getAlbumArtUri(it) },
                R.drawable.default_song_sheet_cover
            )

            // -------------------- 配置对话框操作项 --------------------

            // 操作1：重命名歌单
            addOption(R.drawable.ic_edit, R.string.rename) { dialog, _, _ ->
                showRenameDialog(item)
                // Closes the more dialog once the rename dialog has been requested, so the two are
                // not left stacked.
                dialog.dismiss()
            }
            // 操作2：将歌单项全部歌曲加入到播放列表
            addOption(R.drawable.ic_play_queue, R.string.add_to_play_list) { dialog, _, _ ->
                // 启动协程加载歌单歌曲并添加到播放列表
                launch {
                    // Dismissal runs inside the same coroutine, so the dialog stays open until the
                    // queue call returns.
                    mMusicViewModel.addSongSheetToPlayQueue(item)
                    dialog.dismiss()
                }
            }
            // 操作3：删除歌单
            addOption(R.drawable.ic_remove, R.string.remove_from_song_list) { dialog, _, _ ->
                showDeleteDialog(item)
                // The delete confirmation takes this dialog's place; nothing is removed until the
                // user confirms there.
                dialog.dismiss()
            }

            // 显示对话框
        }.show()
    }

    /**
     * 显示歌单重命名对话框
     * @param item 目标歌单
     */
    private fun showRenameDialog(item: SongSheetList) {
        // The callback receives the new name and saves it in a coroutine, keyed by the sheet's id
        // rather than its old name.
        RenameDialog.show(
            activity, childFragmentManager, item.songSheet.name
        ) { name: String ->
            launch { SongSheetNameUpdate(mMusicViewModel, item.songSheet.id, name).execute() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化UI
        _binding?.let {
            initView(it)
        }

        // 观察歌单列表数据更新
        mMusicViewModel.getAllSongSheet().observe(viewLifecycleOwner) { songSheets ->
            this@SongSheetFragment.songSheetList = songSheets
            // 更新UI列表
            songSheetAdapter.songSheets.clear()
            // A null emission leaves the adapter empty.
            if (songSheets != null) {
                songSheetAdapter.songSheets.addAll(songSheets)
            }
            // The whole list is rebound on every emission, after which the title shows the count
            // and per-sheet changes are observed so updateSongSheet can refresh single rows.
            songSheetAdapter.notifyDataSetChanged()
            // 显示歌单数量
            _binding?.titleText?.text = getString(R.string.song_sheet, songSheets.size)
            // 观察歌单变化（用于动态更新歌单信息）
            mMusicViewModel.observeSongSheetChange(
                songSheets, viewLifecycleOwner
            ) { songSheetAdapter.updateSongSheet(it) }
        }
    }

    // 获取布局绑定
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSongSheetBinding {
        // attachToParent is false because the fragment framework attaches the returned view
        // itself.
        return FragmentSongSheetBinding.inflate(inflater, container, false)
    }
}
