/*
 * Base adapter for rows that can be checked and dragged to reorder, built on ItemTouchAdapter,
 * which holds the items. Selection lives in selectedItems and shows through each row's radio
 * button. A move rewrites items, notifies the move and sets isChanged. Subclasses fill their row
 * fields after calling this class's onBindViewHolder, and may replace createSortViewHolder.
 */
package com.obdator.play.music.ui.adapter.base

import app.util.file.CoroutineUtils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.music.ui.listener.SelectItemClickListener
import com.obdator.play.music.R
import com.obdator.play.music.ui.adapter.hepler.ItemTouchAdapter

abstract class BaseSelectSortAdapter<T> : ItemTouchAdapter<T, BaseSelectSortAdapter.ViewHolder>() {
    /**
     * A LinkedHashSet drops duplicate selections and keeps selection order, which getSelectedList
     * returns as a new list.
     */
    val selectedItems: MutableSet<T> = LinkedHashSet()
    var onCountChangedListener: OnCountChangedListener? = null
    /**
     * Set on every move and never reset here, so it stays true once any reorder has happened.
     */
    var isChanged: Boolean = false

    interface OnCountChangedListener {
        fun onCountChanged(count: Int)
    }

    override fun setProgressRange(fromPosition: Int, toPosition: Int) {
        CoroutineUtils.moveItem(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        isChanged = true
    }

    override fun isLongClickEnabled(): Boolean = true

    open fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Uses contains, so T's equals and hashCode decide which rows show as checked.
        holder.selectRadio.isChecked = selectedItems.contains(item)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createSortViewHolder(parent)
    }

    fun getSelectedList(): MutableList<T> {
        return selectedItems.toMutableList()
    }

    open fun createSortViewHolder(parent: ViewGroup): ViewHolder {
        val holder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_sort,
                parent,
                false
            )
        )
        holder.itemView.setOnClickListener(SelectItemClickListener(holder, this))
        return holder
    }

    fun selectAll() {
        // Items that are already selected are not added twice. The reported count is items.size,
        // e.g. 5 when all 5 rows end up selected.
        selectedItems.addAll(items)
        notifyDataSetChanged()
        onCountChangedListener?.onCountChanged(items.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as ViewHolder, position)
    }

    class ViewHolder(item: View) : ItemTouchAdapter.ViewHolder(item) {
        val selectRadio: RadioButton = item.findViewById(R.id.use)
        val thumbnail: ImageView = item.findViewById(R.id.background_image)
        val name: android.widget.TextView = item.findViewById(R.id.name)
        val content: android.widget.TextView = item.findViewById(R.id.folder)
        val dragIcon: ImageView = item.findViewById(R.id.right)

        /**
         * The base class receives the drag icon as this holder's clickableView.
         */
        override val clickableView: View
            get() = dragIcon
    }
}
