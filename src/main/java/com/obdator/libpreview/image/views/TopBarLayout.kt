/*
 * Measures as a top bar that reaches under the status bar. The width spec passes through
 * unchanged, but the height is always replaced.
 */
package com.obdator.libpreview.image.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.util.file.CoroutineUtils
import com.obdator.libpreview.R

class TopBarLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val titleBarHeight = resources.getDimension(R.dimen.size_56dp).toInt()

        // EXACTLY discards whatever height the parent offered. For example, a 147px dimension plus
        // a 63px status bar gives the children exactly 210px.
        val newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            titleBarHeight + CoroutineUtils.getStatusBarHeight(context),
            View.MeasureSpec.EXACTLY
        )
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
