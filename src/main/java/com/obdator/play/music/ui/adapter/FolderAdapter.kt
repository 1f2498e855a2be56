/*
 * Lists music folders with their name, song count and path, plus a visibility toggle; hidden
 * folders are drawn at half opacity. Handlers for row clicks and toggle clicks are attached once
 * per holder and receive the holder and this adapter. The two nullable callbacks are typed to take
 * a folder path. The caller fills folders.
 */
package com.obdator.play.music.ui.adapter

import app.util.file.CoroutineUtils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.music.R
import app.history.entity.FolderData
import app.ui.adapter.click.FolderClickListener
import app.ui.adapter.click.FolderSelectClickListener

class FolderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val name: TextView = item.findViewById(R.id.song_third_text_view)
        val size: TextView = item.findViewById(R.id.sixth_text_view)

        val folderIcon: ImageView = item.findViewById(R.id.folder_image_view)

        val visibilityIcon: ImageView = item.findViewById(R.id.imageView2)
    }

    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return folders.size
    }

    /**
     * The id is the path's hashCode widened to Long, so it stays stable across refreshes as long
     * as paths don't change. A path listed twice would give two rows the same id.
     */
    override fun getItemId(position: Int): Long {
        return folders[position].folderPath.hashCode().toLong()
    }

    val folders = mutableListOf<FolderData>()

    var onFolderClickListener: ((folderPath: String) -> Unit)? = null
    var onVisibilityClickListener: ((visibility: Boolean, folderPath: String) -> Unit)? = null

    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_music_folder, parent, false)
        ).apply {
            itemView.setOnClickListener(FolderClickListener(this, this@FolderAdapter))
            visibilityIcon.setOnClickListener(FolderSelectClickListener(this, this@FolderAdapter))
        }
    }

    // 更新UI内容
    override fun onBindViewHolder(holder_v: RecyclerView.ViewHolder, position: Int) {
        val holder = holder_v as ViewHolder
        folders[position].also { folder ->
            val isHidden = CoroutineUtils.isFolderHidden(folder.folderPath)
            // Shows the name of the File built from the path; for example, /music/Rock shows Rock.
            holder.name.text = CoroutineUtils.toFile(folder.folderPath).name
            holder.size.text = CoroutineUtils.getString(
                R.string.item_folder_size,
                folder.count,
                CoroutineUtils.toDisplayPath(folder.folderPath)
            )
            // Activated means visible, the inverse of isHidden. isHidden is looked up on every
            // bind rather than stored in FolderData.
            holder.visibilityIcon.isActivated = isHidden.not()
            holder.name.alpha = if (isHidden) 0.5F else 1F
            holder.size.alpha = if (isHidden) 0.5F else 1F
            holder.visibilityIcon.alpha = if (isHidden) 0.5F else 1F
            holder.folderIcon.alpha = if (isHidden) 0.5F else 1F
        }
    }
}
