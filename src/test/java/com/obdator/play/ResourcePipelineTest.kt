/*
 * The song-info layout is inflated through its view binding under AppTheme. The layout and view
 * ids are compared with fixed numbers, so any change in how resources are numbered fails this
 * test.
 */
package com.obdator.play

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.obdator.play.databinding.FragmentSongInfoBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The resource pipeline every screen rests on: aapt's table keeps the numbers the bindings write. */
@RunWith(RobolectricTestRunner::class)
class ResourcePipelineTest {

    @Test
    fun songInfoScreenInflatesUnderTheAppThemeWithItsPinnedIds() {
        // AppTheme is applied so the theme attributes the layout uses can resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = FragmentSongInfoBinding.inflate(LayoutInflater.from(context))

        assertEquals(2131558528, R.layout.fragment_song_info)
        assertEquals(2131361887, binding.titleText.id)
        assertEquals(2131362554, binding.descriptionText.id)
        // This id is looked up in the inflated tree rather than taken from the binding.
        assertSame(binding.toolbar, binding.root.findViewById(2131362628))
        assertEquals("fragment_song_info", context.resources.getResourceEntryName(2131558528))
    }
}
