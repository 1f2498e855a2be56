/*
 * Fragment that builds a PermissionRequester around itself when attached and passes lifecycle
 * events and request results on to it. handler is set in onAttach, before any other callback that
 * uses it.
 */
package app.permission

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Build

class PermissionFragment : Fragment() {

    /**
     * Replaced on each attach, so state from an earlier attach is not kept.
     */
    lateinit var handler: PermissionRequester

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the request code is passed on; the result code and intent are dropped.
        handler.onSettingsActivityResult(requestCode)
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)

        // On M and above the Context overload also runs and its super call reaches this method, so
        // this guard stops a second requester from being built.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            handler = PermissionRequester(FragmentHolder(this))
            handler.start()
        }
    }

    override fun onDetach() {
        // Stopped before the framework detach so the requester ends while the fragment is still
        // attached.
        handler.stop()
        super.onDetach()
    }

    override fun onPause() {
        // Pause and stop each cancel under the opposite flag state, so a flagged request is
        // cancelled at pause and any other at the following stop.
        handler.cancelIfFlagged()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handler.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        handler.onResume()
    }

    override fun onStop() {
        handler.cancelIfNotFlagged()
        super.onStop()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        handler = PermissionRequester(FragmentHolder(this))
        handler.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
