/*
 * Shows one list of videos inside a parent video screen, picking its source from the arguments:
 * all videos, the videos in one collection, or watch history. onViewCreated runs initView before
 * initData, so the RecyclerView and click listener are set up before any LiveData value arrives.
 * Each value replaces the adapter's whole list through setData, which also shows or hides the
 * empty-state text. setViewType switches between a linear list and a two-column grid, and writes
 * the choice back into the arguments.
 */
package com.obdator.play.video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdator.play.databinding.FragmentVideoListBinding
import com.obdator.play.video.models.VideoCollectEntity
import com.obdator.play.video.models.VideoInfo
import com.obdator.play.video.recyclerview.VideoItemDecoration
import com.obdator.play.video.ui.adapter.VideoAdapter
import com.obdator.play.video.ui.base.BaseVideoChildFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoListFragment : BaseVideoChildFragment<FragmentVideoListBinding>() {
    private val videoAdapter: VideoAdapter by lazy(LazyThreadSafetyMode.NONE) {
        VideoAdapter(false)
    }
    private val videoItemDecoration = VideoItemDecoration()
    private var collect: VideoCollectEntity? = null
    /**
     * When the key is missing, getLong returns -1 rather than null. The value is null only when
     * the fragment has no arguments.
     */
    private val collectId: Long? by lazy(LazyThreadSafetyMode.NONE) { arguments?.getLong("collectId", -1L) }
    private val type: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("type") ?: TYPE_ALL }
    /**
     * Defaults to 1, the linear list, when the argument is absent.
     */
    private val layoutType: Int by lazy(LazyThreadSafetyMode.NONE) { arguments?.getInt("layoutType", 1) ?: 1 }
    private fun initData() {
        if (collectId != null) {
            // The collection is stored only so onMoreClick can pass it to the edit dialog. It
            // stays null until the first value arrives.
            mVideoViewModel.repository.getCollectById(collectId ?: return).observe(viewLifecycleOwner) {
                collect = it
            }
        }
        when (type) {
            TYPE_ALL -> {
                mVideoViewModel.videos.observe(viewLifecycleOwner) {
                    // Entries without a videoEntity are dropped, so the adapter only gets rows
                    // that can be drawn.
                    setData(it.filter { it.videoEntity != null })
                }
            }
            TYPE_COLLECT -> {
                mVideoViewModel.videos.observe(viewLifecycleOwner) {
                    // Filter off the main thread, then show the result on the main thread
                    launch(Dispatchers.IO) {
                        val videos = it.filter {
                            // A video is kept when any of its collects has this fragment's
                            // collectId. For example, collect ids [3, 7] with collectId 7 keeps
                            // the video. A null collects list counts as not a member.
                            it.collects?.map { it.collectId }?.contains(collectId) ?: false
                        }
                        // setData touches views and the adapter, so it has to run on the main
                        // thread.
                        withContext(Dispatchers.Main) {
                            setData(videos)
                        }
                    }
                }
            }
            TYPE_HISTORY -> {
                mVideoViewModel.getHistoryVideos().observe(viewLifecycleOwner) {
                    setData(it.filter { it.videoEntity != null })
                }
            }
        }

    }

    /**
     * The list is cleared and refilled in full, then redrawn with notifyDataSetChanged. Views are
     * reached through _binding?, so a missing binding skips the empty-text update but still
     * changes the adapter.
     */
    fun setData(it: List<VideoInfo>) {
        if (it.isEmpty()) {
            _binding?.textView?.visibility = View.VISIBLE
        } else {
            _binding?.textView?.visibility = View.GONE
        }
        videoAdapter.videoList.clear()
        videoAdapter.videoList.run {
            addAll(it)
        }
        videoAdapter.notifyDataSetChanged()
    }

    fun initView() {
        _binding?.recyclerView?.run {
            adapter = videoAdapter
            addItemDecoration(videoItemDecoration)
            // This layout manager is replaced right away by setViewType at the end of initView.
            layoutManager = LinearLayoutManager(requireContext())
        }
        videoAdapter.listener = object : VideoAdapter.OnVideoItemListener {
            override fun onItemClick(video: MutableList<VideoInfo>, position: Int) {
                // The whole list and the tapped index are passed on, not just the one video.
                parentAction?.openPlayingPage(video, position)
            }

            override fun onMoreClick(videos: MutableList<VideoInfo>, position: Int) {
                parentAction?.showEditDialog(videos[position], collect)

            }

        }
        setViewType(layoutType)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * 设置视频列表展示的相关UI
     * @param viewType 视频列表展示的类型：1为线性列表，2为网格列表
     */
    fun setViewType(viewType: Int) {
        // 线性列表
        if (viewType == 1) {
            videoAdapter.listMode = true
            _binding?.recyclerView?.run {
                layoutManager = LinearLayoutManager(requireContext())
            }
        }
        // 网格列表
        else {
            videoAdapter.listMode = false
            _binding?.recyclerView?.run {
                layoutManager = GridLayoutManager(requireContext(), 2)
            }
        }
        // Saving the choice in the arguments lets a recreated fragment start in the last chosen
        // layout. This instance's lazy layoutType has already been read and does not change.
        arguments?.putInt("layoutType", viewType)
    }

    companion object {
        const val TYPE_ALL: String = "all"
        const val TYPE_COLLECT: String = "collect"
        const val TYPE_HISTORY: String = "history"

        fun newInstance(
            type: String,
            layoutType: Int,
            collectId: Long? = null
        ): VideoListFragment {
            return VideoListFragment().apply {
                arguments = Bundle().apply {
                    if (collectId != null) {
                        // The key is written only for a non-null id.
                        putLong("collectId", collectId)
                    }
                    putString("type", type)
                    putInt("layoutType", layoutType)
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoListBinding {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        return FragmentVideoListBinding.inflate(inflater, container, false)
    }
}
