/*
 * Click handler that closes the sniffed-video dialog's bottom sheet.
 */
package app.browser.dialog;

import android.view.View;

import com.obdator.play.browser.ui.dialog.SniffVideoDialog;

import kotlin.jvm.internal.Intrinsics;

public final class SniffDismissListener implements View.OnClickListener {
    public final SniffVideoDialog dialog;

    @Override
    public final void onClick(View view) {
        SniffVideoDialog sniffVideoDialog = this.dialog;
        Intrinsics.checkNotNullParameter(sniffVideoDialog, "this$0");
        // Only the sheet is dismissed. The selected videos stay as they are, while the save
        // handler clears them.
        sniffVideoDialog.getBottomSheet().dismiss();
    }

    public SniffDismissListener(SniffVideoDialog sniffVideoDialog) {
        this.dialog = sniffVideoDialog;
    }
}
