package app.preview.popup.view.gesture;

/**
 * 平移回调
 */
public interface OnTranslateListener {

    /**
     * Callback for when the photo experiences a drag event. This cannot be invoked when the
     * user is scaling.
     *
     * @param dx The change of the coordinates in the x-direction
     * @param dy 在方向上的移动变化
     */
    void onTranslate(float dx, float dy);
}
