/*
 * Reacts to each value posted to the DownloadManager's network LiveData by calling autoControl on
 * it, unless the value is -1 or, below API level 30, a storage permission check reports something
 * missing. The host is fixed at construction and the check is repeated on every change.
 */
package app.browser.downloader.core;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.Observer;

import com.obdator.play.AnyPlayApplication;

import app.permission.PermissionGlobals;
import app.util.file.PermissionChecker;

import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionObserver implements Observer {
    public final DownloadManager host;

    @Override
    public final void onChanged(Object obj) {
        DownloadManager host = this.host;
        // The value is cast to Integer, so null passes the guard below and is handled like any
        // value other than -1.
        Integer connectionType = (Integer) obj;

        // z starts true, so only a positive missing-permission result can block autoControl.
        boolean z = true;
        Intrinsics.checkNotNullParameter(host, "this$0");
        if (connectionType == null || connectionType.intValue() != -1) {
            // From Android 11 on the legacy storage permissions are not checked
            if (Build.VERSION.SDK_INT >= 30) {
                z = true;
            } else {
                Context context = AnyPlayApplication.Companion.getAppContext();
                String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                Intrinsics.checkParameterIsNotNull(context, "context");
                Intrinsics.checkParameterIsNotNull(storagePermissions, "permissions");
                Intrinsics.checkParameterIsNotNull(context, "$this$checkPermissions");
                Intrinsics.checkParameterIsNotNull(storagePermissions, "permissions");
                Intrinsics.checkParameterIsNotNull(context, "$this$shouldAccessPermission");
                Intrinsics.checkParameterIsNotNull(storagePermissions, "permissions");
                PermissionChecker checker = PermissionGlobals.getRequester();
                // The result of findMatchingPort goes straight into hasMissingPermission with the
                // same permissions and 0, and a true result clears z.
                if (checker.hasMissingPermission(context, checker.findMatchingPort(context, storagePermissions, 0), storagePermissions, 0)) {
                    z = false;
                }
            }
            // With storage allowed, autoControl starts or pauses the tasks for the new network.
            if (z) {
                host.autoControl();
            }
        }
    }
    public StoragePermissionObserver(DownloadManager downloadManager) {
        this.host = downloadManager;
    }
}
