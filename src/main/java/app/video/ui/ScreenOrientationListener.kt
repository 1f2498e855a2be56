/*
 * Drives the play screen's orientation from sensor readings while the playback controls are
 * hidden. Each reading is stored on the activity, then matched to a band around 0, 90 or 270
 * degrees; readings between bands, and -1 when the device lies flat, change nothing else. If
 * userRotated is false, the activity is turned to the band's orientation when its mode differs. If
 * it is true, no rotation is requested: the flags and orientationMode are updated only when the
 * reading matches the current mode or the opposite-axis flag is set.
 */
package app.video.ui

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import com.obdator.play.video.ui.AnyVideoPlayActivity

/**
 * Half-width of each band in degrees: portrait covers 0-15 and 345-359, reverse landscape 75-105,
 * and landscape 255-285.
 */
val ANGLE_THRESHOLD = 15 // 角度阈值
class ScreenOrientationListener(private val mAnyVideoPlayActivity: AnyVideoPlayActivity) : OrientationEventListener(mAnyVideoPlayActivity) {
    override fun onOrientationChanged(angle: Int) {
        // 如果控制栏为显示，则不处理旋转
        if (mAnyVideoPlayActivity.controlsVisible) return
        mAnyVideoPlayActivity.orientationAngle = angle
        val active = mAnyVideoPlayActivity
        // 当角度在 [0, ANGLE_THRESHOLD] 或 [360 - ANGLE_THRESHOLD, 360) 内，切换到竖屏
        if (angle in 0..15 || angle >= 360 - ANGLE_THRESHOLD) {
            // 手动切换到竖屏后，要判断之前是否是竖屏
            if (active.userRotated) {
                // Example: a reading of 5 after the user chose portrait matches the mode, so
                // userRotated is cleared and later readings go through the sensor branch;
                // otherwise the reading is dropped.
                if (active.orientationMode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || active.landscapeFlag) {
                    active.portraitFlag = true
                    active.userRotated = false
                    active.orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else return
            } else {
                // 用户未手动操作过屏幕方向，判断是否旋转过屏幕
                if (active.orientationMode != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    active.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    active.orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    active.userRotated = false
                }
            }
        }
        // 当角度在 [90 - ANGLE_THRESHOLD, 90 + ANGLE_THRESHOLD] 内，切换到反向横屏
        else if (angle in (90 - ANGLE_THRESHOLD)..(90 + ANGLE_THRESHOLD)) {
            // 手动切换到横屏后，要判断之前是否是竖屏
            if (active.userRotated) {
                if (active.orientationMode == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || active.portraitFlag) {
                    active.landscapeFlag = true
                    active.userRotated = false
                    active.orientationMode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                } else return
            } else {
                // 用户未手动操作过屏幕方向，判断是否旋转过屏幕
                if (active.orientationMode != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    // Example: a reading of 80 in portrait mode falls in 75-105, so the activity
                    // turns once; later readings in the band find the mode already set and skip
                    // the call.
                    active.setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                    active.orientationMode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    active.userRotated = false
                }
            }
        }
        // 当角度在 [270 - ANGLE_THRESHOLD, 270 + ANGLE_THRESHOLD] 内，切换到横屏
        else if (angle in (270 - ANGLE_THRESHOLD)..(270 + ANGLE_THRESHOLD)) {
            // 手动切换到横屏后，要判断之前是否是竖屏
            if (active.userRotated) {
                if (active.orientationMode == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || active.portraitFlag) {
                    active.landscapeFlag = true
                    active.userRotated = false
                    active.orientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else return
            } else {
                // 用户未手动操作过屏幕方向，判断是否旋转过屏幕
                if (active.orientationMode != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    active.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    active.orientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    active.userRotated = false
                }
            }
        }
    }

}
