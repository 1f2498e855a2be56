/*
 * Acts as a permission-result callback that ignores the result passed in and rechecks storage
 * access through the application context, calling onDenied only when that check fails.
 */
package app.browser.utils.icon

import android.Manifest
import android.os.Build
import app.permission.checkPermissions
import com.obdator.play.AnyPlayApplication
import v3.arch.permissions.PermissionResult

/**
 * Invokes [onDenied] when the storage permissions are not granted on versions below Android 11.
 */
class StoragePermissionCheck(
    private val onDenied: () -> Unit
) : (PermissionResult) -> Unit {

    override fun invoke(result: PermissionResult) {
        // From API 30 (R) up this short-circuits to true, so onDenied never fires there. Below
        // that, the read and write storage permissions are checked together.
        val hasStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                AnyPlayApplication.appContext.checkPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
        if (!hasStorage) onDenied()
    }
}
