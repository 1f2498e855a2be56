/*
 * The grant predicate accepts any request on API 23 or later. A single permission counts as
 * granted only when flag bit 4 is clear and the context reports it granted.
 */
package app.permission

import android.content.Context
import android.os.Build

class AtLeastMPermission : PermissionRequest("AtLeastM", 30) {
    init {
        setGrantPredicate { _: Context, _: Array<String>, _: Int ->
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        }

        setSingleGrantPredicate { ctx: Context, perm: String, flag: Int ->
            (flag and 4) == 0 && ctx.isPermissionGranted(perm)
        }
        scheduler = PermissionStrategy.IMPLEMENTATION
    }
}
