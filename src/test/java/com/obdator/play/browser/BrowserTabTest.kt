package com.obdator.play.browser

import android.os.Looper
import android.view.inputmethod.EditorInfo
import com.obdator.play.MainActivity
import com.obdator.play.browser.ui.home.HomeFragment
import com.obdator.play.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An address typed in the browser tab's search box loads in its web view. */
@RunWith(RobolectricTestRunner::class)
class BrowserTabTest {
    @Test
    fun aTypedAddressLoads() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectTab(2)
        var home: HomeFragment? = null
        idleUntil {
            // The home fragment is captured inside the wait, so the test keeps the one that first
            // had a view.
            home = main.supportFragmentManager.fragments.filterIsInstance<BrowseFragment>().firstOrNull()?.mHomeFragment
            home?.view != null
        }
        val search = home!!.browserFragmentHomeSearchEt()!!
        search.setText("example.com")
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        // Runs the work queued on the main thread, so the load started by the Go action has
        // happened before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("http://example.com", shadowOf(home!!.browserWebview()).lastLoadedUrl)
    }
}
