/*
 * Handles a request made of exactly the WRITE_SETTINGS permission. It counts as granted below API
 * 23, or when Settings.System.canWrite allows it. Its scheduler opens the system screen for
 * managing this package's write-settings access.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

class WriteSettingsPermission : PermissionOptions("WriteSettings", 60) {
    init {
        setGrantPredicate { _: Context, permissions: Array<String>, _: Int ->
            permissions.size == 1 && permissions.contains("android.permission.WRITE_SETTINGS")
        }
        setSingleGrantPredicate { ctx: Context, _: String, _: Int ->
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(ctx)
        }
        setScheduler { host: PermissionHost, _: Array<String>, _: Int, code: Int ->
            var intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            intent.setData(
                Uri.parse(
                    "package:" + host.packageName()
                )
            )
            val ctx = host.context!!
            // If no activity resolves the manage-write-settings intent, this package's app details
            // screen is launched instead, with the same request code.
            if (ctx.packageManager
                    .resolveActivity(intent, PackageManager.MATCH_ALL) != null
            ) {
                host.launchIntent(intent, code)
            } else {
                intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", ctx.packageName, null))
                host.launchIntent(intent, code)
            }
        }
    }
}
