/*
 * Callable that, when run, sets the shared result reference to ERROR.
 */
package app.permission

import kotlin.jvm.internal.Ref
import v3.arch.permissions.PermissionResult

class ErrorResultAction(val result: Ref.ObjectRef<PermissionResult>) : () -> Unit {
    override fun invoke() {
        result.element = PermissionResult.ERROR
    }
}
