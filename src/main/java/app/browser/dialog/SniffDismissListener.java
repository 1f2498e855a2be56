package app.browser.dialog;

import android.view.View;

import com.obdator.play.browser.ui.dialog.SniffVideoDialog;

import l.k.b.g_2;

public final class SniffDismissListener implements View.OnClickListener {
    public final SniffVideoDialog dialog;

    @Override
    public final void onClick(View view) {
        SniffVideoDialog sniffVideoDialog = this.dialog;
        g_2.e(sniffVideoDialog, "this$0");
        sniffVideoDialog.bottomSheet.dismiss();
    }

    public SniffDismissListener(SniffVideoDialog sniffVideoDialog) {
        this.dialog = sniffVideoDialog;
    }
}
