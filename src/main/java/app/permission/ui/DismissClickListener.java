/*
 * Handles dismissing a permission dialog: it reports the chain as failed through the callback's
 * onError, then closes the dialog. The callback, chain and dialog are captured at construction, so
 * the instance is bound to that single dialog. It behaves exactly like the cancel button's
 * listener.
 */
package app.permission.ui;

import android.view.View;

import app.browser.dialog.SimpleDialog;

import kotlin.jvm.internal.Intrinsics;

import app.permission.PermissionCallback;
import app.permission.PermissionChain;

public final class DismissClickListener implements View.OnClickListener {
    public final PermissionCallback uiResponder;
    public final PermissionChain chain;
    public final SimpleDialog dialog;

    public DismissClickListener(PermissionCallback permissionCallback, PermissionChain permissionChain, SimpleDialog simpleDialog) {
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
        // The error is reported before dismiss, so if onError throws, the dialog stays open.
        permissionCallback.onError(permissionChain);
        simpleDialog.dismiss();
    }
}
