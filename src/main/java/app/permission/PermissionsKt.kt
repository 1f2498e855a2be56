/*
 * Context extensions that build a permission request, choosing its target by the kind of context,
 * and send it once the caller's configuration block has run. The other helpers check whether a
 * permission is granted and whether an Activity is still usable. They also decide whether to show
 * a rationale, which needs a cached reflective PackageManager call when the context is not an
 * Activity.
 */
package app.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Method

/**
 * Cached after the first successful lookup so that reflection runs only once, and shared by every
 * call in the process.
 */
var shouldShowRationaleMethod: Method? = null

/**
 * FragmentActivity must be tested before Activity because it is a subclass of it.
 */
fun Context.createRequest(vararg permissions: String): PermissionRequest2 {
    return when(this) {
        is FragmentActivity -> PermissionRequest2(FragmentActivityTarget(this), permissions)
        is Activity -> PermissionRequest2(ActivityRequestTarget(this), permissions)
        else -> PermissionRequest2(ContextPermissionSubject(this), permissions)
    }
}

fun Context.requestPermission(permission: String, block: PermissionRequest2.() -> Unit) {
    val s = createRequest(permission)
    s.block()
    s.request()
}

fun Fragment.requestPermissionFromFragment(permission: String, block: PermissionRequest2.() -> Unit) {
    // Does nothing when the fragment is not attached to an activity.
    activity?.createRequest(permission)?.let {
        it.block()
        it.request()
    }
}

fun Context.isPermissionGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * A context that is not an Activity is always reported as valid.
 */
fun Context.isContextValid(): Boolean {
    if (this is Activity) {
        if (isFinishing)
            return false
        if (isDestroyed)
            return false
    }
    return true
}

fun Context.shouldShowRationale(permission: String): Boolean {
    if (this is Activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
    }
    try {
        if (shouldShowRationaleMethod == null) {
            shouldShowRationaleMethod = PackageManager::class.java.getDeclaredMethod("shouldShowRequestPermissionRationale", String::class.java)
        }
        // Any failure, such as a missing method or a null result on the cast, falls through to
        // false.
        return shouldShowRationaleMethod?.invoke(packageManager, permission) as Boolean
    } catch (e: Throwable) {
        // reflective lookup or call failed, report no rationale
    }
    return false
}

/**
 * True when the port that serves these permissions reports every one of them as held.
 */
fun Context.checkPermissions(permissions: Array<out String>): Boolean {
    val checker = PermissionGlobals.requester
    return !checker.hasMissingPermission(this, checker.findMatchingPort(this, permissions, 0), permissions, 0)
}
