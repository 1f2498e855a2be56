/*
 * Routes a dialog button click to a permission callback, using an operation code fixed at
 * construction, and ignores which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import app.permission.PermissionCallback;
import app.permission.PermissionChain;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Codes 0 and 2 report a result and codes 1 and 3 report an error; target must be a
     * PermissionCallback and argument a PermissionChain, or the cast fails.
     */
    public final int operation;
    public final Object target;
    public final Object argument;

    public DialogActionListener(int operation, Object target, Object argument) {
        this.operation = operation;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (operation) {
            case 0:
                ((PermissionCallback) target).onResult((PermissionChain) argument);
                break;
            case 1:
                ((PermissionCallback) target).onError((PermissionChain) argument);
                break;
            case 2:
                ((PermissionCallback) target).onResult((PermissionChain) argument);
                break;
            case 3:
                ((PermissionCallback) target).onError((PermissionChain) argument);
                break;
            default:
                // Any other code makes the click throw a NullPointerException, since throwing null
                // raises one.
                throw null;
        }
    }
}
