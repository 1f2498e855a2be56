/*
 * Adapter base for lists whose rows can be checked. Each value is wrapped in a CheckableItem, and
 * selectedCount tracks checks. setItemChecked is the single path that flips a row and notifies its
 * position shifted by headerCount. Each created row gets click and long-click listeners bound to
 * this adapter. toggleSelectAll and deselectAll loop over setItemChecked, so they change rows only
 * while selectMode is false, and then redraw the whole list.
 */
package com.obdator.play.browser.ui.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.util.file.CoroutineUtils
import app.ui.common.CheckableItem
import app.browser.ui.select.ItemClickListener
import app.browser.ui.select.ViewHolderLongClickListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

abstract class BaseSelectAdapter<T, VB : ViewBinding>(
    itemClick: (CheckableItem<T>, Int) -> Unit
) :
    RecyclerView.Adapter<BaseSelectAdapter.ViewHolder<VB>>() {

    val itemClickListener: (CheckableItem<T>, Int) -> Unit = itemClick

    /**
     * Adjusted on every accepted setItemChecked call, whether or not the row's state changed, and
     * reset by toggleSelectAll and deselectAll.
     */
    var selectedCount = 0

    /** True while the list is only browsed; false while its rows are being selected. */
    var selectMode: Boolean = false

    val items = mutableListOf<CheckableItem<T>>()

    val requestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(CoroutineUtils.dp(16)))

    val selectedAlpha = 0.5f

    class ViewHolder<VB : ViewBinding>(
        val binding: VB
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Added to an item index to get its adapter position when notifying a single row.
     */
    var headerCount = 0

    fun setItemChecked(
        position: Int,
        isChecked: Boolean,
        isEnabled: Boolean,
        needNotify: Boolean = true
    ) {
        // Items can only be changed while not in select mode
        if (!isEnabled || selectMode || position !in 0 until itemCount) return

        val item = items[position]
        selectedCount = if (isChecked) selectedCount + 1 else selectedCount - 1

        if (item.isChecked() != isChecked) {
            item.setChecked(isChecked)
            if (needNotify) {
                notifyItemChanged(position + headerCount)
            }
        }
    }

    open fun setSelectMode(mode: Boolean, needNotify: Boolean = true) {
        if (mode == selectMode) return
        selectMode = mode

        if (needNotify) notifyDataSetChanged()
    }

    fun isAllSelected(): Boolean {
        // selectedCount > 0 keeps an empty list, or one with no enabled rows, from counting as all
        // selected. With 3 enabled rows, it needs selectedCount == 3.
        return selectedCount == items.filter { it.isEnabled() }.size && selectedCount > 0
    }

    open fun deselectAll(needNotify: Boolean) {
        for (i in items.indices) {
            setItemChecked(i, false, items[i].isEnabled())
        }
        // Leaves selectMode true without a redraw of its own; the single notifyDataSetChanged
        // below covers it.
        setSelectMode(true, needNotify = false)
        selectedCount = 0
        if (needNotify) {
            notifyDataSetChanged()
        }
    }

    fun getSelectedItems() = items.filter { it.isEnabled() && it.isChecked() }.map { it.item }

    /**
     * Unlike getSelectedItems, this also counts checked rows that are disabled, and it gives item
     * indices without headerCount.
     */
    fun getSelectedPositions() = (0 until itemCount).filter {
        items[it].isChecked()
    }

    abstract fun bindItem(holder: ViewHolder<VB>, position: Int)
    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    open fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<VB> {
        val holder = ViewHolder(createBinding(parent, viewType))
        holder.itemView.setOnClickListener(ItemClickListener(holder, this, viewType))
        holder.itemView.setOnLongClickListener(ViewHolderLongClickListener(holder, this))

        return holder
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder<VB> {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: ViewHolder<VB>, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount() = items.size

    open fun setItems(list: List<CheckableItem<T>>, needNotify: Boolean = true) {
        // The lock is held only while the contents are swapped; notifying happens after it is
        // released.
        synchronized(this) {
            items.clear()
            items.addAll(list)
        }

        if (needNotify) {
            notifyDataSetChanged()
        }
    }

    open fun removeUnselected() {
        val ls = items.filter {
            !it.isChecked()
        }
        items.clear()
        items.addAll(ls)
        notifyDataSetChanged()
    }

    /**
     * Example: with 3 enabled rows and 1 checked, not all are selected, so the count is reset to 0
     * and each call adds 1, ending at 3 and returning true. If all were selected, each call would
     * subtract 1 instead.
     */
    open fun toggleSelectAll(): Boolean {
        val isSelectAll = !isAllSelected()
        if (isSelectAll) selectedCount = 0
        for (i in items.indices) {
            setItemChecked(i, isSelectAll, items[i].isEnabled())
        }
        notifyDataSetChanged()

        return isSelectAll
    }
}
