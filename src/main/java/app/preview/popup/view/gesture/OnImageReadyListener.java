/*
 * Callback receiving the ImageView whose image became ready.
 */
package app.preview.popup.view.gesture;

import android.widget.ImageView;

public interface OnImageReadyListener {
  void onImageReady(ImageView view);
}
