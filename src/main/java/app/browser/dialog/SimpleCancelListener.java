/*
 * Cancel listener that passes a cancel of the simple dialog, such as a back press or an outside
 * touch, to the dialog's cancel click listener when one is set.
 */
package app.browser.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.obdator.play.databinding.DialogSimpleBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleCancelListener  implements DialogInterface.OnCancelListener {
    public final SimpleDialog dialog;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SimpleDialog simpleDialog = this.dialog;
        Intrinsics.checkNotNullParameter(simpleDialog, "this$0");
        View.OnClickListener onClickListener = simpleDialog.getCancelListener();
        if (onClickListener != null) {
            // The binding's textView2 is passed as the clicked view, so the handler runs as if
            // that view had been tapped.
            onClickListener.onClick(((DialogSimpleBinding) simpleDialog.getBinding()).textView2);
        }
    }

    public SimpleCancelListener(SimpleDialog simpleDialog) {
        this.dialog = simpleDialog;
    }
}
