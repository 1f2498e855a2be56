/*
 * The AndroidX version of FrameworkHoldFragmentFactory. It adds a headless SupportHoldFragment and
 * caches it in hub.supportHolders by FragmentManager.
 */
package app.permission

import androidx.fragment.app.FragmentManager
import v3.arch.permissions.SupportHoldFragment

class SupportHoldFragmentFactory(
    private val fragmentManager: FragmentManager,
    private val hub: RequestManager,
    session: Session
) : () -> SupportHoldFragment {
    override fun invoke(): SupportHoldFragment {
        val holds = SupportHoldFragment()
        fragmentManager.beginTransaction()
            .add(holds, "SupportHoldFragment").commitAllowingStateLoss()
        // The cache covers the gap before the commit runs, when findFragmentByTag cannot yet find
        // the fragment.
        hub.supportHolders[fragmentManager] = holds
        // Queues msgRemoveManager for this manager on the UI handler.
        hub.uiHandler.obtainMessage(hub.msgRemoveManager, fragmentManager).sendToTarget()
        return holds
    }
}
