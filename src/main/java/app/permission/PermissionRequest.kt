package app.permission

import android.content.Context

/**
 * A port of the permission engine. grantPredicate tells whether the port serves a request,
 * singleGrantPredicate whether one permission is held, and the scheduler how the request is made.
 * PermissionChecker tries the registered ports in descending requestCode order.
 */
open class PermissionRequest(
    var label: String? = null,
    var requestCode: Int = 0,
    grantPredicate: ((Context, Array<String>, Int) -> Boolean)? = null,
    singleGrantPredicate: ((Context, String, Int) -> Boolean)? = null,
    var scheduler: PermissionImpl? = null,
) {
    private var grant = grantPredicate
    private var singleGrant = singleGrantPredicate

    val grantPredicate get() = grant
    val singleGrantPredicate get() = singleGrant

    /** Flags this port adds to the flags of every chain it serves. */
    open val extraFlags: Int
        get() = 0

    fun setGrantPredicate(predicate: (Context, Array<String>, Int) -> Boolean) {
        grant = predicate
    }

    fun setSingleGrantPredicate(predicate: (Context, String, Int) -> Boolean) {
        singleGrant = predicate
    }

    /** The port asks through its host: a settings screen or the system dialog. */
    fun setScheduler(launch: (PermissionHost, Array<String>, Int, Int) -> Unit) {
        scheduler = MComplexImpl(launch)
    }

    fun checkGranted(context: Context, permissions: Array<out String>, flags: Int): Boolean =
        grant?.invoke(context, arrayOf(*permissions), flags) ?: false

    fun isSingleGranted(context: Context, permission: String, flags: Int): Boolean =
        singleGrant?.invoke(context, permission, flags) ?: false

    fun resolveFlags(subject: PermissionSubject, permissions: Array<out String>, flags: Int): Int =
        flags or extraFlags

    /** Only a scheduler that launches something needs a host to receive the answer. */
    fun needsHost(): Boolean = scheduler is MComplexImpl

    /** Answers at once, without a host; a port whose scheduler needs one fails here. */
    fun request(host: PermissionHost, permissions: Array<out String>, flags: Int, requestCode: Int): PermissionResult2 =
        (scheduler as? PreMSimpleImpl)?.check?.invoke(host, arrayOf(*permissions), flags) ?: FailedResult

    /** Launches the request through the host; the answer comes back to the host's callbacks. */
    fun createScheduler(host: PermissionHost, permissions: Array<out String>, flags: Int, requestCode: Int) {
        (scheduler as? MComplexImpl)?.launch?.invoke(host, arrayOf(*permissions), flags, requestCode)
    }
}
