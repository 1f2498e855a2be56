/*
 * Creates a song sheet from MainActivity's music tab and checks that the song-sheet page then
 * lists exactly one entry. Each lookup is polled with idleUntil, because the fragments and their
 * views appear only after the main looper has run.
 */
package com.obdator.play.music.ui.playlit

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.MainActivity
import com.obdator.play.R
import com.obdator.play.idleUntil
import com.obdator.play.music.ui.AnyMusicFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A song sheet created from the music tab's song-sheet page is listed there. */
@RunWith(RobolectricTestRunner::class)
class SongSheetTest {
    @Test
    fun aCreatedSheetIsListed() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // image_one is tapped only after AnyMusicFragment has a view; the tap opens the song-sheet
        // page, found among the tab's child fragments.
        idleUntil { main.supportFragmentManager.fragments.any { it is AnyMusicFragment && it.view != null } }
        main.findViewById<View>(R.id.image_one).performClick()
        var page: SongSheetFragment? = null
        idleUntil {
            page = main.supportFragmentManager.fragments.filterIsInstance<AnyMusicFragment>().first()
                .childFragmentManager.fragments.filterIsInstance<SongSheetFragment>().firstOrNull()
            page?.view != null
        }
        // Tapping the empty state opens the name dialog, and input_text_view submits the typed
        // name.
        page!!.requireView().findViewById<View>(R.id.empty_state_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.input_edit_text).setText("Road trip")
        dialog.findViewById<View>(R.id.input_text_view).performClick()

        var list: RecyclerView? = null
        // The page's song_list is looked up on every poll until its adapter holds the new sheet.
        idleUntil {
            list = page!!.view?.findViewById(R.id.song_list)
            list?.adapter?.itemCount == 1
        }
        assertEquals(1, list?.adapter?.itemCount)
    }
}
