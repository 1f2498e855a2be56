package app.permission

import android.os.Build

class BelowMPermission : PermissionRequest("BelowM", 30) {
    init {
        // Serves every request below Android M, where permissions are held from install.
        setGrantPredicate { _, _, _ -> Build.VERSION.SDK_INT < Build.VERSION_CODES.M }
        setSingleGrantPredicate(PermissionGrantChecker)
        scheduler = PermissionStrategy.IMPLEMENTATION
    }
}
