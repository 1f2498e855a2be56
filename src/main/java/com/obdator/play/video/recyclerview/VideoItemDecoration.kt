package com.obdator.play.video.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.file.CoroutineUtils

class VideoItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val layoutManager = parent.layoutManager
        // Any other layout manager counts as a single column.
        val spanCount = when (layoutManager) {
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            is GridLayoutManager -> layoutManager.spanCount
            else -> 1
        }

        val position = parent.getChildAdapterPosition(view)
        when(spanCount){
            1->{
                outRect.left = CoroutineUtils.dp(16)
                outRect.right = CoroutineUtils.dp(16)
            }
            else->{
                // In a staggered grid the column is the span the layout manager placed the item in;
                // otherwise it comes from the adapter position, assuming each item spans one column.
                // For example, with 3 spans, position 4 is column 1, a middle column, and gets no
                // side insets.
                val column = (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex
                    ?: (position % spanCount)
                when(column){
                    0->{
                        outRect.left = CoroutineUtils.dp(16)
                        outRect.right = CoroutineUtils.dp(6)
                    }
                    spanCount-1->{
                        outRect.right = CoroutineUtils.dp(16)
                        outRect.left = CoroutineUtils.dp(6)
                    }
                }

            }
        }
        // With 8dp above and below every item, rows end up 16dp apart.
        outRect.top = CoroutineUtils.dp(8)
        outRect.bottom = CoroutineUtils.dp(8)
    }
}
