package unnamed

import android.content.Context
import app.permission.isPermissionGranted
import kotlin.jvm.internal.Lambda

// Checks a permission for [context] with one of two checkers, chosen by [index].
class ContextFunction(@JvmField val index : Int, @JvmField val context : Any) : Lambda<Boolean>(1), (String) -> Boolean {
    override fun invoke (permission : String) : Boolean {
      // Index 0 checks with PermissionChecker, 1 with PermissionsKt; any other index throws
      // NullPointerException. context must be a Context.
      return when (index) {
        0 -> (context as Context).isPermissionGranted(permission)
        1 -> (context as Context).isPermissionGranted(permission)
        else -> throw NullPointerException()
      }
    }
}
