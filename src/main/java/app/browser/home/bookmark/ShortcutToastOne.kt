/*
 * Shows the add-shortcut success toast after a new shortcut with unchanged URL and name is saved.
 */
package app.browser.home.bookmark

import app.util.file.CoroutineUtils

import com.obdator.play.R
import com.obdator.play.browser.ui.home.HomeFragment

class ShortcutToastOne(private val fragment: HomeFragment) {
    fun execute() {
        CoroutineUtils.showToast(R.string.add_shortcut_success)
    }
}
