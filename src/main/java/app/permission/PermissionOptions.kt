/*
 * Passes every constructor argument, all of them optional, unchanged to PermissionRequest, and
 * fixes extraFlags at 1 for this class and for subclasses that do not override it.
 */
package app.permission

import android.content.Context

open class PermissionOptions constructor (
    label: String? = null,
    requestCode: Int = 0,
    grantPredicate: ((context: Context, permissions: Array<out String>, grantResult: Int) -> Boolean)? = null,
    singleGrantPredicate: ((context: Context, permission: String, grantResult: Int) -> Boolean)? = null,
    scheduler: PermissionImpl? = null
) : PermissionRequest(label, requestCode, grantPredicate, singleGrantPredicate, scheduler) {

  override val extraFlags: Int
    get() = 1

}
