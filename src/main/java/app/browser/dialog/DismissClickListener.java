package app.browser.dialog;

import android.view.View;

import l.k.b.g_2;

public final class DismissClickListener  implements View.OnClickListener {
    public final DisclaimerDialog dialog;

    /**
     * The dialog is dismissed first, then onAgree runs.
     */
    @Override
    public final void onClick(View view) {
        DisclaimerDialog disclaimerDialog = this.dialog;
        g_2.e(disclaimerDialog, "this$0");
        disclaimerDialog.dismiss();
        disclaimerDialog.onAgree.invoke();
    }

    public DismissClickListener(DisclaimerDialog disclaimerDialog) {
        this.dialog = disclaimerDialog;
    }
}
