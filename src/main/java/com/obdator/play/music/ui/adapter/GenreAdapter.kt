/*
 * Adapter for rows inflated from item_music_genre, each holding a nested RecyclerView and a
 * play-all view.
 */
package com.obdator.play.music.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.music.R

class GenreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both views are looked up by id once, when the holder is built.
     */
    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val musicRecycler: RecyclerView = item.findViewById(R.id.musicRv)
        val playAllView: View = item.findViewById(R.id.playAll)
    }

    /**
     * Forces stable ids regardless of the argument.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun getItemId(position: Int): Long {
        throw NullPointerException()
    }

    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_music_genre, parent, false)
        )
        MusicAdapter().listener = null
        throw NullPointerException()
    }

    // 更新UI内容
    override fun onBindViewHolder(holder_v: RecyclerView.ViewHolder, position: Int) {
        holder_v as ViewHolder
        throw NullPointerException()
    }

    override fun onViewRecycled(holder_v: RecyclerView.ViewHolder) {
        val holder = holder_v as ViewHolder
        super.onViewRecycled(holder)
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
