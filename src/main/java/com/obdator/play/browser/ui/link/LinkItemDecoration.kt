/*
 * Spaces link items in a four-column grid below any header rows. RecyclerView asks for each
 * child's offsets. Header positions get equal side insets. Grid positions split a shared gap by
 * column, so every item has the same total horizontal inset and the outer columns touch the edges.
 */
package com.obdator.play.browser.ui.link

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinkItemDecoration(
        private val adapter: LinkAdapter)
    : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State) {
        // Adjust spacing between the item and the edge of the view
        val verticalSpace = view.resources.getDimensionPixelOffset(2131165808)
        val itemSpace    = view.resources.getDimensionPixelOffset(2131165840)
        // The width left after four itemSpace amounts is split into twelve parts: a 1080px parent
        // with no padding and itemSpace 30 gives (1080 - 120) / 12 = 80.
        val horizontalSpace = (parent.measuredWidth - parent.paddingLeft -
                parent.paddingRight - itemSpace * 4) / 12

        // Get the item position
        val itemPosition = parent.getChildAdapterPosition(view)

        if(itemPosition < adapter.headerCount) {
            val horizontalOffset = view.resources.getDimensionPixelOffset(2131165846)
            outRect.set(horizontalOffset, 0, horizontalOffset, verticalSpace)

            // Apply top list padding
            if(itemPosition == 0) {
                outRect.set(
                    outRect.left, verticalSpace, outRect.right, outRect.bottom)
            }
        } else {
            // Adjust the offset
            val adjustedPosition = (itemPosition - adapter.headerCount) % 4
            // With parts of 80, column 0 gets left 0 and right 240, column 1 gets 80 and 160,
            // column 2 gets 160 and 80, and column 3 gets 240 and 0, so every item's left plus
            // right is three parts.
            when (adjustedPosition) {
                0 -> outRect.set(0, 0, horizontalSpace * 3, verticalSpace)
                1 -> outRect.set(horizontalSpace, 0, horizontalSpace * 2, verticalSpace)
                2 -> outRect.set(horizontalSpace * 2, 0, horizontalSpace, verticalSpace)
                3 -> outRect.set(horizontalSpace * 3, 0, 0, verticalSpace)
            }

            // Apply top list padding
            if((itemPosition / 4) == 0 && adapter.headerCount == 0) {
                outRect.set(outRect.left, verticalSpace, outRect.right, outRect.bottom)
            }
        }
    }
}
