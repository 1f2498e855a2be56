/*
 * WebView that reports vertical drags to a ScrollListener while still handling touches itself.
 * Each touch event goes to the WebView first and then to a GestureDetector. The detector's
 * listener collects scroll directions in pairs and reports a distance only when both steps of a
 * pair point the same way. Lifting a finger reports the end of a scroll.
 */
package com.obdator.play.browser.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView

class ScrollWebView(context: Context, attributeSet: AttributeSet?) :
    WebView(context, attributeSet) {

    private var gestureDetector: GestureDetector? = null
    private val scrollDirections = mutableListOf<Boolean>()

    private var scrollListener: ScrollListener? = null

    init {
        gestureDetector = GestureDetector(context, ScrollGestureListener())
    }

    interface ScrollListener {
        fun onScrolled(dy: Float)
        fun onScrollEnd()
    }

    /**
     * The WebView's own result is dropped and the detector's result is returned; because onDown
     * returns true, the detector claims each gesture from its first event.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        super.dispatchTouchEvent(event)
        return gestureDetector?.onTouchEvent(event) ?: false
    }

    /**
     * onScrollEnd fires on any ACTION_UP that reaches this view, whether or not a scroll happened.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            scrollListener?.onScrollEnd()
        }
        return super.onTouchEvent(event)
    }

    inner class ScrollGestureListener : GestureDetector.OnGestureListener {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onShowPress(e: MotionEvent) {
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // A positive distanceY means the finger moved up since the previous scroll event.
            val direction = distanceY > 0
            scrollDirections.add(direction)
            // For example, directions true then false are dropped, while true then true report the
            // second step's distanceY. In both cases the list is cleared, so pairs never overlap
            // and it never holds more than two entries.
            if (scrollDirections.size >= 2) {
                if (scrollDirections[0] && scrollDirections[1] || !scrollDirections[0] && !scrollDirections[1]) {
                    //relatively stable
                    scrollListener?.onScrolled(distanceY)
                }
                scrollDirections.clear()
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return true
        }
    }

    fun setOnScrollListener(listener: ScrollListener) {
        this.scrollListener = listener
    }
}
