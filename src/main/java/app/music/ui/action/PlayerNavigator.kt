/*
 * Callbacks a host implements so player screens can open pages and dialogs, pop to a fragment
 * class, and check bottom bar and playing-page visibility.
 */
package app.music.ui.action

import androidx.fragment.app.Fragment
import com.obdator.play.music.models.Music

interface PlayerNavigator {
    fun showAddPlaylistDialog(mus: List<Music>)
    fun openChildPage(child: Fragment)
    fun openOverPlayPage(parent: Fragment)
    fun showItemMoreDialog(mus: Music)
    fun openPlayingPage()
    fun popToFragment(fragmentClass: Class<out Fragment>)
    fun checkBottomBarShow(): Boolean
    fun checkPlayingPageShow(): Boolean
}
