/*
 * Creates the headless framework PermissionFragment that hosts permission requests for an
 * Activity. It also caches the fragment in the hub, keyed by its FragmentManager.
 */
package app.permission

import android.app.FragmentManager

class FrameworkHoldFragmentFactory(
    private val fragmentManager: FragmentManager,
    private val hub: RequestManager,
    session: Session
) : () -> PermissionFragment {
    override fun invoke(): PermissionFragment {
        val holds = PermissionFragment()
        fragmentManager.beginTransaction()
            .add(holds, "FrameworkHoldFragment")
            .commitAllowingStateLoss()
        // A commit is applied later, so findFragmentByTag cannot see the new fragment yet. This
        // cache lets a second request in the meantime reuse the same instance instead of adding
        // another.
        hub.frameworkHolders[fragmentManager] = holds
        // Queues msgRemoveManager for this manager on the UI handler, so it is handled after the
        // current work finishes.
        hub.uiHandler.obtainMessage(hub.msgRemoveManager, fragmentManager).sendToTarget()
        return holds
    }
}
