/*
 * Checks the music tab against Robolectric content providers that each serve a single song row.
 * One test has MainActivity mark the row of the playing song. The other hosts AnyMusicFragment
 * alone in a bare FragmentActivity and waits for the song to be listed. Both register their
 * provider under MediaStore.AUTHORITY and grant read permission before the UI starts, so the first
 * query reaches the test row.
 */
package com.obdator.play.music.ui

import android.Manifest
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.player.PlayerController
import app.util.file.CoroutineUtils
import com.obdator.play.AnyPlayApplication
import com.obdator.play.MainActivity
import com.obdator.play.OneRowMediaStore
import com.obdator.play.idleUntil
import com.obdator.play.music.models.Music
import com.obdator.play.music.player.PlayerService
import java.io.File
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.obdator.play.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /** The media store of the playing-row test: one song whose file exists. */
    class PlayableSongMediaStore : OneRowMediaStore(mapOf(
        "_id" to 6L, "title" to "Song", "_display_name" to "song.mp3", "artist_id" to 1L, "artist" to "Artist",
        "album_id" to 2L, "album" to "Album", "_data" to SONG.path, "duration" to 180_000L,
        "date_modified" to 0, "_size" to 16L, "mime_type" to "audio/mpeg", "name" to "Pop"
    ))

    @Test
    fun theRowOfThePlayingSongShowsItsIndicator() {
        // The player's state outlives a test: an earlier test's song is replaced by this one's.
        PlayerController.currentMusicLiveData.value = Music(6, "Song", "song.mp3", 1, "Artist", 2, "Album", null, null, SONG.path, SONG.parent, 180_000, 0, 16, "audio/mpeg", true)
        AnyPlayApplication.musicPrefs.prefs.edit().clear().commit()
        /**
         * The file the row points at is written into a fixed temp folder so it exists when played,
         * and the content URI for id 6 is given 180000 ms in ShadowMediaPlayer.
         */
        SONG.parentFile!!.mkdirs()
        SONG.writeBytes(ByteArray(16))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), CoroutineUtils.getContentUri(6)), ShadowMediaPlayer.MediaInfo(180_000, 0))
        Robolectric.setupContentProvider(PlayableSongMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        /**
         * The service is created before MainActivity and destroyed at the end of the test.
         */
        val service = Robolectric.buildService(PlayerService::class.java).create()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var list: RecyclerView? = null
        /**
         * The list is looked up again on each poll until its first row is bound.
         */
        idleUntil {
            list = main.findViewById(R.id.fragmentAllMusicRecyclerView)
            list?.getChildAt(0) != null
        }

        list!!.getChildAt(0).performClick()
        /**
         * isShown is true only when the lottie view and all its parents are visible, so a hidden
         * row or list also fails the wait.
         */
        idleUntil { PlayerController.getCurrentMusic() != null && list!!.getChildAt(0).findViewById<View>(R.id.lottie_animation_view).isShown }

        /**
         * The result is kept and checked only after the service is destroyed and the preferences
         * are cleared, so this cleanup runs even when the check fails.
         */
        val shown = list!!.getChildAt(0).findViewById<View>(R.id.lottie_animation_view).isShown
        service.destroy()
        AnyPlayApplication.musicPrefs.prefs.edit().clear().commit()
        assertTrue(shown)
    }

    @Test
    fun theDevicesSongsAreListed() {
        Robolectric.setupContentProvider(OneSongMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // A bare FragmentActivity hosts the tab on its own, so only AnyMusicFragment and its
        // children query the store.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AnyMusicFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        var list: RecyclerView? = null
        // Up to 200 rounds of idling the main looper and sleeping 50 ms, about ten seconds in all,
        // let work on other threads progress between idles. The loop stops as soon as the adapter
        // holds the one song.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            list = fragment.childFragmentManager.fragments.filterIsInstance<AllMusicFragment>()
                .firstOrNull()?.view?.findViewById<RecyclerView?>(R.id.fragmentAllMusicRecyclerView)
            if (list?.adapter?.itemCount == 1) break
            Thread.sleep(50)
        }

        // The count is asserted after the loop, so a timeout reports the count that was reached.
        assertEquals(1, list?.adapter?.itemCount)
    }

    companion object {
        /**
         * A fixed path under java.io.tmpdir, shared by PlayableSongMediaStore's _data column and
         * the test that writes the file there.
         */
        val SONG = File(System.getProperty("java.io.tmpdir"), "anyplay-music-tab/song.mp3")
    }
}
