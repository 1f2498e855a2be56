/*
 * Pages through videos with a ViewPager, one page per video, each showing the video's first frame
 * scaled to fit. Every page's root view serves as its own page key: instantiateItem adds the root
 * to the container and returns it, isViewFromObject compares against it, and destroyItem removes
 * it. Tapping the play icon goes to the secondary click listener, and tapping the rest of the page
 * goes to the primary one. Both listeners receive the adapter and the page position.
 */
package com.obdator.play.video.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.video.ui.adapter.VideoImageSlidePrimaryClickListener
import app.video.ui.adapter.VideoImageSlideSecondaryClickListener
import com.obdator.libpreview.R
import com.obdator.libpreview.databinding.PlayerItemVideoSlideBinding
import com.obdator.play.video.models.VideoInfo
import com.bumptech.glide.Glide

/**
 * A null videos list gives zero pages, so instantiateItem is never asked for one.
 */
class VideoImageSlideAdapter(val context: Context, val videos: MutableList<VideoInfo>?) : PagerAdapter() {

    var listener: OnSlideActionListener? = null

    /**
     * The object is the root view returned by instantiateItem, so removing it takes the page off
     * the screen.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return videos?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without attaching, because the page is added to the container by hand further
        // down.
        val binding = PlayerItemVideoSlideBinding.inflate(LayoutInflater.from(context), container, false)
        binding.playerItemIvPlay.setOnClickListener(VideoImageSlideSecondaryClickListener(this, position))
        val info = videos?.get(position)
        val request = Glide.with(binding.playerItemIvThumb).load(info?.uri).frame(0L)
        // centerInside shows the whole frame without cropping, unlike the CenterCrop used in the
        // list adapters.
        val scaledRequest = request.centerInside()
        scaledRequest.placeholder(R.mipmap.app_icon).error(R.mipmap.app_icon)
            .into(binding.playerItemIvThumb)
        binding.root.setOnClickListener(VideoImageSlidePrimaryClickListener(this, position))
        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    interface OnSlideActionListener {
        fun onPageClick(position: Int)
        fun onPageLongClick(position: Int)
    }
}
