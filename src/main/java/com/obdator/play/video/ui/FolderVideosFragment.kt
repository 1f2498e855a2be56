/*
 * Shows the videos of one folder in a RecyclerView that switches between a one-column list and a
 * two-column grid. onViewCreated reads the folder argument first. initView then sets up the
 * toolbar, the toggle and the adapter, and initData starts observing the shared video list. Each
 * emission is filtered off the main thread, and the adapter's backing list is then replaced on the
 * main thread.
 */
package com.obdator.play.video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.file.CoroutineUtils
import com.obdator.play.AnyPlayApplication
import com.obdator.play.databinding.FragmentFolderVideoBinding
import com.obdator.play.video.models.VideoInfo
import com.obdator.play.video.recyclerview.VideoItemDecoration
import com.obdator.play.video.ui.adapter.VideoAdapter
import com.obdator.play.video.ui.base.BaseVideoChildFragment
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lists only the videos whose fullFolderPath equals the "folder_name" argument. The list/grid
 * choice is saved in videoPrefs.getFolderLayoutType().
 */
class FolderVideosFragment : BaseVideoChildFragment<FragmentFolderVideoBinding>() {

    companion object {
        /**
         * Whoever creates this fragment must store the folder path under this exact key, because
         * onViewCreated reads it with the same key.
         */
        private const val ARG_FOLDER_NAME = "folder_name"
    }

    internal val videoAdapter by lazy(LazyThreadSafetyMode.NONE) { VideoAdapter(false) }
    private var folderName: String? = null
    private val videoItemDecoration = VideoItemDecoration()

    private fun initData() {

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // is registered again each time the view is recreated.
        mVideoViewModel.videos.observe(viewLifecycleOwner) { videos ->
            launch(Dispatchers.IO) {
                // This is an exact string match, so a path that differs by case or by a trailing
                // separator is not shown.
                val videoList = videos.filter { it.fullFolderPath == folderName }
                // If the view is gone by the time the filter finishes, the safe calls skip the
                // visibility change, but the adapter list is still refilled.
                withContext(Dispatchers.Main) {
                    if (videoList.isEmpty()) {
                        _binding?.totalVideo?.isVisible = true
                    } else {
                        _binding?.totalVideo?.isVisible = false
                    }
                    // The adapter's list is refilled in place and then fully redrawn. An empty
                    // result clears it and shows totalVideo.
                    videoAdapter.videoList.clear()
                    videoAdapter.videoList.addAll(videoList)
                    videoAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun initView() {
        _binding?.run {

            toolbar.run {
                title = folderName?.let { it1 -> CoroutineUtils.toFile(it1).name }

                addStatusBarTopPadding()
                setNavigationOnClickListener { onBackPressed() }
            }

            // Activated means the grid is showing. A tap in grid switches to list and saves 1, and
            // any other tap switches to grid and saves 2. The flag is flipped afterwards so it
            // matches the new layout.
            imageView1.setOnClickListener {
                if (it.isActivated) {
                    setViewType(1)
                    AnyPlayApplication.videoPrefs.setFolderLayoutType(1)
                } else {
                    setViewType(2)
                    AnyPlayApplication.videoPrefs.setFolderLayoutType(2)
                }
                it.isActivated = !it.isActivated
            }
            val layoutId = AnyPlayApplication.videoPrefs.getFolderLayoutType()
            // Only the value 2 marks the button as activated, while setViewType shows the grid for
            // any value other than 1.
            imageView1.isActivated = layoutId == 2
            imageView2.setOnClickListener {
                parentAction?.showSortDialog()
            }

            list.adapter = videoAdapter
            list.addItemDecoration(videoItemDecoration)

            list.layoutManager = LinearLayoutManager(requireContext())
            setViewType(layoutId)
        }

        videoAdapter.listener = object : VideoAdapter.OnVideoItemListener {
            override fun onItemClick(video: MutableList<VideoInfo>, position: Int) {
                parentAction?.openPlayingPage(video, position)
            }


            override fun onMoreClick(videos: MutableList<VideoInfo>, position: Int) {
                // Only the tapped video goes to the edit dialog, and the second argument is passed
                // as null.
                parentAction?.showEditDialog(videos[position], null)

            }
        }
    }


    /**
     * A value of 1 selects the list, and any other value selects the two-column grid. listMode is
     * set together with the layout manager.
     */
    private fun setViewType(position: Int) {
        if (position == 1) {
            videoAdapter.listMode = true
            _binding?.list?.layoutManager = LinearLayoutManager(requireContext())
        } else {
            videoAdapter.listMode = false
            _binding?.list?.layoutManager = GridLayoutManager(requireContext(), 2)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before initView and initData, which use folderName for the title and the
        // filter.
        folderName = arguments?.getString(ARG_FOLDER_NAME)

        initView()
        initData()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentFolderVideoBinding {
        return FragmentFolderVideoBinding.inflate(inflater, container, false)

    }


}
