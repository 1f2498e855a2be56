/*
 * Binds songs in a sortable, selectable list from BaseSelectSortAdapter. On top of the base
 * binding it adds the title, the artist and album, and the cover.
 */
package com.obdator.play.music.ui.adapter

import app.util.file.CoroutineUtils

import com.obdator.play.music.R
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.adapter.base.BaseSelectSortAdapter
import com.bumptech.glide.Glide

class MusicSortAdapter : BaseSelectSortAdapter<Music>() {

    /**
     * Always enables stable ids, keyed by each song's id; a song listed twice would share one id.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        items[position].also { music ->
            holder.name.text = music.getFileNameWithoutExtension()
            // A non-empty artist gives "artist・album"; otherwise the album is shown alone.
            holder.content.text = when {
                music.artist.isNullOrEmpty().not() -> "${music.artist}・${music.album}"
                else -> music.album
            }
            with(Glide.with(holder.thumbnail)) {
                load(music.albumId?.let { CoroutineUtils.getAlbumArtUri(it) })
                    .placeholder(R.drawable.ic_music)
                    .error(R.drawable.ic_music)
                    .into(holder.thumbnail)
            }

        }
    }

}
