package app.permission

import android.content.Context
import android.content.pm.PackageManager

/** How a port makes its request: through a host, or by a check that answers at once. */
sealed class PermissionImpl : PermissionBase()

/** Launches the request through the host (system dialog or settings screen). */
class MComplexImpl(val launch: (PermissionHost, Array<String>, Int, Int) -> Unit) : PermissionImpl()

/** Answers without a host, from what the package manager reports. */
class PreMSimpleImpl(val check: (PermissionHost, Array<String>, Int) -> PermissionResult2) : PermissionImpl()

/** Whether this app's package, and so its grants, can be read. */
internal fun canCheckPermissions(context: Context): Boolean =
    try {
        context.packageManager.getPackageInfo(context.packageName, 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
