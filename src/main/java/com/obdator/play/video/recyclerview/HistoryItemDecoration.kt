/*
 * Gives the first list item a 16dp left inset and every other item 5dp on each side.
 */
package com.obdator.play.video.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.file.CoroutineUtils

class HistoryItemDecoration :  RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position (NO_POSITION, -1) falls to the else branch and gets
        // 5dp on both sides.
        if (position == 0){
            outRect.left = CoroutineUtils.dp(16)
            outRect.right = CoroutineUtils.dp(5)
        } else {
            outRect.left = CoroutineUtils.dp(5)
            outRect.right = CoroutineUtils.dp(5)
        }
    }
}
