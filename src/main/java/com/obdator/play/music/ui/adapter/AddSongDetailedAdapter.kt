/*
 * Lists candidate songs for adding, each row showing title, artist and album, and a cover. Each
 * row also shows either an add icon or an added label, depending on the item's selected flag. Both
 * click handlers are attached once when a holder is created and receive the holder, so they act on
 * whatever row it currently shows. setAddedState is the one place that switches between the two
 * views, and binding goes through it.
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
import com.obdator.play.music.models.Music
import com.bumptech.glide.Glide
import app.playlist.model.MusicChoice
import app.ui.adapter.click.AddSongDetailedClickListener
import app.ui.adapter.click.AddSongDetailedHintListener

class AddSongDetailedAdapter(val mData: List<MusicChoice>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val thumbnail: ImageView = item.findViewById(R.id.imageView)
        val name: TextView = item.findViewById(R.id.song_first_text_view)
        val albumName: TextView = item.findViewById(R.id.song_second_text_view)
        val addIcon: ImageView = item.findViewById(R.id.imageView1)
        val addedText: TextView = item.findViewById(R.id.song_third_text_view)
    }

    /**
     * Forces stable ids whatever is passed. Ids come from music.id, so two choices for the same
     * song would share one id.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemId(position: Int): Long {
        return mData[position].music.id
    }

    var onItemClickListener: ((pos: Music) -> Unit)? = null

    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_add_song_detailed, parent, false)
        ).apply {
            // The add icon's handler gets both the holder and the adapter, while the added label's
            // handler gets only the holder.
            addIcon.setOnClickListener(
                AddSongDetailedClickListener(this@apply, this@AddSongDetailedAdapter)
            )
            addedText.setOnClickListener(AddSongDetailedHintListener(this))
        }
    }

    // 更新UI内容
    override fun onBindViewHolder(holder_v: RecyclerView.ViewHolder, position: Int) {
        val holder = holder_v as ViewHolder
        mData[position].also { song ->
            song.music.also { music ->
                // 进行渲染
                holder.name.text = music.getFileNameWithoutExtension()
                holder.albumName.text = when {
                    // When an artist is present, artist A with album B shows as "A・B". A null or
                    // empty artist shows the album alone.
                    music.artist.isNullOrEmpty().not() -> "${music.artist}・${music.album}"
                    else -> music.album
                }
                with(Glide.with(holder.thumbnail)) {
                    load(music.albumId?.let { CoroutineUtils.getAlbumArtUri(it) })
                        .placeholder(R.drawable.ic_music)
                        .error(R.drawable.ic_music)
                        .into(holder.thumbnail)
                }
                setAddedState(holder, song.selected)
            }
        }
    }

    /**
     * Exactly one of the two views is visible: selected hides the add icon and shows the label,
     * and unselected does the reverse. It is public and takes a holder, so a single row can be
     * switched without rebinding it.
     */
    fun setAddedState(holder: ViewHolder, selected: Boolean) {
        if (selected) {
            holder.addIcon.visibility = View.GONE
            holder.addedText.visibility = View.VISIBLE
        } else {
            holder.addIcon.visibility = View.VISIBLE
            holder.addedText.visibility = View.GONE
        }
    }
}
