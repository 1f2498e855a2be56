/*
 * Handles a request made of exactly the one LOCATION_HARDWARE permission. It counts as granted
 * below API 26, or when the GPS provider is enabled. Its scheduler opens the system location
 * source settings with the request code it is given.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build

class GpsPermission : PermissionOptions("LocationPort", 60) {
    init {
        setGrantPredicate { _: Context, permissions: Array<String>, _: Int ->
            permissions.size == 1 && permissions.contains("android.permission.LOCATION_HARDWARE")
        }
        setSingleGrantPredicate { context: Context, _: String, _: Int ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                true
            } else {
                val manager = context.getSystemService("location") as LocationManager
                manager.isProviderEnabled("gps")
            }
        }
        setScheduler { host: PermissionHost, _: Array<String>, _: Int, code: Int ->
            host.launchIntent(Intent("android.settings.LOCATION_SOURCE_SETTINGS"), code)
        }
    }
}
