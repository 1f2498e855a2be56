/*
 * Handles the cancel button of a permission dialog: it reports the permission chain as failed to
 * the callback, then closes the dialog. All three references are captured when the button is wired
 * up.
 */
package app.permission.ui;

import android.view.View;

import app.browser.dialog.SimpleDialog;

import kotlin.jvm.internal.Intrinsics;

import app.permission.PermissionCallback;
import app.permission.PermissionChain;

public final class CancelClickListener implements View.OnClickListener {
    public final PermissionCallback uiResponder;
    public final PermissionChain chain;
    public final SimpleDialog dialog;

    public CancelClickListener(PermissionCallback permissionCallback, PermissionChain permissionChain, SimpleDialog simpleDialog) {
        this.uiResponder = permissionCallback;
        this.chain = permissionChain;
        this.dialog = simpleDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PermissionCallback permissionCallback = this.uiResponder;
        PermissionChain permissionChain = this.chain;
        SimpleDialog simpleDialog = this.dialog;
        Intrinsics.checkNotNullParameter(permissionCallback, "$uiResponder");
        Intrinsics.checkNotNullParameter(permissionChain, "$chain");
        Intrinsics.checkNotNullParameter(simpleDialog, "$this_apply");
        // The callback is told first and the dialog closed after, so if onError throws, the dialog
        // stays open.
        permissionCallback.onError(permissionChain);
        simpleDialog.dismiss();
    }
}
