/*
 * Shows video collections, one row each, with a cover, a name and a video count. The cover is the
 * first video's frame, or the app icon when the collection is empty. showRightIcon is fixed at
 * construction and decides, on every bind, whether the right-hand icon is visible. Taps are
 * handled by a VideoCollectClickListener attached once when the holder is created. That listener
 * receives the holder and the adapter, not a bound position.
 */
package com.obdator.play.video.ui.adapter

import app.util.file.CoroutineUtils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.video.ui.adapter.VideoCollectClickListener
import com.obdator.libpreview.R
import com.obdator.play.video.models.VideoCollectInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * showRightIcon applies the same way to every row for the lifetime of the adapter.
 */
class VideoCollectAdapter(private val showRightIcon: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by index during binding, so changes need a notify call to reach the screen.
     */
    val collects: MutableList<VideoCollectInfo> = mutableListOf()
    var listener: OnCollectItemListener? = null

    override fun getItemCount(): Int {
        return collects.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val info = collects[position]

        // Collections with at least one video take their cover from the first entry; others show
        // the default icon.
        if (!info.collects.isNullOrEmpty()) {
            // The earlier isNullOrEmpty check is what makes the non-null assertion and index 0
            // valid here.
            Glide.with(viewHolder.itemView.context).load(info.collects!![0].uri)
                .frame(0L)
                .transform(CenterCrop(), RoundedCorners(CoroutineUtils.dp(4))).placeholder(R.mipmap.app_icon)
                .error(R.mipmap.app_icon).into(viewHolder.cover)
        } else {
            // Clearing cancels any Glide load still pending from an earlier binding of this
            // recycled holder. Without it, that load could finish later and replace the icon set
            // on the next line.
            Glide.with(viewHolder.itemView.context).clear(viewHolder.cover)
            viewHolder.cover.setImageResource(R.mipmap.app_icon)
        }
        viewHolder.nameText.text = info.videoCollectEntity?.name
        // A null collects list counts as zero videos.
        viewHolder.countText.text = CoroutineUtils.getStringPlurals(R.plurals.title_video_count, 
            info.collects?.size ?: 0
        )
        // Visibility is set in both branches on every bind, so a recycled holder never keeps a
        // state from another row.
        if (showRightIcon) {
            viewHolder.rightIcon.visibility = View.VISIBLE
        } else {
            viewHolder.rightIcon.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_video_list, parent, false)
        )
        viewHolder.itemView.setOnClickListener(VideoCollectClickListener(viewHolder, this))
        return viewHolder
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val cover: ImageView = item.findViewById(R.id.anyVideoListCover)
        val rightIcon: ImageView = item.findViewById(R.id.anyVideoFavorite)
        val nameText: TextView = item.findViewById(R.id.anyVideoListEpisode)
        val countText: TextView = item.findViewById(R.id.anyVideoTextSite)
    }

    interface OnCollectItemListener {
        fun onItemClick(collects: MutableList<VideoCollectInfo>, position: Int)
    }
}
