/*
 * Callback receiving the non-null preview popup together with an item position and its entity.
 */
package app.preview.popup.view.callback;

import androidx.annotation.NonNull;

import com.obdator.libpreview.PreviewEntity;
import com.obdator.libpreview.image.PhotoPreviewPopup;

public interface OnPhotoPreviewListener {
    void onPreviewClick(@NonNull PhotoPreviewPopup popup,
                        int position,
                        PreviewEntity entity);
}
