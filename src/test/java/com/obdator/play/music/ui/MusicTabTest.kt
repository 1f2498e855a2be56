package com.obdator.play.music.ui

import android.Manifest
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.OneRowMediaStore
import com.obdator.play.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Once storage may be read, the music tab scans the device's songs and lists them. */
@RunWith(RobolectricTestRunner::class)
class MusicTabTest {
    /** The media store of this test: one song, in one genre. */
    class OneSongMediaStore : OneRowMediaStore(mapOf(
        "_id" to 5L, "title" to "Song", "_display_name" to "song.mp3", "artist_id" to 1L, "artist" to "Artist",
        "album_id" to 2L, "album" to "Album", "_data" to "/sdcard/Music/song.mp3", "duration" to 180_000L,
        "date_modified" to 0, "_size" to 16L, "mime_type" to "audio/mpeg", "name" to "Pop"
    ))

    @Test
    fun theDevicesSongsAreListed() {
        Robolectric.setupContentProvider(OneSongMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AnyMusicFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        var list: RecyclerView? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            list = fragment.childFragmentManager.fragments.filterIsInstance<AllMusicFragment>()
                .firstOrNull()?.view?.findViewById<RecyclerView?>(R.id.fragmentAllMusicRecyclerView)
            if (list?.adapter?.itemCount == 1) break
            Thread.sleep(50)
        }

        assertEquals(1, list?.adapter?.itemCount)
    }
}
