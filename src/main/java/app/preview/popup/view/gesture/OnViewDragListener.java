/*
 * Callback receiving a view and its drag deltas along x and y.
 */
package app.preview.popup.view.gesture;

import android.view.View;

/**
 * 滑动回调
 */
public interface OnViewDragListener {

    void onViewDrag(View view, float dx, float dy);
}
