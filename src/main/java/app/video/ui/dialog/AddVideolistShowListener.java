/*
 * When the add-videolist bottom sheet appears, makes the Material design_bottom_sheet container in
 * its window transparent and puts the sheet's behavior into the expanded state.
 */
package app.video.ui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.obdator.play.video.ui.dialog.AddVideolistDialog;
import com.google.android.material.R;

public final class AddVideolistShowListener implements DialogInterface.OnShowListener {
    public final AddVideolistDialog dialog;

    public AddVideolistShowListener(AddVideolistDialog addVideolistDialog) {
        this.dialog = addVideolistDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // If the sheet has no window, or the container view is not found, only the background step
        // is skipped.
        Window window = dialog.getBottomSheet().getWindow();
        if (window != null) {
            // Make the bottom sheet container transparent
            View view = window.findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                view.setBackgroundColor(0);
            }
        }
        // 3: expanded state
        dialog.getBottomSheet().getBehavior().setState(3);
    }
}
