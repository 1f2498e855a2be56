package app.permission

import androidx.fragment.app.FragmentActivity

// this class represent a target of androidx FragmentActivity
internal data class FragmentActivityTarget(val activity: FragmentActivity) :
        PermissionSubject.ActivityTarget(activity) {
}
