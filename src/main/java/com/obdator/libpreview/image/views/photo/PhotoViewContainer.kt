/*
 * A drag that qualifies is intercepted, so the children stop seeing it. From then on, onTouchEvent
 * moves only the first child by dy from the down point and reports progress through
 * PopupCallbacks. On release, onDragDismiss is called, or the child animates back and a reset of
 * (0, 1, 0) is reported.
 */
package com.obdator.libpreview.image.views.photo

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.preview.core.popup.view.callback.base.PopupCallbacks
import kotlin.math.abs
import kotlin.math.min

/**
 * Holds the preview's pages. While draggable, a vertical drag moves the content and reports its
 * progress; released past a fifth of the height it dismisses, else the content slides back.
 */
class PhotoViewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var draggable = true
    private var listener: PopupCallbacks? = null
    /**
     * The down point is recorded only in onInterceptTouchEvent, and onTouchEvent measures dy from
     * it.
     */
    private var downX = 0f
    private var downY = 0f

    fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }

    fun setOnDragChangeListener(listener: PopupCallbacks?) {
        this.listener = listener
    }

    private val dismissDistance get() = height / 5f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                // This takes only one-finger moves that are mostly vertical and past the slop, so
                // pager swipes and pinches stay with the children. For example, with a slop of 16,
                // dx 5 and dy 30 is taken, while dx 40 and dy 30 is not.
                if (draggable && ev.pointerCount == 1 && abs(dy) > touchSlop && abs(dy) > abs(ev.x - downX)) return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!draggable) return super.onTouchEvent(event)
        val dy = event.y - downY
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                getChildAt(0)?.translationY = dy
                // For example, a height of 1000 gives a distance of 200, so dy -100 reports range
                // 0.5 and alpha 0.5. Any drag past 200 caps at 1. A height of 0 before layout
                // gives range 0 instead of dividing by zero.
                val range = if (dismissDistance > 0) min(abs(dy) / dismissDistance, 1f) else 0f
                listener?.onDragChange(dy.toInt(), 1f - range, range)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A drag up or down counts alike. A cancel never dismisses, however far the drag
                // went.
                if (event.actionMasked == MotionEvent.ACTION_UP && abs(dy) > dismissDistance) {
                    listener?.onDragDismiss()
                } else {
                    getChildAt(0)?.animate()?.translationY(0f)?.start()
                    listener?.onDragChange(0, 1f, 0f)
                }
            }
        }
        return true
    }
}
