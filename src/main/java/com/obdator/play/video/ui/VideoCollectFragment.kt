/*
 * Lists the video collections from the view model and opens a CollectVideosFragment for the tapped
 * one. initView attaches the adapter and its click listener. initData then observes the
 * collections and refills the adapter on each update.
 */
package com.obdator.play.video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdator.play.databinding.FragmentVideoCollectBinding
import com.obdator.play.video.models.VideoCollectInfo
import com.obdator.play.video.recyclerview.VideoItemDecoration
import com.obdator.play.video.ui.adapter.VideoCollectAdapter
import com.obdator.play.video.ui.base.BaseVideoChildFragment

class VideoCollectFragment : BaseVideoChildFragment<FragmentVideoCollectBinding>() {

    companion object {}

    private val collectAdapter by lazy(LazyThreadSafetyMode.NONE) { VideoCollectAdapter(false) }

    private fun initData() {
        // The observer is tied to the view lifecycle. Each emission replaces the whole adapter
        // list and redraws it, and an empty result shows textView instead.
        mVideoViewModel.getCollectInfos().observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                _binding?.textView?.isVisible = true
            } else {
                _binding?.textView?.isVisible = false
            }
            collectAdapter.collects.clear()
            collectAdapter.collects.addAll(it)
            collectAdapter.notifyDataSetChanged()
        }
    }

    private fun initView() {
        _binding?.run {
            recyclerView?.run {
                adapter = collectAdapter
                layoutManager = LinearLayoutManager(requireContext())
                // A new decoration is added each time the view is created, on that view's own
                // RecyclerView.
                addItemDecoration(VideoItemDecoration())
            }
        }
        collectAdapter.listener = object : VideoCollectAdapter.OnCollectItemListener {
            override fun onItemClick(video: MutableList<VideoCollectInfo>, position: Int) {
                // A null entity or collectId means the tap has no effect.
                val groupId = video[position].videoCollectEntity?.collectId

                groupId?.let {
                    // A fresh child fragment is created for each tap and handed to parentAction to
                    // display.
                    parentAction?.openChildPage(CollectVideosFragment().apply {
                        arguments = Bundle().apply {
                            putLong("collectId", groupId)
                        }
                    })

                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentVideoCollectBinding {
        return FragmentVideoCollectBinding.inflate(inflater, container, false)

    }

}
