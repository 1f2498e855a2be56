/*
 * Callback taking the two touch events of a fling and both velocities.
 */
package app.preview.popup.view.gesture;

import android.view.MotionEvent;

/**
 * 手势上抛
 */
public interface OnFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
