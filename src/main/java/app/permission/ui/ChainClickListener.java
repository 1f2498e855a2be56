/*
 * Handles a button that lets the permission chain go on: it passes the chain to the callback's
 * onResult, then closes the dialog that holds the button. It carries the same three references as
 * its sibling listeners and differs from the cancel and dismiss ones only in calling onResult
 * instead of onError.
 */
package app.permission.ui;

import android.view.View;

import app.browser.dialog.SimpleDialog;

import kotlin.jvm.internal.Intrinsics;

import app.permission.PermissionCallback;
import app.permission.PermissionChain;

public final class ChainClickListener implements View.OnClickListener {
    public final PermissionCallback uiResponder;
    public final PermissionChain chain;
    public final SimpleDialog dialog;

    public ChainClickListener(PermissionCallback permissionCallback, PermissionChain permissionChain, SimpleDialog simpleDialog) {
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
        // The result is reported before dismiss, so if onResult throws, the dialog stays on
        // screen.
        permissionCallback.onResult(permissionChain);
        simpleDialog.dismiss();
    }
}
