/*
 * Music list that shows and toggles a per-song visibility flag. The more icon becomes a visibility
 * toggle, and hidden songs are drawn at half opacity.
 */
package com.obdator.play.music.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.music.R
import com.obdator.play.music.ui.adapter.base.BaseMusicAdapter
import app.ui.adapter.click.FilterMusicClickListener

class FilterMusicAdapter : BaseMusicAdapter() {

    override fun onBindViewHolder(holder_v: MusicViewHolder, position: Int) {
        super.onBindViewHolder(holder_v, position)
        holder_v.moreIcon.apply {
            setImageResource(R.drawable.ic_visibility)
            // The activated state mirrors the flag and then drives the alpha. For example,
            // visibility false gives 0.5 on all five views.
            isActivated = musics[position].visibility
        }
        val alpha = when {
            holder_v.moreIcon.isActivated -> 1f
            else -> 0.5f
        }
        holder_v.thumbnail.alpha = alpha
        holder_v.playingLottie.alpha = alpha
        holder_v.name.alpha = alpha
        holder_v.albumName.alpha = alpha
        holder_v.moreIcon.alpha = alpha
    }

    override fun createMusicViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        return super.createMusicViewHolder(parent, viewType).apply {
            moreIcon.setOnClickListener(FilterMusicClickListener(this, this@FilterMusicAdapter))
        }
    }

    /**
     * Builds through the base builder and attaches the toggle listener itself, so holders made
     * here match those from the createMusicViewHolder override. No row click listener is set, only
     * the icon's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return super.createMusicViewHolder(parent, viewType).apply {
            moreIcon.setOnClickListener(FilterMusicClickListener(this, this@FilterMusicAdapter))
        }
    }

}
