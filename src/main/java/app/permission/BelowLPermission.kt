package app.permission

import android.os.Build

class BelowLPermission : PermissionRequest("BelowL", 30) {
    init {
        // Serves every request below Android L, where permissions are held from install.
        setGrantPredicate { _, _, _ -> Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP }
        setSingleGrantPredicate(PermissionGrantChecker)
        scheduler = PermissionStrategy.IMPLEMENTATION
    }
}
