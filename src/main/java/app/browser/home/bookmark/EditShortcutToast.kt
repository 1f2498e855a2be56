/*
 * Shows the duplicate-shortcut message as a toast through the shared coroutine helper.
 */
package app.browser.home.bookmark

import app.util.file.CoroutineUtils

import com.obdator.play.R
import com.obdator.play.browser.ui.home.HomeFragment

class EditShortcutToast(val fragment: HomeFragment) {

    fun run() =CoroutineUtils.showToast(R.string.busiv_duplicate_shortcut)
}
