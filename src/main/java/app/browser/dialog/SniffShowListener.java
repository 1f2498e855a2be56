/*
 * Show listener that, once the sniffed-video bottom sheet appears, makes the sheet's container
 * transparent and expands it.
 */
package app.browser.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.obdator.play.browser.ui.dialog.SniffVideoDialog;
import com.google.android.material.R;

import kotlin.jvm.internal.Intrinsics;

public final class SniffShowListener implements DialogInterface.OnShowListener {
    public final SniffVideoDialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        SniffVideoDialog sniffVideoDialog = this.dialog;
        Intrinsics.checkNotNullParameter(sniffVideoDialog, "this$0");
        Window window = sniffVideoDialog.getBottomSheet().getWindow();
        // design_bottom_sheet is the Material container that holds the content. If the window or
        // this view is missing, its background is left unchanged.
        View findViewById = window == null ? null : window.findViewById(R.id.design_bottom_sheet);
        if (findViewById != null) {
            findViewById.setBackgroundColor(0);
        }
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully rather than at
        // its peek height.
        sniffVideoDialog.getBottomSheet().getBehavior().setState(3);
    }

    public SniffShowListener(SniffVideoDialog sniffVideoDialog) {
        this.dialog = sniffVideoDialog;
    }
}
