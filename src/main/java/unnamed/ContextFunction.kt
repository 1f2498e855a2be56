package unnamed

import android.content.Context
import app.permission.PermissionsKt
import kotlin.jvm.internal.Lambda
import lib.content.permission.PermissionChecker

// Checks a permission for [context] with one of two checkers, chosen by [index].
class ContextFunction(@JvmField val index : Int, @JvmField val context : Any) : Lambda<Boolean>(1), (String) -> Boolean {
    override fun invoke (permission : String) : Boolean {
      // Index 0 checks with PermissionChecker, 1 with PermissionsKt; any other index throws
      // NullPointerException. context must be a Context.
      return when (index) {
        0 -> PermissionChecker.isPermissionGranted(context as Context, permission)
        1 -> PermissionsKt.isPermissionGranted(context as Context, permission)
        else -> throw NullPointerException()
      }
    }
}
