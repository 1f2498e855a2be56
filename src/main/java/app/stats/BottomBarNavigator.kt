/*
 * Extends FragmentController with showing, hiding and a back-press check on the bottom bar.
 */
package app.stats

import app.ui.FragmentController

interface BottomBarNavigator : FragmentController {
    fun showBottomBar()
    fun hideBottomBar()
    fun onBackCheckBottomBarShow(): Boolean
}
