/*
 * Spacer view whose height is the value NavigationBarUtils.getNavigationBarHeight returns and
 * whose visibility follows system UI flags. The flags are read from the Activity's decor view on
 * attach and from the framework callback afterwards, and both paths feed updateVisibility.
 */
package com.obdator.libbase.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import app.toast.LogUtils
import app.toast.NavigationBarUtils

/**
 *
 * 描  述：底部虚拟按键占位组件
 */
class NavigationBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = NavigationBarUtils.getNavigationBarHeight(context)
        val h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, h)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val systemUiVisibility = if (context is Activity) {
            (context as Activity).window?.decorView?.systemUiVisibility ?: 0
        } else {
            0
        }
        updateVisibility(systemUiVisibility)
    }

    override fun onWindowSystemUiVisibilityChanged(visible: Int) {
        super.onWindowSystemUiVisibilityChanged(visible)
        updateVisibility(visible)
    }

    private fun updateVisibility(visible: Int) {
        // The view is hidden when SYSTEM_UI_FLAG_HIDE_NAVIGATION is set or
        // NavigationBarUtils.hasNavigationBar returns true. Outside an Activity the flags are 0,
        // so only the hasNavigationBar result decides.
        val isGoneNotchScreen = visible and SYSTEM_UI_FLAG_HIDE_NAVIGATION == SYSTEM_UI_FLAG_HIDE_NAVIGATION
        val isFullScreen = NavigationBarUtils.hasNavigationBar(context)
        LogUtils.logDebug("CHEN", "is full screen: $isFullScreen")
        isVisible = (isFullScreen || isGoneNotchScreen).not()
    }
}
