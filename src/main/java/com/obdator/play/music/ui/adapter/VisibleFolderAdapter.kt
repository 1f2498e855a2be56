/*
 * Lists music folders, showing each folder's last path segment as its title and a line with its
 * song count and display path. Each holder gets an item click listener and a separate one on the
 * more icon, both built once at creation with the holder and this adapter. The folders list is
 * public, so callers that change it must also notify the adapter.
 */
package com.obdator.play.music.ui.adapter

import app.util.file.CoroutineUtils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.entity.FolderData
import app.ui.adapter.click.VisibleFolderClickListener
import app.ui.adapter.click.VisibleFolderItemClickListener
import com.obdator.play.music.R

class VisibleFolderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val folders = ArrayList<FolderData>()
    var onMoreClickListener: ((FolderData) -> Unit)? = null
    var onFolderClickListener:((String)->Unit)? = null

    override fun getItemCount(): Int {
        return folders.size
    }

    override fun getItemId(position: Int): Long {
        // No numeric id is stored, so the id is the path string's hashCode widened to Long, and
        // equal paths always give equal ids.
        return folders[position].folderPath.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val history = folders[position]
        // The title is the name of the File built from the path, so "/storage/Music" shows as
        // "Music".
        viewHolder.name.text = CoroutineUtils.toFile(history.folderPath).name
        viewHolder.size.text = CoroutineUtils.getString(R.string.song_count_folder, 
            history.count,
            CoroutineUtils.toDisplayPath(history.folderPath)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_music_visible_folder, parent, false)
        )
        holder.itemView.setOnClickListener(VisibleFolderItemClickListener(holder,this))
        holder.moreIcon.setOnClickListener(VisibleFolderClickListener(holder,this))
        return holder
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val name: TextView = item.findViewById(R.id.folder)
        val size: TextView = item.findViewById(R.id.path_text)
        val moreIcon: ImageView = item.findViewById(R.id.image_eight)
    }

    // Stable ids are always enabled, whatever value is passed.
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }
}
