/*
 * Builds the video home screen: a history strip, a three-tab pager (all videos, folders,
 * collections) and a row of toolbar icons that changes with the selected tab. On view creation it
 * sets up the views and then asks for storage read permission. The outcome goes to
 * ShowListLoadedAction or ShowEmptyListAction. Data comes from an activity-scoped VideoViewModel
 * through LiveData. Child pages are added over the pager on a back stack, and how many are open
 * decides whether the bottom bar comes back. Rename and delete go through ScopedFileOps, using a
 * result launcher that onCreate registers.
 */
package com.obdator.play.video.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.splash.BottomBarController
import app.permission.ui.PickerResultCallback
import app.permission.ui.ScopedFileOps
import app.ui.dialog.InputDialog
import app.ui.dialog.MessageDialog
import app.ui.dialog.SortMusicDialog
import app.video.coroutines.changeSortCoroutine
import app.video.coroutines.clearHistoryCoroutine
import app.video.ui.CollectDialogCoroutine
import app.video.ui.ShowEmptyListAction
import app.video.ui.ShowListLoadedAction
import app.video.ui.callback.VideoPageCallback
import app.video.ui.dialog.VideoCollectFilterObserver
import app.util.file.CoroutineUtils
import com.obdator.libbase.base.BackPressDispatcherFragment
import com.obdator.libbase.base.BaseFragment
import com.obdator.libpreview.dialog.RenameDialog
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.databinding.FragmentAnyVideoBinding
import com.obdator.play.utils.StartIntentSenderRequestForResult
import com.obdator.play.video.VideoViewModel
import com.obdator.play.video.models.VideoCollectEntity
import com.obdator.play.video.models.VideoCollectInfo
import com.obdator.play.video.models.VideoInfo
import com.obdator.play.video.recyclerview.HistoryItemDecoration
import com.obdator.play.video.recyclerview.StartSnapHelper
import com.obdator.play.video.ui.adapter.VideoHistoryAdapter
import com.obdator.play.video.ui.adapter.VideoTabPagerAdapter
import com.obdator.play.video.ui.dialog.AddVideolistDialog
import com.obdator.play.video.ui.dialog.VideoMoreDialog
import com.bumptech.glide.Glide
import app.permission.requestPermissionFromFragment

/**
 * Also acts as the VideoPageCallback, so it opens pages, the player and the dialogs for the
 * screen.
 */
