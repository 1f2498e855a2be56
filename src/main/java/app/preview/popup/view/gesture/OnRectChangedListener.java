/*
 * Callback receiving the changed rectangle in float coordinates.
 */
package app.preview.popup.view.gesture;

import android.graphics.RectF;

/**
 * 图片矩形改变回调
 */
public interface OnRectChangedListener {
    void onRectChanged(RectF rect);
}
