/*
 * Playlist version of the BaseMusicAdapter rows. A tap on the row goes to PlaylistClickListener,
 * and the trailing icon, drawn as a delete icon, goes to PlaylistRemoveClickListener.
 */
package com.obdator.play.music.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.music.R
import com.obdator.play.music.ui.adapter.base.BaseMusicAdapter
import app.ui.adapter.click.PlaylistClickListener
import app.ui.adapter.click.PlaylistRemoveClickListener

class PlaylistAdapter : BaseMusicAdapter() {

    override fun onBindViewHolder(holder_v: MusicViewHolder, position: Int) {
        super.onBindViewHolder(holder_v, position)
        // Replaces the base icon on every bind, after the base has filled the row.
        holder_v.moreIcon.setImageResource(R.drawable.ic_delete_outline)
    }

    override fun createMusicViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        return super.createMusicViewHolder(parent, viewType).apply {
            itemView.setOnClickListener(PlaylistClickListener(this, this@PlaylistAdapter))
            moreIcon.setOnClickListener(
                PlaylistRemoveClickListener(this, this@PlaylistAdapter)
            )
        }
    }

    /**
     * Routes through createMusicViewHolder, so the overridden version with both listeners is used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createMusicViewHolder(parent, viewType)
    }
}