class AnyVideoFragment : BackPressDispatcherFragment<FragmentAnyVideoBinding>(),
    VideoPageCallback {

    /**
     * The parent lookup can yield null, so every use of the bottom bar goes through a safe call.
     */
    private val mainParentAction by lazy(LazyThreadSafetyMode.NONE) {
        getParent(BottomBarController::class.java)
    }
    /**
     * A single adapter instance, filled by the history observer in initData and read by the
     * history strip.
     */
    private val historyAdapter: VideoHistoryAdapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        VideoHistoryAdapter()
    }
    /**
     * Scoped to the activity, so the same view model instance is shared with other fragments of
     * that activity.
     */
    val mVideoViewModel by activityViewModels<VideoViewModel>()
    /**
     * Stays null until the collections LiveData first emits; in this class only the observer
     * writes it.
     */
    private var collects: List<VideoCollectInfo>? = null
    /**
     * The order must match the tab titles in initView. The list tab starts with the saved layout
     * type, which is 1 when nothing is saved. These same instances are excluded when child pages
     * are counted.
     */
    private val fragments: List<Fragment> by lazy(LazyThreadSafetyMode.NONE) {
        val prefs = AnyPlayApplication.videoPrefs
        listOf(
            VideoListFragment.newInstance("all", prefs.prefs.getInt(prefs.allLayoutKey, 1), null),
            VideoFolderFragment(),
            VideoCollectFragment()
        )
    }
    /**
     * Lazy because it needs a context, so it is built on the first "add to list" tap and reused
     * afterwards.
     */
    private val addPlaylistDialog by lazy(LazyThreadSafetyMode.NONE) {
        AddVideolistDialog(requireContext(), lifecycleScope, mVideoViewModel)
    }

    /**
     * The Activity Result API needs this registered before the fragment starts, so onCreate sets
     * it; rename and delete pass it on so the system confirmation can be launched.
     */
    private lateinit var editResult10: ActivityResultLauncher<Pair<IntentSenderRequest, Bundle>>

    /**
     * Returns true only when exactly one child page is open and the bar is hidden, after showing
     * the bar again. Example: the info page is open with the bar hidden, so the count is 1 and the
     * bar reappears.
     */
    override fun checkBottomBarShow(): Boolean {
        if (mainParentAction?.isBottomBarVisible() != true && isTowLevel) {
            mainParentAction?.showBottomBar()
            return true
        }
        return false
    }

    /**
     * Observes with viewLifecycleOwner, so it must run after the view exists; the observers are
     * removed when the view is destroyed.
     */
    fun initData() {
        mVideoViewModel.getHistoryVideos()
            .observe(viewLifecycleOwner) { videos ->
                historyAdapter.history.clear()
                historyAdapter.history.addAll(videos)
                historyAdapter.notifyDataSetChanged()
                // An empty history hides the whole group, so no empty strip is left on screen.
                if (videos.isEmpty()) {
                    _binding?.groupTwo?.visibility = View.GONE
                } else {
                    _binding?.groupTwo?.visibility = View.VISIBLE
                }
            }
        mVideoViewModel.getCollectInfos().observe(viewLifecycleOwner) {
            // Keeps the latest collections; Room loads them and posts each change.
            collects = it
        }
    }

    /**
     * PickerResultCallback receives the result of the system confirmation shown for a scoped
     * rename or delete.
     */
    private fun initEditPermissionResult() {
        editResult10 = registerForActivityResult(
            StartIntentSenderRequestForResult(),
            PickerResultCallback(this)
        )
    }

    /**
     * Does nothing if the binding is already gone.
     */
    private fun initView() {
        val viewBinding = _binding ?: return
        viewBinding.recyclerView.adapter = historyAdapter
        viewBinding.recyclerView.addItemDecoration(HistoryItemDecoration())
        // The snap helper settles the history strip so the nearest item lines up with the start
        // after a fling.
        StartSnapHelper().attachToRecyclerView(viewBinding.recyclerView)
        // A tap plays the tapped history list from that position, and "more" opens the full
        // history page as a child page.
        historyAdapter.listener = object : VideoHistoryAdapter.OnHistoryItemListener {
            override fun onItemClick(video: MutableList<VideoInfo>, pos: Int) {
                openPlayingPage(video, pos)
            }

            override fun onMoreClick() {
                openChildPage(HistoryVideosFragment())
            }
        }

        // The button requests permission again, so the user can retry after a denial.
        viewBinding.button.setOnClickListener {
            requestPermission()
        }
        viewBinding.imageTwo.setOnClickListener {
            showClearHistoryDialog()
        }
        // Toggles the list layout between type 1 and type 2 and saves the choice. Example: saved
        // type 2 makes the icon activated; a tap sets type 1, stores 1 and deactivates it. The
        // flip sits inside the loop, so it runs once per VideoListFragment, and the list holds
        // one.
        viewBinding.imageThree.setOnClickListener {
            for (fragment in fragments) {
                if (fragment is VideoListFragment) {
                    if (viewBinding.imageThree.isActivated) {
                        fragment.setViewType(1)
                        AnyPlayApplication.videoPrefs.setAllLayoutType(1)
                    } else {
                        fragment.setViewType(2)
                        AnyPlayApplication.videoPrefs.setAllLayoutType(2)
                    }
                    viewBinding.imageThree.isActivated = !viewBinding.imageThree.isActivated
                }
            }
        }
        val prefs = AnyPlayApplication.videoPrefs
        // Reads the same preference and default as the list tab, so the icon state matches the
        // layout that tab opened with.
        val layoutType = prefs.prefs.getInt(prefs.allLayoutKey, 1)
        viewBinding.imageThree.isActivated = layoutType == 2
        viewBinding.imageFour.setOnClickListener {
            showSortDialog()
        }
        viewBinding.imageOne.setOnClickListener {
            newCollectDialog()
        }

        // The titles are indexed in the same order as fragments: list, folder, collections.
        val tabs = mutableListOf(
            getString(R.string.list),
            getString(R.string.folder),
            getString(R.string.collections)
        )
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)
        viewBinding.viewPager.adapter = VideoTabPagerAdapter(fragments, tabs, childFragmentManager)
        // Only page selection matters here; it swaps which toolbar icons are visible.
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                menuChange(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        viewBinding.viewPager.setCurrentItem(0)
    }

    /**
     * Counts pages opened over the pager: child fragments that are not tab pages and are
     * BaseFragment instances. Example: with only the tabs present this is 0, and after opening one
     * info page it is 1.
     */
    private fun getChildFragmentCount(): Int {
        return childFragmentManager.fragments.count {
            !fragments.contains(it) && it is BaseFragment<*>
        }
    }

    private val isTopLevel: Boolean
        get() = getChildFragmentCount() == 0

    private val isTowLevel: Boolean
        get() = getChildFragmentCount() == 1

    /**
     * List tab: layout and sort icons. Folders: none. Collections: only the new-collection icon.
     * Any other position leaves visibility unchanged.
     */
    private fun menuChange(position: Int) {
        _binding?.let {
            when (position) {
                0 -> {
                    it.imageThree.visibility = View.VISIBLE
                    it.imageFour.visibility = View.VISIBLE
                    it.imageOne.visibility = View.GONE
                }
                1 -> {
                    it.imageThree.visibility = View.GONE
                    it.imageFour.visibility = View.GONE
                    it.imageOne.visibility = View.GONE
                }
                2 -> {
                    it.imageThree.visibility = View.GONE
                    it.imageFour.visibility = View.GONE
                    it.imageOne.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun newCollectDialog() {
        val dialog = InputDialog(requireContext())
        dialog.titleResId = R.string.create_collection
        dialog.hintResId = R.string.collect_name
        dialog.buttonResId = R.string.confirm
        dialog.messageResId = R.string.newCollectSuccessTip
        // The entered name is passed to CollectDialogCoroutine, which runs inside a launched
        // coroutine.
        dialog.confirmListener = {
            launch { CollectDialogCoroutine(this@AnyVideoFragment, it)() }
        }
        dialog.show()
    }

    /**
     * The launcher lets ScopedFileOps ask the system for user consent when the app cannot change
     * the file directly.
     */
    private fun rename(de: Uri, info: String) {
        ScopedFileOps.renameFile(
            context,
            de,
            info,
            editResult10,
            null
        )
    }

    private fun delete(de: Uri) {
        ScopedFileOps.deleteFile(
            context,
            de,
            editResult10,
            null
        )
    }

    /**
     * On grant, ShowListLoadedAction runs; on denial, ShowEmptyListAction runs.
     */
    private fun requestPermission() {
        requestPermissionFromFragment(
            "android.permission.READ_EXTERNAL_STORAGE",
        ) {
            onGranted(ShowListLoadedAction(this@AnyVideoFragment))
            onDenied(ShowEmptyListAction(this@AnyVideoFragment))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here, before any view exists, meets the rule that launchers are registered
        // before the fragment starts.
        initEditPermissionResult()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAnyVideoBinding {
        return FragmentAnyVideoBinding.inflate(inflater, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are wired before the permission request, so whichever action runs finds them
        // ready.
        initView()
        requestPermission()
    }

    /**
     * Adds rather than replaces, so the pager stays underneath. The back-stack entry lets back
     * remove the page, and the class simple name is the tag. Hiding the bar here is undone by
     * checkBottomBarShow.
     */
    override fun openChildPage(fragment: Fragment) {
        if (mainParentAction?.isBottomBarVisible() == true) {
            mainParentAction?.hideBottomBar()
        }
        val ft: FragmentTransaction = childFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        ft.addToBackStack(null)
        ft.add(R.id.spacer_layout, fragment, fragment.javaClass.simpleName)
        ft.commit()
    }

    override fun openPlayingPage(videos: List<VideoInfo>, pos: Int) {
        val context = requireContext()
        // The list travels through a static field on the player activity, not through the intent.
        // Only the start index and flags go in extras.
        AnyVideoPlayActivity.videoList = videos.toMutableList()
        val intent = Intent(context, AnyVideoPlayActivity::class.java)
        intent.putExtra("position", pos)
        intent.putExtra("from", "allvideos")
        intent.putExtra("disable_edit", true)
        startActivity(intent)
    }

    /**
     * The clear runs in the view model's own scope and dispatcher, so it is not cancelled when
     * this fragment's view goes away.
     */
    override fun showClearHistoryDialog() {
        val dialog = MessageDialog(requireContext())
        dialog.titleResId = R.string.clearVideoHistory
        dialog.buttonResId = R.string.confirm
        dialog.messageResId = R.string.clearHistory
        dialog.buttonClickListener = View.OnClickListener {
            CoroutineUtils.launch(
                mVideoViewModel.scope,
                mVideoViewModel.dispatcher,
                block = { mVideoViewModel.clearHistoryCoroutine() }
            )
        }
        dialog.show()
    }

    override fun showEditDialog(d: VideoInfo, f: VideoCollectEntity?) {
        // Collection id 1 serves as the like collection. The flag is true when the video is not in
        // it, which includes when its collects are null.
        var likeNeverVideo = d.collects?.filter { it.collectId == 1L }.isNullOrEmpty()
        // Without an entity there is no name or media id, so no dialog is shown.
        val videoEntity = d.videoEntity ?: return
        val context = requireContext()
        val dialog = VideoMoreDialog(context)
        val name = videoEntity.displayName ?: ""
        val album = videoEntity.albumNotNull
        val uri = d.uri
        dialog.binding.textView.text = name
        dialog.binding.textView2.text = album
        // The image is loaded from the video URI with frame 0, so the thumbnail is the first
        // frame; the placeholder covers both loading and failure.
        Glide.with(dialog.context).asDrawable().load(uri).frame(0L)
            .centerCrop()
            .placeholder(R.drawable.image_network_holder).error(R.drawable.image_network_holder)
            .into(dialog.binding.imageView)
        dialog.addItem(
            if (likeNeverVideo) R.drawable.ic_favorite else R.drawable.ic_favorite_dark,
            if (likeNeverVideo) R.string.like else R.string.unlike
        ) { _, textView, image ->
            if (likeNeverVideo) {
                mVideoViewModel.addToCollect(d.videoEntity!!.mediaId, 1L)
                textView.setText(R.string.unlike)
                image.setImageResource(R.drawable.ic_favorite_dark)
            } else {
                mVideoViewModel.removeToCollect(d.videoEntity!!.mediaId, 1L)
                textView.setText(R.string.like)
                image.setImageResource(R.drawable.ic_favorite)
            }
            // Flipping the captured flag makes repeated taps alternate between adding and removing
            // without reopening the dialog.
            likeNeverVideo = !likeNeverVideo
        }
        dialog.addItem(R.drawable.ic_save_dark, R.string.addToList) { it, _, _ ->
            val playlistDialog = addPlaylistDialog
            // The playlist dialog is driven to RESUMED by hand, so the LiveData observer attached
            // below receives values. A new observer is attached on each tap.
            playlistDialog.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            playlistDialog.pendingVideos = listOf(d)
            playlistDialog.bottomSheet.show()
            playlistDialog.videoViewModel.getCollectInfos()
                .observe(playlistDialog, VideoCollectFilterObserver(playlistDialog))
            it.dismiss()
        }
        // The remove option appears only when the dialog was opened from within a collection; it
        // removes the video from that collection and names both in a toast.
        if (f != null) {
            dialog.addItem(R.drawable.ic_save_dark, R.string.remove_favorite) { it, _, _ ->
                mVideoViewModel.removeToCollect(d.videoEntity!!.mediaId, f.collectId)
                it.dismiss()
                CoroutineUtils.showToast(
                    getString(
                        R.string.remove_video_playlist_toast,
                        f.name,
                        d.videoEntity!!.displayName
                    )
                )
            }
        }
        dialog.addItem(R.drawable.ic_newname_dark, R.string.rename) { it, _, _ ->
            showRenameDialog(d)
            it.dismiss()
        }
        // The video is serialized into the arguments of an info page opened as a child page.
        dialog.addItem(R.drawable.ic_info_dark, R.string.video_property) { it, _, _ ->
            openChildPage(VideoInfoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("video", d)
                }
            })
            it.dismiss()
        }
        // The share URI is built from the media id, and nothing is shared once the fragment is
        // detached from its activity.
        dialog.addItem(R.drawable.ic_share, R.string.menu_share_item) { it, _, _ ->
            activity?.let { fragmentActivity ->
                CoroutineUtils.shareVideo(
                    fragmentActivity,
                    CoroutineUtils.buildVideoUri(videoEntity.mediaId)
                )
            }
            it.dismiss()
        }
        dialog.addItem(R.drawable.ic_delete_dark, R.string.delete) { it, _, _ ->
            showDeleteDialog(d)
            it.dismiss()
        }
        dialog.show()
    }

    /**
     * Deletion happens only after the user confirms, through the same scoped path as rename.
     */
    private fun showDeleteDialog(info: VideoInfo) {
        val dialog = MessageDialog(requireContext())
        dialog.titleResId = R.string.confirmToDelete
        dialog.buttonResId = R.string.confirm
        dialog.messageResId = R.string.delete_message
        dialog.buttonClickListener = View.OnClickListener {
            delete(info.uri)
        }
        dialog.show()
    }

    /**
     * The rename field starts with the current display name, or empty text when there is none.
     */
    private fun showRenameDialog(d: VideoInfo) {
        RenameDialog.show(
            requireActivity(),
            parentFragmentManager,
            d.videoEntity?.displayName ?: ""
        ) {
            rename(d.uri, it)
        }
    }

    /**
     * Unset preferences default to sort 0 and order 1.
     */
    override fun showSortDialog() {
        val context = requireContext()
        val sortPrefs = AnyPlayApplication.videoPrefs
        val sortType = sortPrefs.prefs.getInt(sortPrefs.sortTypeKey, 0)
        val orderPrefs = AnyPlayApplication.videoPrefs
        val orderType = orderPrefs.prefs.getInt(orderPrefs.orderTypeKey, 1)
        SortMusicDialog(context, sortType, orderType) { sort, order ->
            if (sort == AnyPlayApplication.videoPrefs.let { it.prefs.getInt(it.sortTypeKey, 0) }
                && order == AnyPlayApplication.videoPrefs.let { it.prefs.getInt(it.orderTypeKey, 1) }
            ) {
                return@SortMusicDialog
            }
            AnyPlayApplication.videoPrefs.let {
                val editor = it.prefs.edit()
                editor.putInt(it.sortTypeKey, sort)
                editor.apply()
            }
            AnyPlayApplication.videoPrefs.let {
                val editor = it.prefs.edit()
                editor.putInt(it.orderTypeKey, order)
                editor.apply()
            }
            // Both values are saved first, and the current list is re-sorted only if the view
            // model already holds one. Otherwise only the preferences change.
            val videos = mVideoViewModel.videos.value
            if (videos != null) {
                CoroutineUtils.launch(
                    mVideoViewModel.scope,
                    block = { mVideoViewModel.changeSortCoroutine(videos, sort, order) }
                )
            }
        }.show()
    }

    companion object {
    }
}
