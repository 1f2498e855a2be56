/*
 * Hosts a PermissionRequester bound to this activity and forwards lifecycle, permission-result and
 * settings-result callbacks to it. On creation and on each new intent it drops pending fail
 * messages on the shared hub's UI handler. When the requester reports idle, the activity finishes
 * with no transition.
 */
package v3.arch.permissions

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.permission.ActivityHolder
import app.permission.PermissionGlobals
import app.permission.PermissionRequester

class PermissionHolderActivity : AppCompatActivity() {
  lateinit var handler : PermissionRequester

  override
  fun onActivityResult (requestCode : Int, resultCode : Int, data : Intent?) {
    handler.onSettingsActivityResult(requestCode)
  }

  override
  fun onCreate (savedInstanceState : Bundle?) {
    overridePendingTransition(0, 0)
    super.onCreate(savedInstanceState)
    // Any fail message still queued on the shared hub handler is removed before this activity sets
    // up its requester.
    PermissionGlobals.hub .let { hub -> hub.uiHandler.removeMessages(hub.msgFail) }

    handler = object : PermissionRequester(ActivityHolder(this@PermissionHolderActivity)) {
      override
      fun onIdle () {
        this@PermissionHolderActivity.finish()
        this@PermissionHolderActivity.overridePendingTransition(0, 0)
      }
    }
    handler.start()
  }

  override
  fun onDestroy () {
    handler.stop()
    super.onDestroy()
  }

  override
  fun onNewIntent (intent : Intent) {
    super.onNewIntent(intent)
    PermissionGlobals.hub .let { hub -> hub.uiHandler.removeMessages(hub.msgFail) }
    // The isInitialized check covers an intent that arrives before onCreate set the handler, and
    // no chain is polled while a request is running.
    if (::handler.isInitialized && !handler.requesting)
        PermissionGlobals.pollChain()?.let { chain -> handler.startChain(chain) }
  }

  override
  fun onPause () {
    handler.cancelIfFlagged()
    super.onPause()
  }

  override
  fun onRequestPermissionsResult (requestCode : Int, permissions : Array<String>, grantResults : IntArray) {
    handler.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override
  fun onRestart () {
    super.onRestart()
    handler.onResume()
  }

  override
  fun onStop () {
    super.onStop()
    handler.cancelIfNotFlagged()
  }
}
