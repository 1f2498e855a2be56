/*
 * Cancel listener bound to a MessageDialog; its onCancel runs no code, so a cancel adds no
 * callback beyond the platform's own handling.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class CancelOwnerListener implements DialogInterface.OnCancelListener {
    public final MessageDialog owner;

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling needs no extra handling.
    }

    public CancelOwnerListener(MessageDialog owner) {
        this.owner = owner;
    }
}
