/*
 * Adapts a framework android.app.Fragment to PermissionHost, so runtime permission requests (API
 * 23 and above) and settings intents go through that fragment, which then receives their results.
 */
package app.permission

import android.app.Fragment
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi

internal data class FragmentHolder(
    private val fragment: Fragment
) : PermissionHost(fragment.activity) {

  @RequiresApi(Build.VERSION_CODES.M)
  override fun requestRuntimePermissions(permissions: Array<out String>, requestCode: Int) {
    return fragment.requestPermissions(permissions, requestCode)
  }

  override fun launchIntent(intent: Intent, requestCode: Int) {
    fragment.startActivityForResult(intent, requestCode)
  }

}
