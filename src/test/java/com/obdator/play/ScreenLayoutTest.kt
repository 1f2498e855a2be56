/*
 * On a 360x640 dp xhdpi screen with native graphics, MainActivity opens with one song in the media
 * store and read permission granted. Each of the four tabs is then selected, given time to settle,
 * and walked. The walk gathers every fault into one list: a shown clickable view with zero width
 * or height, or a nonblank text whose screen box meets one seen earlier. A failure therefore
 * reports all faults at once.
 */
package com.obdator.play

import android.Manifest
import android.graphics.Rect
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obdator.play.music.ui.MusicTabTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** At phone size, every control of the four tab pages has a size and no two texts overlap. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreenLayoutTest {
    @Test
    fun theTabPagesShowEveryControlWithoutOverlappingTexts() {
        Robolectric.setupContentProvider(MusicTabTest.OneSongMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val faults = mutableListOf<String>()
        for (tab in 0..3) {
            main.selectTab(tab)
            // The condition never holds, so this always idles all 100 rounds, about 7 s, giving
            // the page time to load.
            idleUntil { false }
            val page = main.supportFragmentManager.fragments.first { it.isVisible }.requireView()
            val texts = mutableListOf<Pair<TextView, Rect>>()
            fun walk(v: View) {
                // isShown is false if this view or any ancestor is not visible, so hidden subtrees
                // are skipped.
                if (!v.isShown) return
                val name = if (v.id > 0x7f000000) v.resources.getResourceEntryName(v.id) else v.javaClass.simpleName
                if (v.isClickable && (v.width == 0 || v.height == 0)) faults += "tab $tab: $name has no size"
                if (v is TextView && v.text.isNotBlank()) {
                    // Screen coordinates let boxes under different parents be compared.
                    val at = IntArray(2).also { v.getLocationOnScreen(it) }
                    val box = Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
                    // Rect.intersects needs an overlap of positive area, so texts that only share
                    // an edge pass.
                    texts.filter { Rect.intersects(it.second, box) }.forEach { faults += "tab $tab: '${it.first.text}' overlaps '${v.text}'" }
                    texts += v to box
                }
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(page)
        }
        assertEquals(emptyList<String>(), faults)
    }
}
