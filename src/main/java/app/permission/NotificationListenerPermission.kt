/*
 * Defines a port with requestCode 60 for notification-listener access. It serves only a request
 * made of BIND_NOTIFICATION_LISTENER_SERVICE alone and sends the user to the listener settings
 * list to grant it.
 */
package app.permission

import android.Manifest
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

class NotificationListenerPermission : PermissionOptions("NotificationListener", 60) {
    init {
        // Granted when the user has enabled this app as a notification listener.
        setGrantPredicate { _, permissions, _ ->
            permissions.size == 1 && Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE == permissions[0]
        }
        // The name and flags are ignored: only this package appearing in the enabled list counts.
        setSingleGrantPredicate { context, _, _ ->
            NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
        }
        setScheduler { host, _, _, requestCode ->
            host.launchIntent(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode)
        }
    }
}
