package app.browser.dialog;

import com.obdator.play.databinding.BrowserDialogInput2Binding;

import l.k.b.g_2;

public final class InputShowRunnable   implements Runnable {
    public final BrowserDialogInput2Binding binding;
    public final TwoInputDialog dialog;

    /**
     * Opens the keyboard for the first of the two input fields, once posted.
     */
    @Override
    public final void run() {
        TwoInputDialog twoInputDialog = this.dialog;
        BrowserDialogInput2Binding browserDialogInput2Binding = this.binding;
        g_2.e(twoInputDialog, "this$0");
        g_2.e(browserDialogInput2Binding, "$binding");
        // 1 is InputMethodManager.SHOW_IMPLICIT.
        twoInputDialog.inputMethodManager.showSoftInput(browserDialogInput2Binding.input1, 1);
    }

    public InputShowRunnable(TwoInputDialog twoInputDialog, BrowserDialogInput2Binding browserDialogInput2Binding) {
        this.dialog = twoInputDialog;
        this.binding = browserDialogInput2Binding;
    }
}
