/*
 * Spacer view whose height comes from CoroutineUtils.getStatusBarHeight and which shows only in
 * portrait while the status bar is not hidden. Flags come from the Activity decor view on attach
 * and from the framework callback on later changes.
 */
package com.obdator.libbase.views

import app.util.file.CoroutineUtils

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible

/**
 *
 * 描  述：顶部状态栏占位组件
 */
class StatusBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = CoroutineUtils.getStatusBarHeight(context)
        val h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, h)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Outside an Activity the flags are SYSTEM_UI_FLAG_VISIBLE, so the view ends up visible.
        val systemUiVisibility = if (context is Activity) {
            (context as Activity).window?.decorView?.systemUiVisibility ?: 0
        } else {
            SYSTEM_UI_FLAG_VISIBLE
        }
        updateVisibility(systemUiVisibility)
    }

    override fun onWindowSystemUiVisibilityChanged(visible: Int) {
        super.onWindowSystemUiVisibilityChanged(visible)

        updateVisibility(visible)
    }

    @Suppress("DEPRECATION")
    private fun updateVisibility(visible: Int) {
        val isGoneStatusBar =
            visible and SYSTEM_UI_FLAG_FULLSCREEN == SYSTEM_UI_FLAG_FULLSCREEN
        // Only an exact SCREEN_ORIENTATION_PORTRAIT request counts, so an Activity left at
        // SCREEN_ORIENTATION_UNSPECIFIED hides the view, while a non-Activity context is treated
        // as portrait. SYSTEM_UI_FLAG_FULLSCREEN hides it in any orientation.
        val isPortrait = ((context as? Activity)?.requestedOrientation
            ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isVisible = isPortrait && !isGoneStatusBar
    }
}
