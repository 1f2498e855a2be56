/*
 * When the add-to-playlist bottom sheet appears, this makes the Material container around its
 * content transparent and expands the sheet to full height. The window and the container are each
 * null-checked, so a missing view only skips the recolouring.
 */
package app.music.ui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.google.android.material.R;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final AddPlaylistDialog dialog;

    public BottomSheetShowListener(AddPlaylistDialog addPlaylistDialog) {
        this.dialog = addPlaylistDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AddPlaylistDialog addPlaylistDialog = this.dialog;
        Intrinsics.checkNotNullParameter(addPlaylistDialog, "this$0");
        Window window = addPlaylistDialog.getBottomSheet().getWindow();
        if (window != null) {
            View findViewById = window.findViewById(R.id.design_bottom_sheet);
            if (findViewById != null) {
                // A colour of 0 is fully transparent, so only the content's own background shows.
                findViewById.setBackgroundColor(0);
            }
        }
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height instead of
        // stopping at its peek height.
        addPlaylistDialog.getBottomSheet().getBehavior().setState(3);
    }
}
