/*
 * Adds spacing and painted separators to the resource list. getItemOffsets reserves firstPadding
 * above the first row and strokeWidth below a row, and onDrawOver paints into that reserved space
 * after the children are drawn. It fills the first row's top band with backgroundPaint and draws a
 * fillPaint line at the bottom edge of each visible child except the last.
 */
package com.obdator.play.browser.ui.resource

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.browser.ui.base.BaseItemDecoration

/**
 * Passes null as the base class's adapter argument; the adapter is read from the RecyclerView on
 * each call instead.
 */
class ResourceItemDecoration protected constructor() :
    BaseItemDecoration<ResourceAdapter?>(null) {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        // Only the first row is handled; any other row throws
        val isContentStart = if (parent.adapter as ResourceAdapter? == null) {
            false
        } else {
            if (pos != 0) throw NullPointerException()
            true
        }

        if (isContentStart) {
            outRect.top = firstPadding
        }
        // This bottom gap is the room the separator line drawn in onDrawOver sits in, starting at
        // the child's bottom edge.
        outRect.bottom = strokeWidth
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        val childEndX = parent.width
        // Read once per draw pass; whether it is null decides if the first-row band is painted.
        val adapter = parent.adapter as ResourceAdapter?
        val fm = textPaint.fontMetrics
        val textHeight = fm.bottom - fm.top
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val pos = parent.getChildAdapterPosition(child)
                // top is the child's bottom edge, where its separator is drawn; topUp is its top
                // edge, the lower boundary of the padding band above the first row.
                val top = child.bottom
                val topUp = child.top
                // Only the first row is handled; any other row throws
                val isContentStart = if (adapter == null) {
                    false
                } else {
                    if (pos != 0) throw NullPointerException()
                    true
                }

                if (isContentStart) {
                    // Fills the firstPadding band that getItemOffsets reserved directly above the
                    // first child, across the full canvas width.
                    c.drawRect(
                        0f,
                        (topUp - firstPadding).toFloat(),
                        c.width.toFloat(),
                        topUp.toFloat(),
                        backgroundPaint
                    )
                    if (adapter != null) throw NullPointerException()
                    val centerY = (
                            (topUp - firstPadding) +
                                    (firstPadding - textHeight) / 2 -
                                    fm.top)
                    c.drawText("::", textMargin, centerY, textPaint)
                }
                // No separator follows the last attached child, so with three children attached,
                // lines are drawn under children 0 and 1 only.
                if (i != childCount - 1) {
                    c.drawLine(
                        0f,
                        top.toFloat(),
                        childEndX.toFloat(),
                        top.toFloat(),
                        fillPaint
                    )
                }
            }
        }
    }
}
