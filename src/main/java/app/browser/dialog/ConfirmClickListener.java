/*
 * Click handler that calls an input dialog's callback and then closes the dialog.
 */
package app.browser.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {
    public final InputDialog dialog;

    @Override
    public final void onClick(View view) {
        InputDialog inputDialog = this.dialog;
        Intrinsics.checkNotNullParameter(inputDialog, "this$0");
        // The callback always receives null, not the typed text, and it runs before dismiss.
        inputDialog.getCallback().invoke(null);
        inputDialog.dismiss();
    }

    public ConfirmClickListener(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }
}
