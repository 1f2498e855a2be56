/*
 * Draws thin divider lines between the rows of the bookmark list. getItemOffsets reserves
 * strokeWidth pixels under every row. onDrawOver then draws a line in fillPaint along the bottom
 * edge of each visible child except the last one. Both strokeWidth and fillPaint are members of
 * BaseItemDecoration.
 */
package com.obdator.play.browser.ui.bookmarks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.browser.ui.base.BaseItemDecoration

class BookmarkItemDecoration(mContext: Context) : BaseItemDecoration<BookmarkAdapter>(mContext) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Space is reserved under every item, including the last, though no line is drawn there.
        outRect.bottom = this.strokeWidth
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val childCount = parent.childCount
        if (childCount > 0) {
            (0 until childCount).forEach { i ->
                val top = parent.getChildAt(i).bottom
                // With three visible children, lines are drawn at the bottoms of children 0 and 1.
                // The check uses the last visible child, not the last adapter item.
                if (i != childCount - 1) {
                    c.drawLine(0f, top.toFloat(), parent.width.toFloat(), top.toFloat(), fillPaint)
                }
            }
        }
    }
}
