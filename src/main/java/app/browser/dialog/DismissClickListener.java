/*
 * Click handler that closes the disclaimer dialog and then runs its agree action.
 */
package app.browser.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener  implements View.OnClickListener {
    public final DisclaimerDialog dialog;

    @Override
    public final void onClick(View view) {
        DisclaimerDialog disclaimerDialog = this.dialog;
        Intrinsics.checkNotNullParameter(disclaimerDialog, "this$0");
        // Dismiss is called first, so the onAgree action runs only after the dialog has been asked
        // to close.
        disclaimerDialog.dismiss();
        disclaimerDialog.getOnAgree().invoke();
    }

    public DismissClickListener(DisclaimerDialog disclaimerDialog) {
        this.dialog = disclaimerDialog;
    }
}
