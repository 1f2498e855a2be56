// Stand-in for UltimateBarX (com.zackratos.ultimatebarx, not served here): applies a BarConfig to
// an activity's status or navigation bar, and pads views by the bars' heights.
package com.zackratos.ultimatebarx.ultimatebarx

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig

private fun systemDimen(name: String): Int {
    val resources = Resources.getSystem()
    val id = resources.getIdentifier(name, "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

val statusBarHeight: Int get() = systemDimen("status_bar_height")

val navigationBarHeight: Int get() = systemDimen("navigation_bar_height")

private fun FragmentActivity.barColor(config: BarConfig): Int = when {
    config.transparent -> Color.TRANSPARENT
    config.colorRes != 0 -> ContextCompat.getColor(this, config.colorRes)
    else -> Color.BLACK
}

private fun FragmentActivity.insetsController() = WindowInsetsControllerCompat(window, window.decorView)

fun FragmentActivity.statusBar(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    if (config.transparent) WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = barColor(config)
    insetsController().isAppearanceLightStatusBars = config.light
}

fun FragmentActivity.navigationBar(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    if (config.transparent) WindowCompat.setDecorFitsSystemWindows(window, false)
    window.navigationBarColor = barColor(config)
    insetsController().isAppearanceLightNavigationBars = config.light
}

/** Changes only the status bar's icon colour, keeping its colour. */
fun FragmentActivity.getStatusBar(block: BarConfig.() -> Unit) {
    insetsController().isAppearanceLightStatusBars = BarConfig().apply(block).light
}

fun View.addStatusBarTopPadding() {
    setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
}

fun View.addNavigationBarBottomPadding() {
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + navigationBarHeight)
}
