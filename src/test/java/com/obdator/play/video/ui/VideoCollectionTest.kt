/*
 * Creates a collection through the video tab's name dialog and checks that the collections page
 * gains exactly one row. The count is read before the collection is created, so collections
 * already stored do not matter: the check compares against that count plus one.
 */
package com.obdator.play.video.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.MainActivity
import com.obdator.play.R
import com.obdator.play.idleUntil
import com.obdator.play.databinding.FragmentAnyVideoBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A collection created from the video tab is listed on its collections page. */
@RunWith(RobolectricTestRunner::class)
class VideoCollectionTest {
    @Test
    fun aCreatedCollectionIsListed() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // selectTab(1) switches MainActivity to the video tab, whose fragment is polled for until
        // it has a view.
        main.selectTab(1)
        var tab: AnyVideoFragment? = null
        idleUntil {
            tab = main.supportFragmentManager.fragments.filterIsInstance<AnyVideoFragment>().firstOrNull()
            tab?.view != null
        }
        val binding = tab!!._binding as FragmentAnyVideoBinding
        // Page 2 of the tab's pager holds VideoCollectFragment. Its list is awaited until an
        // adapter is set, so the count taken next comes from the loaded page.
        binding.viewPager.currentItem = 2
        var list: RecyclerView? = null
        idleUntil {
            list = tab!!.childFragmentManager.fragments.filterIsInstance<VideoCollectFragment>().firstOrNull()
                ?.view?.findViewById(R.id.video_collect_recycler_view)
            list?.adapter != null
        }
        val before = list!!.adapter!!.itemCount

        // imageOne in the tab's binding opens the name dialog, and input_text_view submits
        // Holidays.
        binding.imageOne.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.input_edit_text).setText("Holidays")
        dialog.findViewById<View>(R.id.input_text_view).performClick()

        idleUntil { list!!.adapter!!.itemCount == before + 1 }
        assertEquals(before + 1, list!!.adapter!!.itemCount)
    }
}
