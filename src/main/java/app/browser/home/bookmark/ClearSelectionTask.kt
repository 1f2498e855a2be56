/*
 * Clears the home fragment's selected items through its binding, so it does nothing while no
 * binding exists.
 */
package app.browser.home.bookmark

import com.obdator.play.browser.ui.home.HomeFragment
import com.obdator.play.databinding.BrowserFragmentHomeBinding

class ClearSelectionTask(val fragment: HomeFragment,val binding: BrowserFragmentHomeBinding?) {

    /**
     * A null binding clears nothing.
     */
    fun run() = binding?.let { fragment.clearSelected(it) }
}
