/*
 * Contract for setting up, toggling, refreshing and checking a bottom bar's visibility.
 */
package app.splash

interface BottomBarController {
    fun initBottomBar()
    fun hideBottomBar()
    fun showBottomBar()
    fun refreshBottomBar()
    fun isBottomBarVisible(): Boolean
}
