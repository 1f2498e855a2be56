/*
 * Pads list items by spaceSize pixels, picking sides by layout manager: grids get left, right and
 * bottom, horizontal lists left and right, and other layouts also a top gap before the first item.
 */
package com.obdator.play.video.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration(
    var spaceSize: Int

) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so this check must come first.
        if (layoutManager is GridLayoutManager) {
            outRect.left = spaceSize
            outRect.right = spaceSize
            outRect.bottom = spaceSize
        } else if (layoutManager is LinearLayoutManager) {
            if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                outRect.left = spaceSize
                outRect.right = spaceSize
            } else {
                outRect.left = spaceSize
                outRect.right = spaceSize
                outRect.bottom = spaceSize
                // Only position 0 gets a top gap; later items sit below the previous item's bottom
                // gap, so gaps don't double.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = spaceSize
                }
            }
        } else {
            outRect.left = spaceSize
            outRect.right = spaceSize
            outRect.bottom = spaceSize
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spaceSize
            }
        }
    }
}
