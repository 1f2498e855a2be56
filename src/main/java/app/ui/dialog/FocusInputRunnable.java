/*
 * Runnable that gives an InputDialog's edit text the focus with the caret at the end, then asks
 * for the soft keyboard.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;

import com.obdator.play.databinding.DialogSimpleInputBinding;

import app.util.file.CoroutineUtils;

public final class FocusInputRunnable implements Runnable {
    public final DialogSimpleInputBinding binding;
    public final InputDialog dialog;

    public FocusInputRunnable(DialogSimpleInputBinding dialogSimpleInputBinding, InputDialog inputDialog) {
        this.binding = dialogSimpleInputBinding;
        this.dialog = inputDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialogSimpleInputBinding dialogSimpleInputBinding = this.binding;
        Dialog dialog = this.dialog;
        AppCompatEditText appCompatEditText = dialogSimpleInputBinding.editText;
        Editable text = appCompatEditText.getText();
        // The caret goes after the last character; a null text gives position 0 rather than a
        // NullPointerException.
        appCompatEditText.setSelection(text != null ? text.length() : 0);
        dialogSimpleInputBinding.editText.requestFocus();
        // Focus is requested first so the soft-input request targets a field that already holds
        // focus.
        CoroutineUtils.showSoftInput(dialog.getContext(), dialogSimpleInputBinding.editText);
    }
}
