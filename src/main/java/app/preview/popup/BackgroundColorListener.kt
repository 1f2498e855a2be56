/*
 * Animator update listener that repaints the photo container's background on each frame. The
 * colour is blended from startColor to endColor by the animation's fraction, using the popup's
 * colour evaluator.
 */
package app.preview.popup

import android.animation.ValueAnimator
import com.obdator.play.R
import com.obdator.libpreview.image.PhotoPreviewPopup
import com.obdator.libpreview.image.views.photo.PhotoViewContainer

internal class BackgroundColorListener(
    private val popup: PhotoPreviewPopup,
    private val startColor: Int?,
    private val endColor: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Frames that come while the container isn't in the popup's layout are skipped.
        val layout = popup.findViewById<PhotoViewContainer>(R.id.photoViewContainer) ?: return
        layout.setBackgroundColor(
            popup.colorEvaluator.evaluate(
                animator.animatedFraction,
                startColor,
                endColor
            ) as Int
        )
    }
}
