/*
 * Callback taking an item position and the matching preview entity.
 */
package app.preview.popup.view.callback;

import com.obdator.libpreview.PreviewEntity;

public interface OnPreviewItemListener {
    void onPreviewChanged(int position, PreviewEntity entity);
}
