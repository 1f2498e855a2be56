package app.permission

import android.content.Context
import android.content.Intent

/**
 * Host of the permission system: gives access to its context, launches intents
 * and requests runtime permissions.
 */
sealed class PermissionHost(val context: Context?) : PermissionKind() {

    fun packageName(): String? {
        return context?.packageName
    }

    /**
     * A null context counts as not alive, so callers need no separate null check before using the
     * host.
     */
    fun isContextAlive(): Boolean {
        return context?.isContextValid() ?: false
    }

    abstract fun launchIntent(intent: Intent, requestCode: Int)

    abstract fun requestRuntimePermissions(permissions: Array<out String>, requestCode: Int)
}
