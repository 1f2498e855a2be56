/*
 * Animation listener that sets the activity's tabLayout height to each Float the animator emits,
 * truncated to whole pixels, and reassigns the params so the change is laid out.
 */
package app.splash

import android.animation.ValueAnimator
import android.widget.LinearLayout
import com.obdator.play.MainActivity

class TopBarHeightUpdater(private val activity: MainActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val params = activity.binding.tabLayout.layoutParams as LinearLayout.LayoutParams
        params.height = (valueAnimator.animatedValue as Float).toInt()
        activity.binding.tabLayout.layoutParams = params
    }
}
