/*
 * Shows song sheets in a RecyclerView, each row with the sheet's name, its song count, a Glide
 * cover from the first song's album art, and an icon whose visibility is fixed by showGoIcon.
 * Callers fill the public songSheets list and must notify the adapter themselves. updateSongSheet
 * instead replaces one entry and rebinds just that row. Click handlers are built once per holder
 * in onCreateViewHolder.
 */
package com.obdator.play.music.ui.adapter

import app.util.file.CoroutineUtils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.playlist.model.SongSheetList
import app.ui.adapter.click.SongSheetClickListener
import app.ui.adapter.click.SongSheetItemClickListener
import com.obdator.play.music.R
import com.bumptech.glide.Glide

class SongSheetAdapter(val showGoIcon: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row order comes from this list, and getItemId returns each sheet's id, which the forced
     * stable ids rely on.
     */
    val songSheets: MutableList<SongSheetList> = ArrayList()
    var onItemClickListener: ((SongSheetList) -> Unit)? = null
    var onMoreClickListener: ((SongSheetList) -> Unit)? = null
    fun updateSongSheet(songSheetList: SongSheetList) {
        // The lookup uses equals, so the passed object must compare equal to the stored entry; if
        // nothing matches, indexOf gives -1 and the method returns unchanged.
        val indexOf = songSheets.indexOf(songSheetList)
        if (indexOf < 0 || indexOf >= songSheets.size) return
        songSheets[indexOf] = songSheetList
        // This adapter never reads the payload, so the default payload bind falls through to the
        // full onBindViewHolder.
        notifyItemChanged(indexOf, "playLoad")
    }

    override fun getItemCount(): Int {
        return songSheets.size
    }

    override fun getItemId(position: Int): Long {
        return songSheets[position].songSheet.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder : ViewHolder = holder as ViewHolder
        val songSheet = songSheets[position]
        viewHolder.name.text = songSheet.songSheet.name
        // With no first song or no album id the model is null, and Glide then shows the error
        // drawable, the default album image.
        Glide.with(viewHolder.thumbnail)
            .load(songSheet.firstMusic?.albumId?.let { CoroutineUtils.getAlbumArtUri(it) })
            .placeholder(R.drawable.image_default_album)
            .error(R.drawable.image_default_album)
            .into(viewHolder.thumbnail)
        viewHolder.size.text = CoroutineUtils.getString(R.string.song_count, songSheet.songCount)
        if (showGoIcon) {
            viewHolder.goIcon.visibility = View.VISIBLE
        } else {
            viewHolder.goIcon.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_song_sheet,
                parent,
                false
            )
        )
        // Listeners get the holder and adapter rather than a fixed item, and are set once here, so
        // rebinding a recycled holder adds none.
        holder.itemView.setOnClickListener(SongSheetItemClickListener(holder, this))
        holder.goIcon.setOnClickListener(SongSheetClickListener(holder, this))
        return holder
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val thumbnail: ImageView = item.findViewById(R.id.cover3)
        val name: TextView = item.findViewById(R.id.folder)
        val size: TextView = item.findViewById(R.id.path_text)
        val goIcon: View = item.findViewById(R.id.background_image)
    }

    // Stable ids are always enabled, whatever value is passed.
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }
}
