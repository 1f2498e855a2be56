/*
 * Lists song sheets for selecting and reordering. It reuses the base adapter's row layout, radio
 * state and drag handling, and fills in each sheet's name, song count and first-song album cover.
 */
package com.obdator.play.music.ui.adapter

import app.util.file.CoroutineUtils

import com.obdator.play.music.R
import com.obdator.play.music.ui.adapter.base.BaseSelectSortAdapter
import app.playlist.model.SongSheetList
import com.bumptech.glide.Glide

class SongSheetSortAdapter : BaseSelectSortAdapter<SongSheetList>() {
    override fun getItemId(position: Int): Long {
        // Ids come from the sheet's own id, so a row keeps its id when items are moved.
        return items[position].songSheet.id
    }

    override fun onBindViewHolder(holder: BaseSelectSortAdapter.ViewHolder, position: Int) {
        // Calling the base first sets the radio from selectedItems before the sheet's fields are
        // filled.
        super.onBindViewHolder(holder, position)
        val songSheet = items[position]
        holder.name.text = songSheet.songSheet.name
        holder.content.text = CoroutineUtils.getString(R.string.song_count, songSheet.songCount)
        Glide.with(holder.thumbnail)
            .load(items[position].firstMusic?.albumId?.let { CoroutineUtils.getAlbumArtUri(it) })
            .placeholder(R.drawable.image_default_album)
            .error(R.drawable.image_default_album)
            .into(holder.thumbnail)
    }

    // Stable ids are always enabled, whatever value is passed.
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }
}
