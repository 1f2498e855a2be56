/*
 * Shows a list of videos as either grid cells or list rows. The mode comes from listMode, and both
 * layouts share one ViewHolder. Each bind fills the row's name, duration, size, album and date
 * text, and loads a preview frame through Glide. Row taps go to a VideoHolderClickListener, which
 * is made once per holder. The more button gets a VideoItemClickListener, which is made on every
 * bind with the adapter and the position at that time.
 */
package com.obdator.play.video.ui.adapter

import app.util.file.CoroutineUtils

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.video.ui.adapter.VideoHolderClickListener
import app.video.ui.adapter.VideoItemClickListener
import com.obdator.libpreview.R
import com.obdator.play.video.models.VideoInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Changing listMode changes the type reported for every position, but RecyclerView only asks again
 * and recreates holders after a notify call.
 */
class VideoAdapter(var listMode: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled from outside and read by index in onBindViewHolder, so any change to it needs a
     * matching notify call.
     */
    val videoList: MutableList<VideoInfo> = mutableListOf()
    var listener: OnVideoItemListener? = null
    /**
     * Uses a fixed US locale, so month names stay in English whatever the device language.
     */
    val dateFormat = SimpleDateFormat("dd MMM,yyyy", Locale.US)

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is the list row and type 0 the grid cell, and onCreateViewHolder picks its layout
        // by these same values.
        return if (listMode) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val info = videoList[position]
        viewHolder.nameText.text = info.videoEntity?.displayName
        viewHolder.durationText.text = info.videoEntity?.duration?.let { CoroutineUtils.formatDuration(it, false, false) }
        // frame(0L) asks Glide's video decoder for the frame at time zero. The app icon is shown
        // both while loading and when decoding fails.
        Glide.with(viewHolder.itemView.context).load(info.uri).frame(0L)
            .transform(CenterCrop(), RoundedCorners(CoroutineUtils.dp(4)))
            .placeholder(R.mipmap.app_icon).error(R.mipmap.app_icon)
            .into(viewHolder.preview)
        // A null entity or size is shown as zero bytes, while progressiveScanning is printed as it
        // is.
        viewHolder.sizeText.text = "${info.videoEntity?.progressiveScanning} | ${
            Formatter.formatFileSize(
                viewHolder.itemView.context,
                info.videoEntity?.size ?: 0
            )
        }"
        viewHolder.dateText.text = "${
            info.videoEntity?.albumNotNull
        } ${dateFormat.format((info.videoEntity?.addDate ?: 0) * 1000)}"
        // The position is fixed when this binds, so the list must be rebound after inserts or
        // removals, or the listener sees the old index.
        viewHolder.moreButton.setOnClickListener(VideoItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any value other than 0 falls through to the list layout.
        val viewHolder: ViewHolder = if (viewType == 0) {
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_video_grid, parent, false
                )
            )
        } else {
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_video_list_item, parent, false)
            )
        }
        viewHolder.itemView.setOnClickListener(VideoHolderClickListener(viewHolder, this))
        return viewHolder
    }

    /**
     * Both layouts must contain every id below, because a missing view returns null and fails the
     * non-null property check when the holder is built.
     */
    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        val preview: ImageView = item.findViewById(R.id.ivPreview)
        val moreButton: ImageView = item.findViewById(R.id.ivMore)
        val durationText: TextView = item.findViewById(R.id.tvDuration)
        val nameText: TextView = item.findViewById(R.id.tvName)
        val sizeText: TextView = item.findViewById(R.id.tvRatioSize)
        val dateText: TextView = item.findViewById(R.id.tvArtistTime)
        val progressbar: ProgressBar = item.findViewById(R.id.progressBar)
    }

    interface OnVideoItemListener {
        fun onItemClick(videos: MutableList<VideoInfo>, position: Int)
        fun onMoreClick(videos: MutableList<VideoInfo>, position: Int)
    }
}
