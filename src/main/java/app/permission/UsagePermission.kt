/*
 * Defines the usage-stats access option, which Android grants through app ops and a settings
 * screen rather than a runtime dialog.
 */
package app.permission

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.provider.Settings

class UsagePermission : PermissionOptions("Usage", 60) {
    init {
        // Applies only when the request is exactly the single usage-stats permission.
        setGrantPredicate { _, permissions, _ ->
            permissions.size == 1 && Manifest.permission.PACKAGE_USAGE_STATS == permissions[0]
        }
        setSingleGrantPredicate { context, _, _ ->
            val appOpsManager: AppOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            var mode: Int = appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.packageName)

            // A default app-op mode falls back to the ordinary permission check, where 0 means
            // granted.
            if (mode == AppOpsManager.MODE_DEFAULT) {
                mode = context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS)
                mode == 0
            } else mode == AppOpsManager.MODE_ALLOWED
        }
        // Sends the user to usage-access settings; the request code returns the outcome through
        // the fragment's activity result.
        setScheduler { holderTarget, _, _, requestCode ->
            holderTarget.launchIntent(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode)
        }
    }
}
