package app.permission

import android.content.Context
import androidx.fragment.app.FragmentActivity

/** What a request is made from; it decides which host receives the answer. */
sealed class PermissionSubject(val context: Context) {
    open class ActivityTarget(activity: FragmentActivity) : PermissionSubject(activity)
}
