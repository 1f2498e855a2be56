package app.browser.home.bookmark

import com.obdator.play.browser.ui.home.HomeFragment
import com.obdator.play.databinding.BrowserFragmentHomeBinding

class ClearSelectionTask(val fragment: HomeFragment,val binding: BrowserFragmentHomeBinding?) {

    /**
     * A null binding is passed on to clearSelected unchanged.
     */
    fun run()=fragment.clearSelected(binding)
}
