/*
 * The splash screen is built, its consent button pressed, and MainActivity is started from the
 * intent that press produced. Each of the four tabs is then selected in turn and must show its
 * page among the visible fragments.
 */
package com.obdator.play

import android.os.Looper
import com.obdator.play.browser.BrowseFragment
import com.obdator.play.me.MeFragment
import com.obdator.play.music.ui.AnyMusicFragment
import com.obdator.play.video.ui.AnyVideoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher screen asks for consent on first start, then the main screen's four tabs open. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun consentLeadsToTheMainScreenWhoseTabsOpenTheirPages() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.binding.actionButton.performClick()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The pages are listed in tab index order, so index i is what selectTab receives.
        val pages = listOf(AnyMusicFragment::class.java, AnyVideoFragment::class.java, BrowseFragment::class.java, MeFragment::class.java)
        pages.forEachIndexed { index, page ->
            main.selectTab(index)
            // Idling lets the tab's fragment transaction commit before visibility is read.
            shadowOf(Looper.getMainLooper()).idle()
            val shown = main.supportFragmentManager.fragments.filter { it.isVisible }.map { it::class.java.simpleName }
            // On failure the message lists what was visible.
            assertTrue("tab $index shows ${page.simpleName}: $shown", page.simpleName in shown)
        }
    }
}
