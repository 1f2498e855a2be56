/*
 * Shows folders, one row each, with a name taken from the folder path and a count of its videos.
 * Rows are filled from the folders list by position. Taps are handled by a
 * VideoFolderClickListener created once per holder with that holder and the adapter.
 */
package com.obdator.play.video.ui.adapter

import app.util.file.CoroutineUtils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.video.folder.FolderInfo
import app.video.ui.adapter.VideoFolderClickListener
import com.obdator.libpreview.R

class VideoFolderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by index during binding, so changes need a notify call to reach the screen.
     */
    val folders: MutableList<FolderInfo> = mutableListOf()
    var listener: OnFolderItemListener? = null

    override fun getItemCount(): Int {
        return folders.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val folder = folders[position]
        // Shows the name of the value that toFile builds from folderName, not the raw folderName
        // string.
        viewHolder.nameText.text = CoroutineUtils.toFile(folder.folderName).name
        // The plural resource is picked by the size of the folder's videos list, so an empty list
        // uses the zero-count form.
        viewHolder.countText.text = CoroutineUtils.getStringPlurals(R.plurals.title_video_count, 
            folder.videos.size
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_video_folder, parent, false)
        )
        viewHolder.itemView.setOnClickListener(VideoFolderClickListener(viewHolder, this))
        return viewHolder
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        /**
         * Looked up but never changed during binding, so the image set in the layout stays as it
         * is.
         */
        val icon: ImageView = item.findViewById(R.id.anyFolderCover)
        val nameText: TextView = item.findViewById(R.id.anyFolderTitle)
        val countText: TextView = item.findViewById(R.id.anyVideoTotal)
    }

    interface OnFolderItemListener {
        fun onItemClick(folders: MutableList<FolderInfo>, position: Int)
    }
}
