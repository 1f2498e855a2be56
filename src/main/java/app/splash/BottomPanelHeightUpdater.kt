/*
 * Animation listener that sets the activity's tabContainer height from each Float the animator
 * emits and reassigns the params so the view is laid out again.
 */
package app.splash

import android.animation.ValueAnimator
import android.widget.LinearLayout
import com.obdator.play.MainActivity

class BottomPanelHeightUpdater(private val activity: MainActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val params = activity.binding.tabContainer.layoutParams as LinearLayout.LayoutParams
        params.height = (valueAnimator.animatedValue as Float).toInt()
        activity.binding.tabContainer.layoutParams = params
    }
}
