/*
 * Adapts an androidx Fragment to PermissionHost, sending permission requests and settings intents
 * through the fragment so that its callbacks receive the results.
 */
package app.permission

import android.content.Intent
import androidx.fragment.app.Fragment

internal data class SupportFragmentHolder(
    private val fragment: Fragment
) : PermissionHost(fragment.activity) {

  override fun requestRuntimePermissions(permissions: Array<out String>, requestCode: Int) {
    return fragment.requestPermissions(permissions, requestCode)
  }

  override fun launchIntent(intent: Intent, requestCode: Int) {
    fragment.startActivityForResult(intent, requestCode)
  }

}
