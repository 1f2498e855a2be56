/*
 * Hosts the four top-level tabs in one container and switches between them with show and hide
 * rather than replace, so each tab's fragment stays alive once added. It also animates the tab bar
 * and the navigation-bar area as the BottomBarController. selectTab maps an index to a tag in
 * tabTags, a status bar style and a fragment class, and finds fragments by tag so that ones
 * restored after recreation are reused. The visibility checks compare current layoutParams heights
 * with the full height, so a bar counts as visible only when fully expanded and counts as hidden
 * mid-animation.
 */
package com.obdator.play

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import app.splash.BottomBarController
import app.splash.BottomBarHeightUpdater
import app.splash.BottomPanelHeightUpdater
import app.splash.DarkStatusBarConfig
import app.splash.LightStatusBarConfig
import app.splash.LightStatusBarConfigAlt
import app.splash.LightStatusBarConfigExtra
import app.splash.TopBarHeightUpdater
import com.obdator.play.base.AnyPlayBaseActivity
import com.obdator.play.browser.BrowseFragment
import com.obdator.play.databinding.ActivityMainBinding
import com.obdator.play.me.MeFragment
import com.obdator.play.music.ui.AnyMusicFragment
import com.obdator.play.video.ui.AnyVideoFragment
import j.b.c.s.tab.OnTabSelectListener
import j.b.c.s.tab.SimpleTabEntity
import com.zackratos.ultimatebarx.ultimatebarx.addNavigationBarBottomPadding
import com.zackratos.ultimatebarx.ultimatebarx.getStatusBar
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import com.zackratos.ultimatebarx.ultimatebarx.statusBar
import kotlin.LazyThreadSafetyMode

