package app.permission

import android.content.pm.PackageManager
import android.os.Build

object PermissionStrategy {

    /**
     * The [PermissionImpl] for this device: runtime permission requests on Android M and above,
     * a check of the permissions on older versions.
     */
    @JvmField
    val IMPLEMENTATION: PermissionImpl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // The third argument is unused; the request code routes the answer back to
        // onRequestPermissionsResult.
        MComplexImpl { t, permissions, _, requestCode ->
            t.requestRuntimePermissions(permissions, requestCode)
        }
    } else
        PreMSimpleImpl { t, permissions, flags ->
            // Flags 4 and 2 choose the check that splits the permissions; without either all go to the first list
            val checkGranted = (flags and 4) != 0
            if (!checkGranted && (flags and 2) == 0) {
                GrantedResult(permissions.toList())
            } else {
                val context = t.context
                // Without a context, or when checks aren't possible, no list can be built.
                if (context != null && canCheckPermissions(context)) {
                    // Flag 4 wins when both are set: 6 checks grants, 2 alone checks whether the
                    // manifest declares each permission.
                    val predicate: (String) -> Boolean = if (checkGranted) {
                        { permission ->
                            context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                        }
                    } else {
                        { permission ->
                            context.packageManager
                                .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                                .requestedPermissions?.contains(permission) == true
                        }
                    }
                    val (matching, rest) = permissions.partition(predicate)
                    // An empty match yields DeniedResult holding every permission.
                    if (matching.isNotEmpty()) GrantedResult(matching, rest) else DeniedResult(rest)
                } else {
                    ErrorResult
                }
            }
        }
}
