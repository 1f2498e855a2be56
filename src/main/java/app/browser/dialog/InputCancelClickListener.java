package app.browser.dialog;

import android.view.View;

import l.k.b.g_2;

public final class InputCancelClickListener  implements View.OnClickListener {
    public final TwoInputDialog dialog;

    @Override
    public final void onClick(View view) {
        TwoInputDialog twoInputDialog = this.dialog;
        g_2.e(twoInputDialog, "this$0");
        // Two null values tell the callback the dialog was cancelled.
        twoInputDialog.dismiss();
        twoInputDialog.callback.invoke(null, null);
    }

    public InputCancelClickListener(TwoInputDialog twoInputDialog) {
        this.dialog = twoInputDialog;
    }
}
