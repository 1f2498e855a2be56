/*
 * Turns horizontal flings on a view into track skips: onTouch feeds every event to a
 * GestureDetector, whose listener calls PlayerController.
 */
package app.music.ui.action

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.player.PlayerController
import kotlin.math.abs

class SwipeTouchListener(context: Context): View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, SwipeGestureListener())

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Only flings faster sideways than vertically count; a fling with equal horizontal and
            // vertical speed is ignored.
            if (abs(velocityX) > abs(velocityY)) {
                // Horizontal swipe
                return if (velocityX < 0) {
                    PlayerController.playNext()
                    true
                } else if (velocityX > 0) {
                    PlayerController.playPrevious()
                    true
                } else {
                    false
                }
            }

            return false
        }
    }
}
