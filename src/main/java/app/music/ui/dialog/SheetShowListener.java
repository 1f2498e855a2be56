/*
 * When the playlist bottom sheet is shown, this clears the background of the Material container
 * around its content and expands the sheet.
 */
package app.music.ui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.google.android.material.R;

import kotlin.jvm.internal.Intrinsics;

public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final PlaylistDialog dialog;

    public SheetShowListener(PlaylistDialog playlistDialog) {
        this.dialog = playlistDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        PlaylistDialog playlistDialog = this.dialog;
        Intrinsics.checkNotNullParameter(playlistDialog, "this$0");
        Window window = playlistDialog.getBottomSheet().getWindow();
        if (window != null) {
            // The window and the container are both null-checked. A missing one only skips the
            // recolouring, and the expand step below still runs.
            View findViewById = window.findViewById(R.id.design_bottom_sheet);
            if (findViewById != null) {
                findViewById.setBackgroundColor(0);
            }
        }
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height rather than
        // at its peek height.
        playlistDialog.getBottomSheet().getBehavior().setState(3);
    }
}
