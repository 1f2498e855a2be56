/*
 * Gives RecyclerView adapters drag-to-reorder and swipe-to-remove over their own items list. When
 * the adapter is attached to a RecyclerView, it hooks in an ItemTouchHelper whose
 * SimpleItemTouchCallBack asks this adapter, through the PlaybackControl methods, which gestures
 * are allowed, and then reports moves and swipes back to it.
 */
package com.obdator.play.music.ui.adapter.hepler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.music.ui.callback.DragLongClickListener
import app.music.ui.callback.PlaybackControl
import app.util.file.CoroutineUtils

abstract class ItemTouchAdapter<T, VH : ItemTouchAdapter.ViewHolder> : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PlaybackControl {

    val items = mutableListOf<T>()
    /**
     * Built lazily without locking, so touch it only from the main thread.
     */
    val itemTouchHelper: ItemTouchHelper by lazy(LazyThreadSafetyMode.NONE) {
        ItemTouchHelper(SimpleItemTouchCallBack(this))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Swiping is disabled by default.
    override fun isPrepared(): Boolean {
        return false
    }

    // Long-press dragging is disabled by default.
    override fun isPlaying(): Boolean {
        return false
    }

    // Removes the item that was swiped away.
    override fun seekTo(index: Int) {
        // Swiping index 2 of five items leaves four, and the later rows each shift up one place.
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    // Moves the dragged item to its new position.
    override fun setProgressRange(fromIndex: Int, toIndex: Int) {
        // The list changes before notifyItemMoved so that the animation and the data agree.
        CoroutineUtils.moveItem(items, fromIndex, toIndex)
        notifyItemMoved(fromIndex, toIndex)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = createItemViewHolder(parent, viewType)
        // Only holders created while this is true get the long-click listener on clickableView.
        if (isLongClickEnabled()) {
            holder.clickableView.setOnLongClickListener(DragLongClickListener(this, holder))
        }
        return holder
    }

    open fun isLongClickEnabled(): Boolean {
        return false
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        abstract val clickableView: View
    }
}
