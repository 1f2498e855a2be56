/*
 * Turns sensor readings from the Android OrientationEventListener into screen orientation changes
 * on the shared player activity. A reading near 0, 90 or 270 degrees selects portrait, reverse
 * landscape or landscape. With no rotation request pending, the activity is switched only if its
 * recorded mode differs. With a request pending, a qualifying reading only clears the request,
 * records the mode and sets portraitLocked or autoRotate, without calling setScreenOrientation.
 */
package app.player.action

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import com.obdator.libpreview.player.VideoPlayActivity

class OrientationListener(
    private val activity: VideoPlayActivity
) : OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
        // While locked, readings are ignored and rotationDegrees is not updated either.
        if (activity.locked) {
            return
        }
        activity.rotationDegrees = orientation
        // Only three 31-degree windows act; readings such as 45 or 180 match no branch and change
        // nothing, as does the -1 ORIENTATION_UNKNOWN reported when the device lies flat.
        when (orientation) {
            in 0..15, in 345..Int.MAX_VALUE -> {
                if (activity.rotateRequested) {
                    // A pending request completes at portrait only if the mode is already portrait
                    // or autoRotate is true; otherwise the reading is dropped and the request
                    // stays pending.
                    if (activity.orientationMode != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && !activity.autoRotate) {
                        return
                    }
                    activity.portraitLocked = true
                    activity.rotateRequested = false
                    activity.orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    if (activity.orientationMode != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        activity.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        activity.orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        activity.rotateRequested = false
                    }
                }
            }
            in 255..285 -> {
                if (activity.rotateRequested) {
                    // Mirrors the portrait check: landscape completes a request only if the mode
                    // is already landscape or portraitLocked is true.
                    if (activity.orientationMode != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        && !activity.portraitLocked) {
                        return
                    }
                    activity.autoRotate = true
                    activity.rotateRequested = false
                    activity.orientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    if (activity.orientationMode != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        activity.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        activity.orientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        activity.rotateRequested = false
                    }
                }
            }
            in 75..105 -> {
                if (activity.rotateRequested) {
                    if (activity.orientationMode != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        && !activity.portraitLocked) {
                        return
                    }
                    activity.autoRotate = true
                    activity.rotateRequested = false
                    activity.orientationMode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                } else {
                    if (activity.orientationMode != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        activity.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                        activity.orientationMode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        activity.rotateRequested = false
                    }
                }
            }
        }
    }
}
