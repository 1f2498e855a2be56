/*
 * Shows tab entries as RecyclerView cards with a favicon, a title and a page snapshot, and
 * highlights the entry at selectedPosition. onBindViewHolder reads mData by position and wires
 * separate listeners on the card, the snapshot and the delete button, each given this adapter and
 * the bound position. selectedPosition is only read during binding, so after changing it the
 * affected rows must be rebound for the highlight to move. onCreateViewHolder inflates the
 * binding, but the holder looks its views up by id from the root.
 */
package com.obdator.play.browser.ui.navscreen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.R
import com.obdator.play.databinding.BrowserItemNavScreenBinding
import app.ui.navscreen.listener.LayoutCoreItem
import app.ui.navscreen.listener.NavScreenClickListener
import app.ui.navscreen.listener.NavScreenIndexClickListener
import app.ui.navscreen.listener.NavScreenSelectListener

class NavScreenAdapter(var mCtx: Context,
                       var mData: MutableList<LayoutCoreItem>,
                       var selectedPosition: Int,
                       val onItemClickListener: (index: Int) -> Unit,
                       val onItemDelete: (index: Int) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ViewHolder) {
            val item = mData[position]

            item.favicon?.let {
                // The bundled icon replaces the favicon only for tabs whose title equals the
                // new-tab string, and only when a favicon is present.
                if(item.title == mCtx.resources.getString(R.string.title_new_tab))
                    webIcon.setImageResource(R.mipmap.ic_google_large)
                else webIcon.setImageBitmap(it)
            } ?: webIcon.setImageDrawable(null)
            // A null field clears whatever a recycled holder showed before.
            title.text = item.title
            item.screenBg?.let { snapWindow.setImageBitmap(it) } ?: snapWindow.setImageDrawable(null)

            // Each listener keeps the position from bind time, so after mData changes the adapter
            // must be notified, letting holders rebind with current indices.
            itemView.setOnClickListener(
                    NavScreenClickListener(this@NavScreenAdapter, position))
            snapWindow.setOnClickListener(
                    NavScreenIndexClickListener(this@NavScreenAdapter, position))
            deleteButton.setOnClickListener(
                    NavScreenSelectListener(this@NavScreenAdapter, position))
            // Set on every bind, so a recycled view never keeps an earlier selected state.
            itemView.isSelected = (selectedPosition == position)
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int): RecyclerView.ViewHolder {
        val binding = BrowserItemNavScreenBinding
                .inflate(LayoutInflater.from(mCtx), parent, false)
        // The binding object is dropped here; ViewHolder finds the same views again by id.
        return ViewHolder(binding.root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val webIcon: ImageView = itemView.findViewById(R.id.second_image2)
        val title: TextView = itemView.findViewById(R.id.title2)
        val deleteButton: ImageView = itemView.findViewById(R.id.first_image2)
        val snapWindow: ImageView = itemView.findViewById(R.id.round_image)
    }
}
