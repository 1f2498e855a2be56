/*
 * Click handler for a two-field input dialog's confirm button: it reads both fields, trims them,
 * closes the dialog and passes the two strings to the dialog's callback.
 */
package app.browser.dialog;

import android.view.View;

import com.obdator.play.databinding.BrowserDialogInput2Binding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InputConfirmClickListener   implements View.OnClickListener {
    /**
     * Layout binding whose input1 and input2 fields supply the two values.
     */
    public final BrowserDialogInput2Binding binding;
    public final TwoInputDialog dialog;

    @Override
    public final void onClick(View view) {
        BrowserDialogInput2Binding browserDialogInput2Binding = this.binding;
        TwoInputDialog twoInputDialog = this.dialog;
        Intrinsics.checkNotNullParameter(browserDialogInput2Binding, "$binding");
        Intrinsics.checkNotNullParameter(twoInputDialog, "this$0");
        // Leading and trailing whitespace is removed, so "  a b " becomes "a b", and a field of
        // only spaces becomes an empty string, not null.
        String firstText = StringsKt.trim((CharSequence) browserDialogInput2Binding.input1.getText()).toString();
        String secondText = StringsKt.trim((CharSequence) browserDialogInput2Binding.input2.getText()).toString();
        // The text is read before dismiss, and the callback runs after it.
        twoInputDialog.dismiss();
        twoInputDialog.getCallback().invoke(firstText, secondText);
    }

    public InputConfirmClickListener(BrowserDialogInput2Binding browserDialogInput2Binding, TwoInputDialog twoInputDialog) {
        this.binding = browserDialogInput2Binding;
        this.dialog = twoInputDialog;
    }
}
