/*
 * Standard music list built on BaseMusicAdapter's layout and binding. A tap on the row and a tap
 * on the more icon each get their own handler, and both are attached once per holder when it is
 * created. They receive the holder and this adapter.
 */
package com.obdator.play.music.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.music.R
import com.obdator.play.music.ui.adapter.base.BaseMusicAdapter
import app.ui.adapter.click.MusicClickListener
import app.ui.adapter.click.MusicDetailClickListener

class MusicAdapter : BaseMusicAdapter() {

    override fun onBindViewHolder(holder_v: MusicViewHolder, position: Int) {
        super.onBindViewHolder(holder_v, position)
        // Runs after the base bind, so this icon replaces whatever the base set.
        holder_v.moreIcon.setImageResource(R.drawable.ic_more_vertical)
    }

    override fun createMusicViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        return super.createMusicViewHolder(parent, viewType).apply {
            itemView.setOnClickListener(MusicClickListener(this, this@MusicAdapter))
            moreIcon.setOnClickListener(MusicDetailClickListener(this, this@MusicAdapter))
        }
    }

    /**
     * Delegates to the overridable builder, so this class's listeners are attached.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createMusicViewHolder(parent, viewType)
    }

}
