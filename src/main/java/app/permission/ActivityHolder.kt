/*
 * Adapts an Activity to PermissionHost, so that permission requests and intent launches go through
 * that Activity.
 */
package app.permission

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityCompat

/**
 * 包装Activity
 */
data class ActivityHolder(val activity: Activity) : PermissionHost(activity) {
    /**
     * The grant results come back to the Activity's onRequestPermissionsResult under this
     * requestCode.
     */
    override fun requestRuntimePermissions(permissions: Array<out String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    override fun launchIntent(intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
