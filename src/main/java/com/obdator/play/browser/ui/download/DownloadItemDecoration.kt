/*
 * Adds section headers and dividers to the download list: a header band opens at position 0 and
 * wherever an item with status 8 follows one without it. getItemOffsets reserves vertical space
 * for each band, and onDrawOver later paints into that same space, so both depend on the same
 * isSectionStart result and padding values. The header label comes from a string resource chosen
 * by the starting item's status. A divider line is drawn under each item whose next item belongs
 * to the same section.
 */
package com.obdator.play.browser.ui.download

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.R
import com.obdator.play.browser.ui.base.BaseItemDecoration
import app.util.file.CoroutineUtils

class DownloadItemDecoration(mContext: Context) : BaseItemDecoration<DownloadAdapter>(mContext) {
    
    /**
     * Returns false with no adapter, and true at position 0 or when either item cannot be fetched,
     * so missing data leans toward showing a header. Example: statuses [1, 1, 8] give a start only
     * at positions 0 and 2.
     */
    fun isSectionStart(position: Int, adapter: DownloadAdapter?): Boolean {
        if (adapter == null) return false
        if (position == 0) return true
        
        val current = adapter.getItemAt(position) ?: return true
        val previous = adapter.getItemAt(position - 1) ?: return true
        
        // A new section starts where a completed item follows one that is not completed
        return current.status == 8 && previous.status != 8
    }

    /**
     * Section starts get firstPadding above them, plus middlePadding when not the first row; with
     * 40 and 16 pixels, position 0 gets 40 and a later start gets 56.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as DownloadAdapter?
        if (isSectionStart(position, adapter)) {
            outRect.top = firstPadding + if (position != 0) middlePadding else 0
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val childCount = parent.childCount
        val adapter = parent.adapter as DownloadAdapter?
        val metrics = textPaint.fontMetrics
        // Full glyph height from the font's top to its bottom, used to center the label inside the
        // band.
        val textH = metrics.bottom - metrics.top

        if (childCount <= 0) return

        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            val bottom = view.bottom
            val top = view.top
            val isStart = isSectionStart(position, adapter)

            // The band covers only the firstPadding strip directly above the item, so the extra
            // middlePadding gap reserved above later starts stays unpainted.
            if (isStart) {
                // Draw background
                canvas.drawRect(0f, (top - firstPadding).toFloat(), canvas.width.toFloat(), top.toFloat(), backgroundPaint)
                
                // Determine text based on current item status
                val currentItem = adapter?.getItemAt(position)
                // A null adapter or item counts as not status 8, which selects the
                // section_in_progress_date string.
                val isCompleted = currentItem?.status == 8
                val text = CoroutineUtils.getString(if (isCompleted) R.string.section_completed_date else R.string.section_in_progress_date)
                
                // The baseline centers the text in the band: with firstPadding 40, textH 20 and
                // metrics.top -16, y = top - 40 + 10 + 16 = top - 14.
                canvas.drawText(
                    text,
                    textMargin,
                    (top - firstPadding).toFloat() + (firstPadding - textH) / 2 - metrics.top,
                    textPaint
                )
            }

            // Draw divider
            var showDivider = true
            // The last row skips the lookup, so no line is drawn under it; a null adapter also
            // leaves no line.
            if (adapter != null && position != adapter.itemCount - 1) {
                val current = adapter.getItemAt(position)
                val next = adapter.getItemAt(position + 1)
                
                if (current != null && next != null) {
                    val isCurrentCompleted = current.status == 8
                    val isNextCompleted = next.status == 8
                    // The line is drawn unless a not completed item is followed by a completed one
                    if (isCurrentCompleted || !isNextCompleted) {
                        showDivider = false
                    }
                }
            }

            // The line is drawn only where the flag was cleared above, starting 16dp from the left
            // and running to the parent's right edge.
            if (!showDivider) {
                canvas.drawLine(
                    context.resources.getDimensionPixelSize(R.dimen.spacing_16dp).toFloat(),
                    bottom.toFloat(),
                    parent.width.toFloat(),
                    bottom.toFloat(),
                    fillPaint
                )
            }
        }
    }
}
