/*
 * Opens the system write-settings screen for this package. It uses a package: URI from the host's
 * package name and launches it through the host with the request code.
 */
package app.permission.ui

import android.content.Intent
import android.net.Uri
import app.permission.PermissionHost

internal object WriteSettingsLauncher : (PermissionHost, Array<out String>, Int, Int) -> Unit {

    override fun invoke(
        host: PermissionHost,
        permissions: Array<out String>,
        extra: Int,
        requestCode: Int
    ) {
        val intent = Intent("android.settings.action.MANAGE_WRITE_SETTINGS").apply {
            data = Uri.parse("package:${host.packageName()}")
        }
        host.launchIntent(intent, requestCode)
    }
}
