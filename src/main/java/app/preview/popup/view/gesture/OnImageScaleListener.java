/*
 * Callback taking an ImageView, a scale factor and a scale value.
 */
package app.preview.popup.view.gesture;

import android.widget.ImageView;

public interface OnImageScaleListener {

    void onImageScaled(ImageView imageView, float scaleFactor, float scale);
}
