/*
 * Wraps a plain, non-fragment Activity as a PermissionSubject.
 */
package app.permission

import android.app.Activity

class ActivityRequestTarget(val activity: Activity) : PermissionSubject(activity)
