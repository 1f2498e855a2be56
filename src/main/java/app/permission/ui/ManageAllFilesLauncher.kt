/*
 * Opens the system screen for all-files access for this package. A package: URI is built from the
 * host's package name and launched through the host with the request code; the permissions and
 * extra are unused.
 */
package app.permission.ui

import android.content.Intent
import android.net.Uri
import app.permission.PermissionHost

internal object ManageAllFilesLauncher : (PermissionHost, Array<out String>, Int, Int) -> Unit {

    override fun invoke(
        host: PermissionHost,
        permissions: Array<out String>,
        extra: Int,
        requestCode: Int
    ) {
        val intent = Intent().apply {
            action = "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION"
            data = Uri.parse("package:${host.packageName()}")
        }
        host.launchIntent(intent, requestCode)
    }
}
