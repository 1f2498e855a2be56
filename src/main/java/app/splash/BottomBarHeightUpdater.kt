/*
 * Animation listener that drives the activity's tabContainer height frame by frame; the animator
 * must emit Float values or the cast fails.
 */
package app.splash

import android.animation.ValueAnimator
import android.widget.LinearLayout
import com.obdator.play.MainActivity

class BottomBarHeightUpdater(private val activity: MainActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val params = activity.binding.tabContainer.layoutParams as LinearLayout.LayoutParams
        // Truncates toward zero, so 47.9f becomes 47 pixels.
        params.height = (valueAnimator.animatedValue as Float).toInt()
        activity.binding.tabContainer.layoutParams = params
    }
}
