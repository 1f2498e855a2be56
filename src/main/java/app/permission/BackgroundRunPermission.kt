/*
 * Defines a port with requestCode 60 for the battery-optimization exemption. It serves only a
 * request made of REQUEST_IGNORE_BATTERY_OPTIMIZATIONS alone, checks the grant through
 * PowerManager, and asks through the system exemption screen.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings

class BackgroundRunPermission : PermissionOptions("BackgroundRun", 60) {
    init {
        // Running in the background means being exempt from battery optimizations.
        setGrantPredicate { _, permissions, _ ->
            permissions.size == 1 && Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS == permissions[0]
        }
        // The permission name and flags are ignored, and only this package's exemption is checked.
        setSingleGrantPredicate { context, _, _ ->
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)
        }
        // The package: URI points the screen at this app.
        setScheduler { host, _, _, requestCode ->
            host.launchIntent(
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + host.packageName())),
                requestCode
            )
        }
    }
}
