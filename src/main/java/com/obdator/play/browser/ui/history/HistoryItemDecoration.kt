/*
 * Adds day headers and dividers to the history list. isSectionStart marks position 0 and each row
 * whose timestamp falls on a different day from the row before it, judged in the device's default
 * time zone. getItemOffsets reserves space above each such row, and onDrawOver paints a background
 * band with a formatted date into that space. onDrawOver then draws a divider under each row whose
 * next row shares its day. Both passes query HistoryAdapter.getItem, whose null result for
 * out-of-range positions covers the list edges.
 */
package com.obdator.play.browser.ui.history

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.browser.utils.icon.TimeFormatter
import com.obdator.play.browser.ui.base.BaseItemDecoration
import java.util.TimeZone

class HistoryItemDecoration(mContext: Context) : BaseItemDecoration<HistoryAdapter>(mContext) {
    /**
     * Returns false without an adapter, and true at position 0 or when either item is missing.
     * Example: rows at 23:50 and at 00:10 on the next local day start a new section at the second
     * row.
     */
    fun isSectionStart(position: Int, adapter: HistoryAdapter?): Boolean {
        if (adapter == null) return false
        if (position == 0) return true
        
        val current = adapter.getItem(position)
        val previous = adapter.getItem(position - 1)
        
        if (current == null || previous == null) return true
        
        return !TimeFormatter.isSameDay(current.timeStamp, previous.timeStamp, TimeZone.getDefault())
    }

    /**
     * The first row gets firstPadding; later section starts get firstPadding plus middlePadding,
     * and onDrawOver paints only the firstPadding part.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.getAdapter() as HistoryAdapter?
        if (isSectionStart(position, adapter)) {
            outRect.top = firstPadding + (if (position != 0) middlePadding else 0)
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val childCount = parent.childCount
        val adapter = parent.getAdapter() as HistoryAdapter?
        val metrics = textPaint.getFontMetrics()
        val textH = metrics.bottom - metrics.top

        if (childCount <= 0) return

        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            val bottom = view.bottom
            val top = view.top
            val isStart = isSectionStart(position, adapter)

            // The band fills just the firstPadding strip above the row, and its label is centered
            // with the same baseline formula as in the download list.
            if (isStart) {
                canvas.drawRect(0f, (top - firstPadding).toFloat(), canvas.width.toFloat(), top.toFloat(), backgroundPaint)
                val item = adapter?.getItem(position)
                // A missing item falls back to the current time, so the header then shows today's
                // date.
                val timestamp = item?.timeStamp ?: System.currentTimeMillis()
                val text = TimeFormatter.formatDate(context, timestamp)
                
                canvas.drawText(
                    text,
                    textMargin,
                    (top - firstPadding).toFloat() + (firstPadding - textH) / 2 - metrics.top,
                    textPaint
                )
            }

            var showDivider = true
            // At the last row getItem(position + 1) returns null, so showDivider stays true and no
            // line is drawn; a null adapter has the same result.
            if (adapter != null) {
                val current = adapter.getItem(position)
                val next = adapter.getItem(position + 1)
                if (current != null && next != null) {
                    showDivider = !TimeFormatter.isSameDay(current.timeStamp, next.timeStamp, TimeZone.getDefault())
                }
            }
            
            // Lines are drawn only where the next row falls on the same day, starting lastPadding
            // from the left, so no line runs into the next day's header.
            if (!showDivider) {
                canvas.drawLine(
                    lastPadding.toFloat(),
                    bottom.toFloat(),
                    parent.width.toFloat(),
                    bottom.toFloat(),
                    fillPaint
                )
            }
        }
    }
}
