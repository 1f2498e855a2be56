/*
 * Routes ItemTouchHelper gestures to a PlaybackControl. The enable checks read its isPlaying and
 * isPrepared, and finished drags and swipes call setProgressRange and seekTo with adapter
 * positions.
 */
package com.obdator.play.music.ui.adapter.hepler

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.music.ui.callback.PlaybackControl

class SimpleItemTouchCallBack(private val adapter: PlaybackControl) : ItemTouchHelper.Callback() {


    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = ItemTouchHelper.LEFT
        // Rows drag vertically and swipe only to the left, so a right swipe is not accepted.
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return adapter.isPlaying()
    }

    override fun isLongPressDragEnabled(): Boolean {
        return adapter.isPrepared()
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        adapter.setProgressRange(viewHolder.adapterPosition, target.adapterPosition)
        // Returning true tells the helper the move happened, so dragging continues from the new
        // slot.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.seekTo(viewHolder.adapterPosition)
    }
}
