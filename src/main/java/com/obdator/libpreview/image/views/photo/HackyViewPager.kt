package com.obdator.libpreview.image.views.photo

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The preview's pager. A zoomed page hands multi-touch events over mid-gesture, which makes
 * ViewPager's own pointer lookup throw; such an event is not intercepted.
 */
class HackyViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }
}
