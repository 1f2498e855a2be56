package app.browser.dialog;

import android.view.View;

import l.k.b.g_2;

public final class ConfirmClickListener implements View.OnClickListener {
    public final InputDialog dialog;

    /**
     * The callback gets null and runs before the dialog is dismissed.
     */
    @Override
    public final void onClick(View view) {
        InputDialog inputDialog = this.dialog;
        g_2.e(inputDialog, "this$0");
        inputDialog.callback.invoke(null);
        inputDialog.dismiss();
    }

    public ConfirmClickListener(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }
}
