/*
 * Shows recent videos as a short strip of up to seven thumbnails with durations. When the history
 * holds eight or more entries, a final "more" cell replaces the eighth position. getItemCount caps
 * the count at eight and getItemViewType marks position 7 as type 2. onCreateViewHolder uses that
 * type to build either an entry holder or a footer holder. Entry taps go to a
 * VideoHistoryClickListener with the holder, and footer taps go to a VideoHistoryFooterListener
 * with only the adapter.
 */
package com.obdator.play.video.ui.adapter

import app.util.file.CoroutineUtils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.video.ui.adapter.VideoHistoryClickListener
import app.video.ui.adapter.VideoHistoryFooterListener
import com.obdator.libpreview.R
import com.obdator.play.video.models.VideoInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class VideoHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * May hold more entries than are shown. Only the first seven appear as thumbnails.
     */
    val history: MutableList<VideoInfo> = mutableListOf()
    var listener: OnHistoryItemListener? = null

    // At most seven history entries, followed by a "more" item when there are further entries
    override fun getItemCount(): Int {
        // For example, 3 entries give 3 items, and 12 entries give 8, with the last one being the
        // "more" cell.
        return if (history.size < 8) history.size else 8
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 7 binds a ViewHolderMore, which has nothing to fill, so only entry holders go
        // past this check.
        if (holder is ViewHolder) {
            val viewHolder = holder as ViewHolder
            val info = history[position]
            // Every shown entry must have a non-null videoEntity; a null one throws here.
            viewHolder.durationText.text = CoroutineUtils.formatDuration(info.videoEntity!!.duration, false, false)
            Glide.with(viewHolder.itemView.context).load(info.uri).frame(0L)
                .transform(CenterCrop(), RoundedCorners(CoroutineUtils.dp(4))).placeholder(R.mipmap.app_icon)
                .error(R.mipmap.app_icon).into(viewHolder.preview)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 builds a thumbnail holder, and any other type builds the footer.
        return if (viewType == 1) {
            val viewHolder = ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_video_history, parent, false)
            )
            viewHolder.itemView.setOnClickListener(VideoHistoryClickListener(viewHolder, this))
            viewHolder
        } else {
            val moreViewHolder = ViewHolderMore(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_video_history_more, parent, false)
            )
            moreViewHolder.itemView.setOnClickListener(VideoHistoryFooterListener(this))
            moreViewHolder
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With exactly eight entries, the eighth entry is not shown and the "more" cell takes its
        // place.
        return if (position < 7) 1 else 2
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val preview: ImageView = item.findViewById(R.id.anyVideoCover)
        val durationText: TextView = item.findViewById(R.id.anyVideoSource)
        /**
         * Looked up but never updated during binding.
         */
        val progressbar: ProgressBar = item.findViewById(R.id.anyVideoCoverFavorite)
    }

    class ViewHolderMore(item: View) : RecyclerView.ViewHolder(item)

    interface OnHistoryItemListener {
        fun onItemClick(history: MutableList<VideoInfo>, position: Int)
        fun onMoreClick()
    }
}
