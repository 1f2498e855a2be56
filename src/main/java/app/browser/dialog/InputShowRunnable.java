/*
 * Runnable that asks the input method manager to show the soft keyboard for the first field of a
 * two-field input dialog.
 */
package app.browser.dialog;

import com.obdator.play.databinding.BrowserDialogInput2Binding;

import kotlin.jvm.internal.Intrinsics;

public final class InputShowRunnable   implements Runnable {
    public final BrowserDialogInput2Binding binding;
    public final TwoInputDialog dialog;

    @Override
    public final void run() {
        TwoInputDialog twoInputDialog = this.dialog;
        BrowserDialogInput2Binding browserDialogInput2Binding = this.binding;
        Intrinsics.checkNotNullParameter(twoInputDialog, "this$0");
        Intrinsics.checkNotNullParameter(browserDialogInput2Binding, "$binding");
        // Only input1 gets the keyboard request. Flag 1 is InputMethodManager.SHOW_IMPLICIT, which
        // marks the request as not made explicitly by the user.
        twoInputDialog.getInputMethodManager().showSoftInput(browserDialogInput2Binding.input1, 1);
    }

    public InputShowRunnable(TwoInputDialog twoInputDialog, BrowserDialogInput2Binding browserDialogInput2Binding) {
        this.dialog = twoInputDialog;
        this.binding = browserDialogInput2Binding;
    }
}
