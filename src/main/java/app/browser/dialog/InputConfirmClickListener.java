package app.browser.dialog;

import android.view.View;

import com.obdator.play.databinding.BrowserDialogInput2Binding;

import l.k.b.g_2;
import l.q.i_2;

public final class InputConfirmClickListener   implements View.OnClickListener {
    public final BrowserDialogInput2Binding binding;
    public final TwoInputDialog dialog;

    @Override
    public final void onClick(View view) {
        BrowserDialogInput2Binding browserDialogInput2Binding = this.binding;
        TwoInputDialog twoInputDialog = this.dialog;
        g_2.e(browserDialogInput2Binding, "$binding");
        g_2.e(twoInputDialog, "this$0");
        // Both texts are read into strings before dismiss, so the callback gets values that no
        // longer depend on the views.
        String firstText = i_2.B(browserDialogInput2Binding.input1.getText()).toString();
        String secondText = i_2.B(browserDialogInput2Binding.input2.getText()).toString();
        twoInputDialog.dismiss();
        // The callback runs only after the dialog is closed.
        twoInputDialog.callback.invoke(firstText, secondText);
    }

    public InputConfirmClickListener(BrowserDialogInput2Binding browserDialogInput2Binding, TwoInputDialog twoInputDialog) {
        this.binding = browserDialogInput2Binding;
        this.dialog = twoInputDialog;
    }
}
