/*
 * Gives a PermissionRequester a support Fragment as its host and forwards permission results,
 * settings results and lifecycle callbacks to it. The requester is created and started on attach
 * and stopped on detach. beginCall starts the next polled PermissionChain only when the requester
 * exists and is idle.
 */
package v3.arch.permissions

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.permission.PermissionChain
import app.permission.PermissionGlobals
import app.permission.PermissionRequester
import app.permission.SupportFragmentHolder

class SupportHoldFragment : Fragment() {
  private lateinit var handler : PermissionRequester

  /**
   * pollChain is reached only after both checks pass, so no chain is taken while the requester is
   * unset or still requesting.
   */
  fun beginCall () { if (::handler.isInitialized && !handler.requesting) PermissionGlobals.pollChain()?.let(::inCall) }
  fun inCall (chain : PermissionChain) { handler.startChain(chain) }

  override
  fun onActivityResult (requestCode : Int, resultCode : Int, data : Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    handler.onSettingsActivityResult(requestCode)
  }

  override
  fun onAttach (context : Context) {
    super.onAttach(context)
    // Each attach builds a fresh requester, so a re-attach after onDetach's stop gets a new
    // instance.
    handler = PermissionRequester(SupportFragmentHolder(this))
    handler.start()
  }

  override
  fun onDetach () {
    handler.stop()
    super.onDetach()
  }

  override
  fun onPause () {
    // Cancelling is split by the requester's flag: flagged requests are cancelled here on pause,
    // and the rest in onStop.
    handler.cancelIfFlagged()
    super.onPause()
  }

  override public
  fun onRequestPermissionsResult (requestCode : Int, permissions : Array<String>, grantResults : IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    handler.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override
  fun onResume () {
    super.onResume()
    handler.onResume()
  }

  override
  fun onStop () {
    super.onStop()
    handler.cancelIfNotFlagged()
  }
}
