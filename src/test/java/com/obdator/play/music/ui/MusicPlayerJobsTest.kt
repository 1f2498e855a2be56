/*
 * Drives the music player end to end under Robolectric. Each test starts MainActivity over a test
 * media store holding two songs, with a PlayerService already created, then taps real views and
 * checks the result on the shared PlayerController, on the service's shadow or on the views. The
 * setup runs in a fixed order: media info is registered before any source is prepared, and the
 * service exists before the activity. Commands the app sends the service reach it only when
 * deliverCommands hands them over. Preferences are cleared both before and after each test.
 */
package com.obdator.play.music.ui

import android.Manifest
import android.app.ActivityManager
import android.content.ComponentName
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.browser.data.navscreen.TaskEntity
import app.browser.data.navscreen.TaskRepository
import app.player.EmptyPlaybackListener
import app.player.PlayerController
import app.util.file.CoroutineUtils
import com.google.android.material.slider.Slider
import com.obdator.play.AnyPlayApplication
import com.obdator.play.MainActivity
import com.obdator.play.R
import com.obdator.play.TestMediaStore
import com.obdator.play.idleUntil
import com.obdator.play.moreSheetOption
import com.obdator.play.openDownloadedRow
import com.obdator.play.music.models.Music
import com.obdator.play.music.player.PlayerService
import com.obdator.play.music.player.out.MusicPlayerFragment
import com.obdator.play.music.ui.history.PlayHistoryFragment
import java.io.File
import java.time.Duration
import kotlin.io.path.createTempDirectory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Jobs of a playing song, from MainActivity through the player's views and its service. */
@RunWith(RobolectricTestRunner::class)
class MusicPlayerJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dir = createTempDirectory().toFile()
    /**
     * The 16-byte files only need to exist on disk, because ShadowMediaPlayer takes durations from
     * the media info registered below, not from file contents.
     */
    private val song = File(dir, "Song.mp3").apply { writeBytes(ByteArray(16)) }
    private val other = File(dir, "Other.mp3").apply { writeBytes(ByteArray(16)) }
    private lateinit var service: ServiceController<PlayerService>
    private lateinit var main: MainActivity

    @Before
    fun playerWithASong() {
        // Each song is registered both under the content URI CoroutineUtils gives for its id and
        // under its file path, each with 180000 ms and no preparation delay, so ShadowMediaPlayer
        // can prepare whichever source the player opens.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, CoroutineUtils.getContentUri(6)), ShadowMediaPlayer.MediaInfo(180_000, 0))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.path), ShadowMediaPlayer.MediaInfo(180_000, 0))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, CoroutineUtils.getContentUri(7)), ShadowMediaPlayer.MediaInfo(180_000, 0))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(other.path), ShadowMediaPlayer.MediaInfo(180_000, 0))
        // The player's state outlives a test: an earlier test's song is replaced by this one's.
        PlayerController.currentMusicLiveData.value = Music(6, "Song", "Song.mp3", 1, "Artist", 2, "Album", null, null, song.path, dir.path, 180_000, 0, 16, "audio/mpeg", true)
        // Preferences are cleared before the activity starts, so settings written by an earlier
        // test cannot shape this one.
        AnyPlayApplication.musicPrefs.prefs.edit().clear().commit()
        // The test media store is filled before MainActivity exists, so the music tab's first
        // query already sees both songs.
        TestMediaStore.install()
        // Newest first, the song is listed above the other.
        TestMediaStore.rows += TestMediaStore.song(6, "Song", dir.path, dateModified = 200)
        TestMediaStore.rows += TestMediaStore.song(7, "Other", dir.path, dateModified = 100)
        // Read permission is granted before the activity starts, so the music tab can list the
        // songs without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The service is only created, not started: its shadow records foreground notifications,
        // and start commands reach it only through deliverCommands.
        service = Robolectric.buildService(PlayerService::class.java).create()
        // The system lists the player service among the running ones.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, PlayerService::class.java) }))
        // setup() takes the activity through create, start and resume until it is visible.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stopPlayer() {
        // Destroying the service ends its work, and clearing the preferences again keeps this
        // test's settings away from the next test.
        service.destroy()
        AnyPlayApplication.musicPrefs.prefs.edit().clear().commit()
    }

    /**
     * Waits until the all-songs list has bound one row for each of the two songs, then returns it;
     * the list is looked up again because it may not exist before the wait.
     */
    private fun allSongs(): RecyclerView {
        idleUntil { main.findViewById<RecyclerView?>(R.id.fragmentAllMusicRecyclerView)?.childCount == 2 }
        return main.findViewById(R.id.fragmentAllMusicRecyclerView)
    }

    /**
     * Taps row 0 (Song, id 6) and waits until the service has posted a foreground notification,
     * which the tests take as the sign that playback has started.
     */
    private fun playTheSong() {
        allSongs().getChildAt(0).performClick()
        idleUntil { shadowOf(service.get()).lastForegroundNotification != null }
    }

    /** Hands the service the commands the app started it with, as the system does. */
    private fun deliverCommands() {
        // Each intent recorded by startService is delivered in turn, with flags 0 and start id 1,
        // until none are left. Robolectric does not run these on its own, so without this loop the
        // service never sees the app's commands.
        while (true) service.withIntent(shadowOf(app).nextStartedService ?: return).startCommand(0, 1)
    }

    private fun option(sheet: android.app.Dialog, text: Int) = moreSheetOption(sheet, R.id.nameTV, text)

    @Test
    fun theSleepTimerPausesPlayback() {
        playTheSong()

        // image_three opens the sheet that offers the timed exit; the main looper is idled so the
        // dialog exists before getLatestDialog reads it.
        main.findViewById<View>(R.id.image_three).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        option(ShadowDialog.getLatestDialog(), R.string.timing_exit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val timer = ShadowDialog.getLatestDialog()
        // After the first radio button and firstTextView are tapped, the main looper's clock is
        // moved 15 minutes so that the chosen timer runs out.
        timer.findViewById<View>(R.id.firstRadioButton).performClick()
        timer.findViewById<View>(R.id.firstTextView).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        // Commands the timer sent the service in the meantime are delivered here; a service that
        // has left the foreground counts as no longer playing.
        deliverCommands()

        assertTrue(shadowOf(service.get()).isForegroundStopped)
    }

    @Test
    fun playbackPausedForACallResumesWhenTheCallEnds() {
        // 2 is paused; the other states are playing.
        val states = mutableListOf<Int>()
        // Records, in order, every state that PlayerController reports.
        val listener = object : EmptyPlaybackListener() {
            override fun onPlayStateChanged(state: Int) {
                states += state
            }
        }
        PlayerController.addListener(listener)
        playTheSong()
        // Waits for a state other than paused, so the pause checked below comes from the focus
        // loss and not from before playback began.
        idleUntil { states.isNotEmpty() && states.last() != 2 }
        // The player passed this listener with its last audio focus request; calling it here plays
        // the part of the system taking focus away and giving it back.
        val focus = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener

        // A transient loss, as for a call, must pause; the gain that follows must resume.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        idleUntil { states.last() == 2 }
        assertEquals(2, states.last())
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        idleUntil { states.last() != 2 }
        // The listener is removed before the assertion, so the process-wide PlayerController drops
        // it even if the check fails.
        PlayerController.removeListener(listener)

        assertNotEquals(2, states.last())
    }

    @Test
    fun anEqualizerChangeReachesTheEnabledEffect() {
        playTheSong()
        // Robolectric's equalizer answers a band's level only once one is set, and its bands have no
        // range: they start flat, and the bass boost is the control moved here.
        val equalizer = PlayerController.equalizer!!
        for (band in 0 until equalizer.numberOfBands) equalizer.setBandLevel(band.toShort(), 0)

        // left_panel opens the equalizer page. The bass slider is polled until it is laid out with
        // a width, because a touch on a zero-width view could not move it.
        main.findViewById<View>(R.id.left_panel).performClick()
        var bass: Slider? = null
        idleUntil {
            bass = main.findViewById(R.id.band_slider_6)
            bass?.width ?: 0 > 0
        }
        // The touch lands at 90% of the width and half the height, near the slider's top end; on a
        // 500-pixel slider that is x = 450.
        val x = bass!!.width * 0.9f
        val y = bass!!.height / 2f
        val time = SystemClock.uptimeMillis()
        // A down and an up 50 ms later at the same point make one tap, which the slider takes as a
        // new value.
        bass!!.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        bass!!.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))

        // Moving one control must enable both effects and give the bass boost a non-zero strength.
        assertTrue(equalizer.enabled && PlayerController.bassBoost!!.enabled)
        assertNotEquals(0, PlayerController.bassBoost!!.roundedStrength.toInt())
    }

    @Test
    fun aDownloadedSongPlaysAndPausesAndOffersItsActions() {
        // The downloaded file gets its own media info, 120000 ms, registered by its path.
        val file = File(dir, "Tune.mp3").apply { writeBytes(ByteArray(16)) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(120_000, 0))
        // A task row for the file, stored in the task dao, is what lets openDownloadedRow find
        // Tune.mp3 among the downloads.
        runBlocking { TaskRepository.dao.insert(TaskEntity.createTask("http://localhost/Tune.mp3", dir.path, "Tune.mp3", 13, 8)) }
        val (browse, row) = openDownloadedRow(main, "Tune.mp3")
        row.performClick()
        // Waiting for the path as well makes sure the player has switched from the setup's song to
        // this file.
        idleUntil { shadowOf(service.get()).lastForegroundNotification != null && PlayerController.getCurrentMusic()?.filePath == file.path }

        // The player's view belongs to the MusicPlayerFragment hosted by the browse fragment that
        // openDownloadedRow returned.
        val player = browse.childFragmentManager.fragments.filterIsInstance<MusicPlayerFragment>().first().requireView()
        // image_four pauses. The pause reaches the service only once deliverCommands hands over
        // its start commands, and only then is the foreground stopped.
        player.findViewById<View>(R.id.image_four).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        deliverCommands()
        assertTrue(shadowOf(service.get()).isForegroundStopped)

        // image_fourteen opens the more sheet, which must offer the song-info option.
        player.findViewById<View>(R.id.image_fourteen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals(app.getString(R.string.mp_song_info), option(sheet, R.string.mp_song_info).findViewById<TextView>(R.id.nameTV).text)
    }

    @Test
    fun playedSongsAreListedNewestFirstPlayFromTheListAndClear() {
        // Song is played first and Other second, so Other is the newer history entry.
        playTheSong()
        allSongs().getChildAt(1).performClick()

        // bottom_panel opens the history page. page and titles are lambdas, so each poll looks up
        // the fragment and its rows again.
        main.findViewById<View>(R.id.bottom_panel).performClick()
        val page = {
            main.supportFragmentManager.fragments.filterIsInstance<AnyMusicFragment>().first()
                .childFragmentManager.fragments.filterIsInstance<PlayHistoryFragment>().firstOrNull()?.view
        }
        // Each row's title is read from its R.id.folder text view.
        val titles = { page()?.findViewById<RecyclerView>(R.id.history_list)?.children?.map { it.findViewById<TextView>(R.id.folder).text.toString() }?.toList() }
        idleUntil { titles() == listOf("Other", "Song") }
        assertEquals(listOf("Other", "Song"), titles())

        // Row 1 is Song, id 6; tapping it must make it the current music again.
        page()!!.findViewById<RecyclerView>(R.id.history_list).getChildAt(1).performClick()
        idleUntil { PlayerController.getCurrentMusic()?.id == 6L }
        assertEquals(6L, PlayerController.getCurrentMusic()?.id)

        // back_button shows a confirmation dialog, and its positive button empties the history
        // list.
        page()!!.findViewById<View>(R.id.back_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        idleUntil { titles() == emptyList<String>() }
        assertEquals(emptyList<String>(), titles())
    }
}
