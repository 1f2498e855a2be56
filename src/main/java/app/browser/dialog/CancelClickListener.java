package app.browser.dialog;

import android.view.View;

import l.k.b.g_2;

public final class CancelClickListener implements View.OnClickListener {
    public final DisclaimerDialog dialog;

    /**
     * Closes the dialog without calling onAgree, so nothing is agreed to.
     */
    @Override
    public final void onClick(View view) {
        DisclaimerDialog disclaimerDialog = this.dialog;
        g_2.e(disclaimerDialog, "this$0");
        disclaimerDialog.dismiss();
    }

    public CancelClickListener(DisclaimerDialog disclaimerDialog) {
        this.dialog = disclaimerDialog;
    }
}
