/*
 * Shows album covers as full-size, center-cropped image views built in code, with rounded corners
 * of 6 or 8 dp. setMusicList replaces the backing list and refreshes everything, unless the new
 * list matches the current one. A null list is stored as a single placeholder song with id -1.
 */
package com.obdator.play.music.ui.adapter

import app.util.file.CoroutineUtils

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.obdator.play.music.R
import com.obdator.play.music.models.Music

class AlbumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val musicList = mutableListOf<Music>()

    /**
     * Read at bind time, so changing it only affects rows bound afterwards.
     */
    var useSmallCorners = false

    fun setMusicList(list: List<Music>?) {
        // true when the new list matches what is already shown
        val isSame = if (list == null) {
            // A null list counts as unchanged only when the placeholder alone is already shown.
            musicList.size == 1 && musicList[0].id == -1L
        } else {
            // The lists must have equal size and match pairwise with isSameAs, in order. For
            // example, [a, b] against [a, b] returns early, while [a] or [b, a] forces a refresh.
            if (list.size == musicList.size) {
                var same = true
                for (index in list.indices) {
                    if (musicList[index].isSameAs(list[index])) {
                        continue
                    }
                    same = false
                    break
                }
                same
            } else {
                false
            }
        }
        if (isSame) {
            return
        }
        musicList.clear()
        if (list != null) {
            musicList.addAll(list)
        } else {
            musicList.add(Music(-1L))
        }

        // Refreshes the whole list, because no per-item difference is computed.
        notifyDataSetChanged()
    }

    class ViewHolder(item: ImageView) : RecyclerView.ViewHolder(item)

    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return musicList.size
    }

    override fun getItemId(position: Int): Long {
        return musicList[position].id
    }

    /**
     * Builds the ImageView in code without a layout, so the holder's itemView is the image itself
     * and binding casts it back.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            AppCompatImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        )
    }

    // 更新UI内容
    override fun onBindViewHolder(holder_v: RecyclerView.ViewHolder, position: Int) {
        val holder = holder_v as ViewHolder
        musicList[position].also { music ->
            when (music.albumId) {
                // With no album id, the plain ic_music icon is loaded with no corner rounding.
                null -> {
                    (holder.itemView as ImageView)
                        .load(R.drawable.ic_music)
                }
                else -> {
                    val radius = if (useSmallCorners) CoroutineUtils.dp(6F) else CoroutineUtils.dp(8F)
                    (holder.itemView as ImageView).load(music.albumId?.let { CoroutineUtils.getAlbumArtUri(it) }) {
                        // The placeholder shows while the cover loads; no error image is set for
                        // this load.
                        placeholder(R.drawable.ic_music)
                        transformations(
                            RoundedCornersTransformation(radius, radius, radius, radius)
                        )
                    }
                }
            }
        }
    }
}
