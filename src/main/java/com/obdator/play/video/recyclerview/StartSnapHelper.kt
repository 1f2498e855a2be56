/*
 * Snaps a scrolling list so an item's start lines up with the list's start padding, rather than
 * centring it as LinearSnapHelper does. findSnapView picks the target view, and
 * calculateDistanceToFinalSnap turns that view into x and y scroll distances. OrientationHelper
 * instances are created lazily for each axis and cached in the two fields, so later calls reuse
 * them.
 */
package com.obdator.play.video.recyclerview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class StartSnapHelper : LinearSnapHelper() {

    private var verticalHelper:OrientationHelper? = null
    private var horizontalHelper:OrientationHelper? = null

    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(view: RecyclerView?) {
        super.attachToRecyclerView(view)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)

        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
            // Distance from the target's decorated start to the first pixel after start padding;
            // for example, a start at 40 with padding 16 scrolls 24 forward.
            out[0] = horizontalHelper!!.getDecoratedStart(targetView) - horizontalHelper!!.startAfterPadding

        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
            out[1] = verticalHelper!!.getDecoratedStart(targetView) - verticalHelper!!.startAfterPadding

        } else {
            // An axis that cannot scroll gets zero.
            out[1] = 0
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {

        // Non-linear managers fall back to LinearSnapHelper's centre snapping.
        if (layoutManager is LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                if (horizontalHelper == null) {
                    horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
                }
                return findStartSnapView(layoutManager, horizontalHelper!!)
            } else {
                if (verticalHelper == null) {
                    verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
                }
                return findStartSnapView(layoutManager, verticalHelper!!)
            }
        } else {
            return super.findSnapView(layoutManager)
        }
    }

    // Snaps to the first visible item, or to the next one when less than half of it is shown
    fun findStartSnapView(manager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        if (manager is LinearLayoutManager) {
            val firstPos = manager.findFirstVisibleItemPosition()
            // Once the last item is completely visible there is no snap, so the end of the list
            // can rest without being pulled back.
            val isLastItem = (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1)
            if (firstPos == RecyclerView.NO_POSITION || isLastItem) {
                return null
            }
            val child = manager.findViewByPosition(firstPos)
            // Keeps the first item if its decorated end lies at or beyond half its size; for
            // example, with a size of 200, an end at 120 keeps it, while an end at 80 snaps to the
            // next item.
            return if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0)
                child
            else {
                when {
                    manager.findLastCompletelyVisibleItemPosition() != manager.getItemCount() - 1 -> {
                        manager.findViewByPosition(firstPos + 1)
                    }
                    else -> {
                        return null
                    }
                 }
            }
        }
        return super.findSnapView(manager)
    }
}
