/*
 * Defines a port with requestCode 60 for do-not-disturb access. It serves only a request made of
 * ACCESS_NOTIFICATION_POLICY alone and sends the user to the policy-access settings list.
 */
package app.permission

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings

class NotificationPolicyPermission : PermissionOptions("NotificationPolicy", 60) {
    init {
        // Do-not-disturb access is granted by a settings toggle, never by the system dialog.
        setGrantPredicate { _, permissions, _ ->
            permissions.size == 1 && Manifest.permission.ACCESS_NOTIFICATION_POLICY == permissions[0]
        }
        // NotificationManager reports whether this app holds policy access. The permission name
        // and flags play no part.
        setSingleGrantPredicate { context, _, _ ->
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).isNotificationPolicyAccessGranted
        }
        setScheduler { host, _, _, requestCode ->
            host.launchIntent(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), requestCode)
        }
    }
}
