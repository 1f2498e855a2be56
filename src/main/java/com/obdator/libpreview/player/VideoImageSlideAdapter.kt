/*
 * Pager adapter that turns each preview entity into a page showing the first frame of its video
 * file, or a placeholder drawable when no frame can be read. Each page gets a play-button listener
 * and a root listener, both built from this adapter and the page position. The hosting screen
 * receives clicks and long clicks through the listener field. The inflated root view doubles as
 * the page key, which isViewFromObject and destroyItem rely on.
 */
package com.obdator.libpreview.player

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.player.action.PlayClickListener
import app.player.action.RootClickListener
import com.obdator.libpreview.PreviewEntity
import com.obdator.libpreview.R
import com.obdator.libpreview.databinding.PlayerItemVideoSlideBinding

/**
 * 原生播放界面ViewPager适配器
 */
class VideoImageSlideAdapter(private val context: Context, private val entities: List<PreviewEntity>?) : PagerAdapter() {
    interface ItemClickListener {
        fun onItemClick(position: Int)

        fun onItemLongClick(position: Int)
    }

    var listener: ItemClickListener? = null

    /**
     * A null list yields zero pages, so instantiateItem is never asked for a position in a null
     * list.
     */
    override fun getCount(): Int {
        return entities?.size ?: 0
    }

    /**
     * Matches by identity because instantiateItem returns the page's root view itself as the key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding=PlayerItemVideoSlideBinding.inflate(LayoutInflater.from(context), container, false)

        binding.playerItemIvPlay.setOnClickListener(PlayClickListener(this, position))

        // The root is added to the container only inside this block, so a null entry at this
        // position returns a view that was never attached.
        entities?.get(position)?.run {
            val path = this.path
            // The thumbnail is extracted synchronously here, before the page is added.
            val picture = getVideoThumb(path)

            if (picture != null) {
                binding.playerItemIvThumb.setImageBitmap(picture)
            }else{
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_download_video_placeholder)
                binding.playerItemIvThumb.setImageDrawable(drawable)
            }

            binding.root.setOnClickListener(RootClickListener(this@VideoImageSlideAdapter, position))

            container.addView(  binding.root)
        }

        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast holds because every key handed out by instantiateItem is a root view.
        container.removeView(obj as View)
    }

    /**
     * Returns the frame at time 0 microseconds, or null when the path cannot be opened or no frame
     * is decoded. The retriever is released in every case, and a failing release is only logged.
     */
    private fun getVideoThumb(path: String): Bitmap? {
        var b: Bitmap? = null
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(path)
            b = media.getFrameAtTime(0)
        } catch (e: Exception) {
            e.printStackTrace()
            b = null
        } finally {
            try {
                media.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return b
    }
}
