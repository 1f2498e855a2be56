/*
 * Shows the sleep-timer dialog when the bound view is clicked. The dialog is reached through its
 * BaseBindingDialog type, so only the base show method is used.
 */
package app.music.ui.dialog;

import android.view.View;

import app.ui.BaseBindingDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogShowClickListener implements View.OnClickListener {
    public final SleepTimerDialog dialog;

    public DialogShowClickListener(SleepTimerDialog sleepTimerDialog) {
        this.dialog = sleepTimerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseBindingDialog baseBindingDialog = this.dialog;
        Intrinsics.checkNotNullParameter(baseBindingDialog, "this$0");
        baseBindingDialog.show();
    }
}
