/*
 * Click handler that closes the disclaimer dialog it holds and does nothing else.
 */
package app.browser.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {
    public final DisclaimerDialog dialog;

    @Override
    public final void onClick(View view) {
        DisclaimerDialog disclaimerDialog = this.dialog;
        Intrinsics.checkNotNullParameter(disclaimerDialog, "this$0");
        // The dialog's onAgree action is not run here, unlike in DismissClickListener.
        disclaimerDialog.dismiss();
    }

    public CancelClickListener(DisclaimerDialog disclaimerDialog) {
        this.dialog = disclaimerDialog;
    }
}
