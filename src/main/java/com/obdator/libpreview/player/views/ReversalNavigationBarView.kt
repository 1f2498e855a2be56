/*
 * A placeholder view whose height is always forced to the navigation bar height, with its
 * visibility recomputed from the window's system UI flags on attach and on every later flag
 * change.
 */
package com.obdator.libpreview.player.views

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.View
import app.toast.NavigationBarUtils

class ReversalNavigationBarView(
    context: Context,
    attributes: AttributeSet?
) : View(context, attributes, 0) {

    // Shown only in portrait, when the device has no navigation bar and the hide-navigation flag is set.
    fun updateVisibility(visibility: Int) {
        // Infix `and` binds tighter than `==`, so this isolates the hide-navigation bit and
        // ignores any other flags set.
        val hideNaviInView = visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        val hasNavigationBar = NavigationBarUtils.hasNavigationBar(context)
        // A non-Activity context is treated as portrait. Only the exact portrait constant counts,
        // so other orientation values, including the sensor variants, hide the view.
        val requestedOrientation = (context as? Activity)?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val isPortrait = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        this.visibility = if (!hasNavigationBar && isPortrait && hideNaviInView) View.VISIBLE else View.GONE
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no Activity or decor view, 0 means no flags are set, so the view starts GONE.
        val visibility = (context as? Activity)?.window?.decorView?.systemUiVisibility ?: 0
        updateVisibility(visibility)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced by an exact bar height, while width is measured
        // from the parent's spec as usual.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(NavigationBarUtils.getNavigationBarHeight(context), MeasureSpec.EXACTLY))
    }

    public override fun onWindowSystemUiVisibilityChanged(visibility: Int) {
        super.onWindowSystemUiVisibilityChanged(visibility)
        updateVisibility(visibility)
    }
}
