/*
 * Callback taking a scale factor and the focus point's x and y.
 */
package app.preview.popup.view.gesture;

public interface OnScaleListener {

    void onScale(float scaleFactor, float focusX, float focusY);
}
