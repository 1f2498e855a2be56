/*
 * Click handler that closes a two-field input dialog and reports a cancel to its callback.
 */
package app.browser.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class InputCancelClickListener  implements View.OnClickListener {
    public final TwoInputDialog dialog;

    @Override
    public final void onClick(View view) {
        TwoInputDialog twoInputDialog = this.dialog;
        Intrinsics.checkNotNullParameter(twoInputDialog, "this$0");
        twoInputDialog.dismiss();
        // Both arguments are null, while the confirm handler always passes non-null trimmed
        // strings.
        twoInputDialog.getCallback().invoke(null, null);
    }

    public InputCancelClickListener(TwoInputDialog twoInputDialog) {
        this.dialog = twoInputDialog;
    }
}
