/*
 * Opens tab 3 of MainActivity and taps the two sections in turn. It reads the message of the
 * AlertDialog each tap opens, dismissing the dialog before the next tap. The messages must equal
 * the policy and terms URL strings, in that order.
 */
package com.obdator.play.me

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import com.obdator.play.MainActivity
import com.obdator.play.R
import com.obdator.play.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Me page's two sections open the privacy policy and the terms of service. */
@RunWith(RobolectricTestRunner::class)
class MePageTest {
    @Test
    fun itsSectionsOpenThePolicyAndTheTerms() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectTab(3)
        idleUntil { main.findViewById<View?>(R.id.first_section)?.isShown == true }

        val shown = listOf(R.id.first_section, R.id.second_section).map { section ->
            main.findViewById<View>(section).performClick()
            // Runs the queued main-thread work, so the dialog from the click exists before the
            // newest dialog is read.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            shadowOf(dialog).message.toString().also { dialog.dismiss() }
        }

        assertEquals(listOf(main.getString(R.string.care_link_privacy_url), main.getString(R.string.care_link_term_of_service_url)), shown)
    }
}
