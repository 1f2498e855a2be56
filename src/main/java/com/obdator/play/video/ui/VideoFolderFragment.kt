/*
 * Groups the shared video list by folder and shows one cell per folder in a three-column grid;
 * tapping a cell opens that folder's video page. Each list from the observer is filtered, then
 * passed to setData, which builds the folder entries on a background coroutine and hands them to
 * the adapter on the main thread. folderJob is the only state kept between lists, so each new list
 * cancels the grouping of the previous one. initView runs before initData so the adapter and its
 * click listener are in place before the first list is posted.
 */
package com.obdator.play.video.ui

import app.util.file.CoroutineUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.video.folder.FolderInfo
import com.obdator.play.databinding.FragmentVideoFolderBinding
import com.obdator.play.video.models.VideoInfo
import com.obdator.play.video.recyclerview.SpacesItemDecoration
import com.obdator.play.video.ui.adapter.VideoFolderAdapter
import com.obdator.play.video.ui.base.BaseVideoChildFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class VideoFolderFragment : BaseVideoChildFragment<FragmentVideoFolderBinding>() {
    /**
     * Built on first use without locking; it is only reached from main-thread code.
     */
    private val folderAdapter by lazy(LazyThreadSafetyMode.NONE) { VideoFolderAdapter() }
    /**
     * The grouping coroutine in flight, kept so that a newer list can cancel it.
     */
    private var folderJob: Job? = null

    private fun initData() {

        mVideoViewModel.videos.observe(viewLifecycleOwner) {
            // Entries with a null videoEntity are dropped before grouping.
            val list = it.filter { item ->
                item.videoEntity != null
            }
            setData(list)
        }
    }

    private fun initView() {
        _binding?.recyclerView?.adapter = folderAdapter
        _binding?.recyclerView?.addItemDecoration(
            SpacesItemDecoration(CoroutineUtils.dp(8))
        )
        _binding?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)

        folderAdapter.listener = object : VideoFolderAdapter.OnFolderItemListener {

            override fun onItemClick(video: MutableList<FolderInfo>, position: Int) {

                // Nothing opens while parentAction is null.
                parentAction?.let { action ->
                    val fragment = FolderVideosFragment()
                    fragment.arguments = Bundle().apply {
                        // The tapped folder's name is the only value passed to the opened page,
                        // under the key "folder_name".
                        putString("folder_name", video[position].folderName)
                    }
                    action.openChildPage(fragment)
                }

            }

        }
    }

    private fun setData(videos: List<VideoInfo>) {
        // Cancelling first stops an older, slower grouping from overwriting the result for a newer
        // list.
        folderJob?.cancel()
        // Grouping runs off the main thread because it scans the whole list once per folder; for
        // example, paths A, B, A and null give folder A with two videos and folder B with one, and
        // the null-path video is left out.
        folderJob = launch(Dispatchers.Default) {

            // One entry per distinct folder path, holding the videos of that folder
            val folders = videos.mapNotNull { it.fullFolderPath }.distinct().map { value ->
                FolderInfo(value, videos.filter { item -> item.fullFolderPath == value })
            }
            // The adapter and views are touched only from the main thread.
            withContext(Dispatchers.Main) {

                // The empty text also shows when every remaining video lacks a folder path.
                if (folders.isEmpty()) {
                    _binding?.textView?.visibility = View.VISIBLE
                } else {
                    _binding?.textView?.visibility = View.GONE
                }

                folderAdapter.folders.clear()
                folderAdapter.folders.addAll(folders)
                // A full refresh is used because the adapter's list is replaced wholesale.
                folderAdapter.notifyDataSetChanged()
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()

    }


    companion object {

    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentVideoFolderBinding {
        return FragmentVideoFolderBinding.inflate(inflater, container, false)
    }
}
