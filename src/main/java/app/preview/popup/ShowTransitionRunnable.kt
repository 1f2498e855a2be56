/*
 * Runnable that plays the popup's opening animation. It starts a delayed transition on the
 * transition view's parent, then resets the view's translation. For a PhotoView it also switches
 * to fit-centre and sizes the view to the photo container, so bounds, transform and image-matrix
 * changes animate to these values. Finally it animates the popup background towards its configured
 * colour.
 */
package app.preview.popup

import android.view.ViewGroup
import android.widget.ImageView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.obdator.play.R
import com.obdator.libpreview.image.DoShowAnimationTransitionListener
import com.obdator.libpreview.image.PhotoPreviewPopup
import com.obdator.libpreview.image.views.photo.PhotoViewContainer
import com.obdator.libpreview.image.views.photo.photoview.PhotoView
import app.ui.nav.NavigationBars

internal class ShowTransitionRunnable(private val popup: PhotoPreviewPopup) : Runnable {
    override fun run() {
        val transition = TransitionSet().apply {
            // The duration is in milliseconds and applies to every transition in the set.
            setDuration(360)
            addTransition(ChangeBounds())
            addTransition(ChangeTransform())
            addTransition(ChangeImageTransform())
            setInterpolator(FastOutSlowInInterpolator())
            addListener(DoShowAnimationTransitionListener(popup))
        }
        // This has to come before the property changes below, because it captures the current
        // state and animates whatever changes in the next frame.
        TransitionManager.beginDelayedTransition(
            popup.transitionView?.parent as ViewGroup,
            transition
        )
        popup.transitionView?.let {
            it.translationY = 0f
            it.translationX = 0f
        }
        (popup.transitionView as? PhotoView)?.let {
            it.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        (popup.transitionView as? PhotoView)?.run {
            /* Fit the view to the container's size. */
            NavigationBars.setViewSize(
                view = this,
                width = popup.findViewById<PhotoViewContainer>(R.id.photoViewContainer)?.width ?: 0,
                height = popup.findViewById<PhotoViewContainer>(R.id.photoViewContainer)?.height ?: 0
            )
        }
        // This runs alongside the view transition.
        popup.animateBackgroundColor(popup.backgroundColor)
    }
}
