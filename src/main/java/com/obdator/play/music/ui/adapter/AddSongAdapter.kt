/*
 * Shows song lists as rows, each with a cover taken from the list's first song, the list name and
 * a song count. The click handler is attached once per holder when it is created, and it receives
 * the holder and this adapter rather than a position. Binding only fills the views from mData,
 * which this class never changes.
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
import com.bumptech.glide.Glide
import app.playlist.model.AllSongList
import app.ui.adapter.click.AddSongClickListener

class AddSongAdapter(val mData: List<AllSongList>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val thumbnail: ImageView = item.findViewById(R.id.cover3)
        val name: TextView = item.findViewById(R.id.folder)
        val size: TextView = item.findViewById(R.id.path_text)
    }

    /**
     * Ignores the argument and always enables stable ids, so even a call with false turns them on.
     * getItemId must then give each row a distinct id.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemId(position: Int): Long {
        return mData[position].id
    }

    var onItemClickListener: ((pos: Int) -> Unit)? = null

    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_song_sheet, parent, false)
        ).apply {
            itemView.setOnClickListener(AddSongClickListener(this, this@AddSongAdapter))
        }
    }

    // 更新UI内容
    override fun onBindViewHolder(holder_v: RecyclerView.ViewHolder, position: Int) {
        val holder = holder_v as ViewHolder
        mData[position].also { song ->
            holder.name.text = song.name
            with(Glide.with(holder.thumbnail)) {
                // A null albumId loads a null model, which Glide treats as a failed load, so the
                // ic_music error drawable is shown.
                load(song.firstMusic.music.albumId?.let { CoroutineUtils.getAlbumArtUri(it) })
                    .placeholder(R.drawable.ic_music)
                    .error(R.drawable.ic_music)
                    .into(holder.thumbnail)
            }
            // Formats the count into item_song_size; for example, a list of 12 songs passes 12.
            holder.size.text = CoroutineUtils.getString(R.string.item_song_size, song.musicList.size)
        }
    }

}
