/*
 * Checks whether one permission counts as granted, using the flags and the platform level.
 */
package app.permission

import android.content.Context
import android.os.Build

object PermissionGrantChecker : (Context, String, Int) -> Boolean {
    /**
     * The order of the checks matters. Flag 4 forces false first. Below M the result is true
     * unless flag 2 asks for a real check. On M and above it is true if targetSdkVersion is below
     * M or the permission is granted.
     */
    override operator fun invoke(context: Context, permission: String, flags: Int): Boolean =
        when {
            // 标志4: 视为未授权
            (flags and 4) != 0 -> false

            // M以下: 仅在标志2时检查权限
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> if ((flags and 2) != 0) {
                context.isPermissionGranted(permission)
            } else true

            // M及以上: targetSdk低于M或已授权
            context.applicationInfo?.targetSdkVersion?.let { version ->
                version < Build.VERSION_CODES.M
            } == true || context.isPermissionGranted(permission) -> true

            else -> false
        }
}
