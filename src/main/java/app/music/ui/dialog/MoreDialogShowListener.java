/*
 * When the song "more" bottom sheet is shown, this clears the background of its Material container
 * and expands it to full height. Here the dialog itself exposes the window and the behavior,
 * rather than a wrapped bottom sheet.
 */
package app.music.ui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.obdator.play.music.ui.dialog.MusicMoreDialog;
import com.google.android.material.R;

import kotlin.jvm.internal.Intrinsics;

public final class MoreDialogShowListener implements DialogInterface.OnShowListener {
    public final MusicMoreDialog dialog;

    public MoreDialogShowListener(MusicMoreDialog musicMoreDialog) {
        this.dialog = musicMoreDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        MusicMoreDialog musicMoreDialog = this.dialog;
        int i = MusicMoreDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(musicMoreDialog, "this$0");
        Window window = musicMoreDialog.getWindow();
        if (window != null) {
            // Both lookups are null-checked, so when the window or the container is absent only
            // the colour change is skipped. The sheet still expands.
            View findViewById = window.findViewById(R.id.design_bottom_sheet);
            if (findViewById != null) {
                findViewById.setBackgroundColor(0);
            }
        }
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet skips its peek height.
        musicMoreDialog.getBehavior().setState(3);
    }
}
