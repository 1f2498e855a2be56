package app.permission

import android.content.Context
import android.content.Intent

/** Host for a plain Context: intents start in a new task, and it can't ask for permissions. */
class ContextStarter(context: Context) : PermissionHost(context) {
    override fun launchIntent(intent: Intent, requestCode: Int) {
        context?.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun requestRuntimePermissions(permissions: Array<out String>, requestCode: Int) {
        throw UnsupportedOperationException("a plain Context can not request permissions")
    }
}