class MainActivity : AnyPlayBaseActivity<ActivityMainBinding>(), BottomBarController {
    companion object {
        const val defaultTab = 0
    }
    /**
     * Index order must match the tab order given to setTabData and the when branches in selectTab,
     * because the tab position is used directly as the index here.
     */
    val tabTags = arrayOf("MUSIC", "VIDEO", "DOWNLOAD", "MINE")
    /**
     * This is a float in pixels; isBottomBarVisible truncates it with toInt, so a value of 56.7 is
     * compared as 56.
     */
    private val tabBarHeight by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimension(R.dimen.tab_bar_height)
    }
    /**
     * Each of these animators is built on first use and the same instance is reused by every later
     * start.
     */
    private val tabBarShowAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ValueAnimator.ofFloat(0F, tabBarHeight).apply {
            duration = 180
            interpolator = DecelerateInterpolator()
            addUpdateListener(TopBarHeightUpdater(this@MainActivity))
        }
    }

    private val tabBarHideAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ValueAnimator.ofFloat(tabBarHeight, 0F).apply {
            duration = 180
            interpolator = AccelerateInterpolator()
            addUpdateListener(TopBarHeightUpdater(this@MainActivity))
        }
    }
    /**
     * navigationBarHeight is read once, when this animator is first built, and that value stays
     * fixed in the animator afterwards.
     */
    private val navBarShowAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ValueAnimator.ofFloat(0F, navigationBarHeight.toFloat()).apply {
            duration = 180
            interpolator = DecelerateInterpolator()
            addUpdateListener(BottomPanelHeightUpdater(this@MainActivity))
        }
    }
    private val navBarHideAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ValueAnimator.ofFloat(navigationBarHeight.toFloat(), 0F).apply {
            duration = 180
            interpolator = AccelerateInterpolator()
            addUpdateListener(BottomBarHeightUpdater(this@MainActivity))
        }
    }

    /**
     * Hides both bars, but starts each hide animator only when its bar is currently at full
     * height.
     */
    override fun initBottomBar() {
        if (isBottomBarVisible()) {
            tabBarHideAnimator.start()
        }
        if (isNavigationBarShown()) {
            navBarHideAnimator.start()
        }
    }
    /**
     * An exact height match is required, so any partial height returns false and showBottomBar
     * will start the show animation from 0 again.
     */
    override fun isBottomBarVisible() = binding.tabLayout
        .layoutParams.height == tabBarHeight.toInt()

    /**
     * Restores only the navigation-bar area; the tab bar is left in whatever state it is in.
     */
    override fun refreshBottomBar() {
        if (!isNavigationBarShown()) {
            navBarShowAnimator.start()
        }
    }

    override fun hideBottomBar() {
        if (isBottomBarVisible()) {
            tabBarHideAnimator.start()
        }
    }

    /**
     * With no enabled back callbacks, the task is sent to the background instead of the activity
     * finishing, so the activity and its tab fragments stay alive.
     */
    override fun onBackPressed() {
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else {
            moveTaskToBack(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBar {
            transparent()
            light = true
        }
        navigationBar {
            transparent()
            light = true
        }
        // A local extension gives direct access to the binding's views; it runs on every onCreate,
        // including after recreation.
        fun ActivityMainBinding.setupTabBar() {
            tabContainer.addNavigationBarBottomPadding()
            // Positions 0 to 3 here are the indices that the listener passes to selectTab.
            tabLayout.setTabData(listOf(
                SimpleTabEntity(
                    getString(R.string.music),
                    R.drawable.ic_music_alt_fill,
                    R.drawable.ic_music_alt_solid,
                ),
                SimpleTabEntity(
                    getString(R.string.video),
                    R.drawable.ic_play_alt_fill,
                    R.drawable.ic_play_alt_solid
                ),
                SimpleTabEntity(
                    getString(R.string.download),
                    R.drawable.ic_browser,
                    R.drawable.ic_browser_solid,
                ),
                SimpleTabEntity(
                    getString(R.string.me),
                    R.drawable.ic_me_fill,
                    R.drawable.ic_me_solid,
                )
            ))
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    selectTab(position)
                }

                // Reselecting the current tab does nothing.
                override fun onTabReselect(position: Int) {
                }
            })
            // Runs on every onCreate; after recreation, the tag lookup in selectTab finds the
            // restored fragment instead of creating a new one.
            selectTab(defaultTab)
        }
        binding.setupTabBar()
    }

    fun isNavigationBarShown() = binding.tabContainer
        .layoutParams.height == navigationBarHeight

    fun selectTab(index: Int) {
        val tag = tabTags[index]
        // Each branch first applies that tab's status bar style, then reuses the fragment already
        // registered under the tag or constructs a new one.
        val target: Fragment? = when (index) {
            0 -> {
                getStatusBar(LightStatusBarConfigAlt)
                supportFragmentManager.findFragmentByTag(tag) ?: AnyMusicFragment()
            }
            1 -> {
                getStatusBar(LightStatusBarConfigExtra)
                supportFragmentManager.findFragmentByTag(tag) ?: AnyVideoFragment()
            }
            2 -> {
                getStatusBar(DarkStatusBarConfig)
                supportFragmentManager.findFragmentByTag(tag) ?: BrowseFragment()
            }
            3 -> {
                getStatusBar(LightStatusBarConfig)
                supportFragmentManager.findFragmentByTag(tag) ?: MeFragment()
            }
            else -> null
        }
        if (target == null) {
            return
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Show the target if it is already added and hide every other tab
        var shown = false
        for (tabTag in tabTags) {
            val fragment = supportFragmentManager.findFragmentByTag(tabTag)
            // A freshly constructed target is never registered in the manager yet, so it can only
            // fall through to the add below.
            if (target == fragment) {
                fragmentTransaction.show(target)
                shown = true
            } else if (fragment != null) {
                fragmentTransaction.hide(fragment)
            }
        }
        if (!shown) {
            fragmentTransaction.add(R.id.container, target, tag)
        }
        // When isStateNotSaved() returns false, the transaction is dropped: no show, hide or add
        // happens, although the status bar style above has already been applied.
        if (isStateNotSaved()) {
            fragmentTransaction.commit()
        }
    }
    override fun createBinding() = ActivityMainBinding.inflate(layoutInflater)

    /**
     * Each bar is checked separately, so only the bars not already at full height are animated.
     */
    override fun showBottomBar() {
        if (!isBottomBarVisible()) {
            tabBarShowAnimator.start()
        }
        if (!isNavigationBarShown()) {
            navBarShowAnimator.start()
        }
    }
}
