/*
 * When the more-options dialog is shown, makes its design_bottom_sheet container transparent and
 * sets its sheet behavior to expanded. Unlike the add-videolist listener, it takes the window and
 * behavior straight from the dialog, not from a separate bottom-sheet field.
 */
package app.video.ui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.obdator.play.video.ui.dialog.VideoMoreDialog;
import com.google.android.material.R;

public final class VideoMoreShowListener implements DialogInterface.OnShowListener {
    public final VideoMoreDialog dialog;

    public VideoMoreShowListener(VideoMoreDialog videoMoreDialog) {
        this.dialog = videoMoreDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Window window = dialog.getWindow();
        if (window != null) {
            // Make the bottom sheet container transparent
            View view = window.findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                view.setBackgroundColor(0);
            }
        }
        // 3: expanded state
        dialog.getBehavior().setState(3);
    }
}
