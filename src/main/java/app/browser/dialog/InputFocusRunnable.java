/*
 * Runnable that asks the input method manager to show the soft keyboard for the single input field
 * of an input dialog.
 */
package app.browser.dialog;

import com.obdator.play.databinding.BrowserDialogInput1Binding;

import kotlin.jvm.internal.Intrinsics;

public final class InputFocusRunnable implements Runnable {
    public final InputDialog dialog;
    public final BrowserDialogInput1Binding binding;

    @Override
    public final void run() {
        InputDialog inputDialog = this.dialog;
        BrowserDialogInput1Binding browserDialogInput1Binding = this.binding;
        Intrinsics.checkNotNullParameter(inputDialog, "this$0");
        Intrinsics.checkNotNullParameter(browserDialogInput1Binding, "$binding");
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT, which marks the request as not made
        // explicitly by the user. The field must be attached for the request to take effect.
        inputDialog.getInputMethodManager().showSoftInput(browserDialogInput1Binding.input, 1);
    }

    public InputFocusRunnable(InputDialog inputDialog, BrowserDialogInput1Binding browserDialogInput1Binding) {
        this.dialog = inputDialog;
        this.binding = browserDialogInput1Binding;
    }
}
