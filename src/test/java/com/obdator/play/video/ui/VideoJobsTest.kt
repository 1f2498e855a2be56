/*
 * Exercises the video tab through MainActivity over a test media store holding two 16-byte clips,
 * first.mp4 and second.mp4, kept in a fixed temp folder and each registered with ShadowMediaPlayer
 * at 60000 ms. Helpers open the tab, find the video list, answer the system's permission request
 * by hand and pick options from the more sheet. The tests use them to cover storage permission
 * after refusals, collections, play history, the saved playback position, the folder page, and
 * renaming and deleting. Views are looked up again on each poll, because fragments and their views
 * appear only after the main looper runs.
 */
package com.obdator.play.video.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.browser.dialog.SimpleDialog
import app.permission.PermissionGlobals
import com.obdator.libpreview.player.views.VideoPlayView
import com.obdator.play.MainActivity
import com.obdator.play.R
import com.obdator.play.TestMediaStore
import com.obdator.play.databinding.DialogSimpleBinding
import com.obdator.play.databinding.FragmentAnyVideoBinding
import com.obdator.play.idleUntil
import com.obdator.play.moreSheetOption
import com.obdator.play.video.db.VideoDatabase
import com.obdator.play.video.ui.adapter.VideoAdapter
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The video tab's jobs, used from MainActivity through its views, over a test media store. */
@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val read = Manifest.permission.READ_EXTERNAL_STORAGE
    private val dir = File(System.getProperty("java.io.tmpdir"), "anyplay-video-jobs").apply { mkdirs() }
    private lateinit var main: MainActivity
    private lateinit var tab: AnyVideoFragment

    @Before
    fun deviceWithClips() {
        TestMediaStore.install()
        // Ids 31 and 32 become media store rows, and each clip's media info is keyed by
        // Uri.fromFile of its file.
        for ((id, name) in listOf(31L to "first.mp4", 32L to "second.mp4")) {
            val clip = File(dir, name).apply { writeBytes(ByteArray(16)) }
            TestMediaStore.rows += TestMediaStore.clip(id, clip.path)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(clip)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
    }

    /**
     * Starts a new MainActivity on the video tab and waits until AnyVideoFragment has a view;
     * returning false from the lambda keeps polling while the fragment is missing.
     */
    private fun openVideoTab() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectTab(1)
        idleUntil {
            tab = main.supportFragmentManager.fragments.filterIsInstance<AnyVideoFragment>().firstOrNull() ?: return@idleUntil false
            tab.view != null
        }
    }

    private fun binding() = tab._binding as FragmentAnyVideoBinding

    /**
     * Returns null until VideoListFragment and its view exist, so callers poll it.
     */
    private fun list(): RecyclerView? = tab.childFragmentManager.fragments.filterIsInstance<VideoListFragment>()
        .firstOrNull()?.view?.findViewById(R.id.video_list_recycler_view)

    /** Answers the system's permission request as the user would; the activity then takes new requests. */
    private fun answer(result: Int, showRationale: Boolean) {
        // The last request recorded on the activity's shadow supplies the request code and the
        // permissions to answer.
        val asked = shadowOf(main).lastRequestedPermission
        // Only a grant changes the app's permissions, so after a refusal later permission checks
        // still fail.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(read)
        // The rationale flag decides whether the app may show its reason dialog after a refusal.
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(read, showRationale)
        // Activity keeps this private flag set while a request is outstanding. No system answers
        // here, so it is cleared by reflection before the result is delivered.
        Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }.setBoolean(main, false)
        // Every requested permission receives the same result.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun refuseTheRationale() {
        // Taps textView2 in the latest SimpleDialog's binding, the button this test uses to turn
        // down the shown reason.
        val dialog = ShadowDialog.getLatestDialog() as SimpleDialog
        (dialog.binding as DialogSimpleBinding).textView2.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The video tab's more-sheet options are matched by the text of R.id.text.
     */
    private fun option(sheet: android.app.Dialog, text: Int) = moreSheetOption(sheet, R.id.text, text)

    @Test
    fun storageAllowedAfterARefusalListsTheVideos() {
        // The permission queue is process-wide: requests that earlier tests' activities left go.
        PermissionGlobals.hub.pendingSessions.clear()
        PermissionGlobals.hub.pendingRequests.clear()
        openVideoTab()
        // Every request (the music tab's comes first) is refused, and so is the reason shown again.
        for (i in 0 until 6) {
            // Each round either dismisses a showing reason dialog or refuses the pending request.
            // Six rounds bound the loop, and it ends early once the grant button is visible with
            // no dialog showing.
            val reasonShown = ShadowDialog.getLatestDialog()?.isShowing == true
            if (binding().button.visibility == View.VISIBLE && !reasonShown) break
            if (reasonShown) refuseTheRationale()
            else answer(PackageManager.PERMISSION_DENIED, showRationale = true)
        }
        assertEquals(View.VISIBLE, binding().button.visibility)

        // The button asks again, and this time the answer is a grant with no rationale.
        binding().button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        answer(PackageManager.PERMISSION_GRANTED, showRationale = false)
        // Both clips must be listed and the button hidden.
        idleUntil { list()?.adapter?.itemCount == 2 }

        assertEquals(View.GONE, binding().button.visibility)
        assertEquals(2, list()?.adapter?.itemCount)
    }

    @Test
    fun aVideoAddedToANewCollectionIsShownThereAndRemoved() {
        shadowOf(app).grantPermissions(read)
        openVideoTab()
        // Waits for the first row to be bound before tapping its more button.
        idleUntil { list()?.getChildAt(0) != null }

        list()!!.getChildAt(0).findViewById<View>(R.id.ivMore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // addToList opens a chooser, and popup_layout in it leads to the name dialog for a new
        // collection.
        option(ShadowDialog.getLatestDialog(), R.string.addToList).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.popup_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val name = ShadowDialog.getLatestDialog()
        name.findViewById<EditText>(R.id.input_edit_text).setText("Trips")
        name.findViewById<View>(R.id.input_text_view).performClick()

        // Page 2 of the pager is the collections page.
        binding().viewPager.currentItem = 2
        // The row is tapped once it counts the video that was added.
        val oneVideo = app.resources.getQuantityString(R.plurals.title_video_count, 1, 1)
        val trips = {
            tab.childFragmentManager.fragments.filterIsInstance<VideoCollectFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.video_collect_recycler_view)?.children?.firstOrNull {
                    // A row matches only when it is titled Trips and shows the one-video count, so
                    // a row drawn before the video was added does not count.
                    it.findViewById<TextView>(R.id.anyVideoListEpisode).text == "Trips" && it.findViewById<TextView>(R.id.anyVideoTextSite).text == oneVideo
                }
        }
        idleUntil { trips() != null }
        trips()!!.performClick()
        var page: CollectVideosFragment? = null
        var videos: RecyclerView? = null
        idleUntil {
            page = tab.childFragmentManager.fragments.filterIsInstance<CollectVideosFragment>().firstOrNull()
            // The collection page shows its videos in the list of its first child fragment.
            videos = page?.childFragmentManager?.fragments?.firstOrNull()?.view?.findViewById(R.id.video_list_recycler_view)
            videos?.adapter?.itemCount == 1
        }
        assertEquals(1, videos?.adapter?.itemCount)

        videos!!.getChildAt(0).findViewById<View>(R.id.ivMore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // remove_favorite takes the video out of the collection, which must leave the list empty.
        option(ShadowDialog.getLatestDialog(), R.string.remove_favorite).performClick()
        idleUntil { videos!!.adapter!!.itemCount == 0 }
        assertEquals(0, videos!!.adapter!!.itemCount)
    }

    /** Taps the first listed video and lets its player run for five seconds. */
    private fun playTheFirstVideoFiveSeconds(): Pair<AnyVideoPlayActivity, VideoPlayView> {
        list()!!.getChildAt(0).performClick()
        // Robolectric does not launch activities, so the player activity is built from the intent
        // that the tap recorded on MainActivity.
        val player = Robolectric.buildActivity(AnyVideoPlayActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val view = player.findViewById<VideoPlayView>(R.id.video_play_view)
        // Five seconds of main-looper time then run after playback starts, so the player has moved
        // past position 0.
        idleUntil { view.player.isPlaying }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return player to view
    }

    @Test
    fun aPlayedVideoIsInTheHistoryPage() {
        shadowOf(app).grantPermissions(read)
        openVideoTab()
        idleUntil { list()?.adapter?.itemCount == 2 }
        // The first video's mediaId is taken from the view model so it can be found in the history
        // later.
        val played = tab.mVideoViewModel.videos.value!![0].videoEntity!!.mediaId

        // The player is left with back, and then the tab's own recyclerView is awaited until it
        // shows at least one item.
        playTheFirstVideoFiveSeconds().first.onBackPressed()
        idleUntil { binding().recyclerView.adapter!!.itemCount > 0 }

        // openChildPage puts HistoryVideosFragment into the tab; its adapter is reached through
        // that page's first child fragment.
        tab.openChildPage(HistoryVideosFragment())
        var history: VideoAdapter? = null
        idleUntil {
            history = tab.childFragmentManager.fragments.filterIsInstance<HistoryVideosFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.video_list_recycler_view)?.adapter as? VideoAdapter
            // The history may hold other videos too, so the check looks for the played id rather
            // than a count.
            history?.videoList?.any { it.videoEntity?.mediaId == played } == true
        }
        assertTrue(history!!.videoList.any { it.videoEntity?.mediaId == played })
    }

    @Test
    fun nextSavesThePositionOfTheVideoLeft() {
        shadowOf(app).grantPermissions(read)
        openVideoTab()
        idleUntil { list()?.adapter?.itemCount == 2 }
        val firstId = tab.mVideoViewModel.videos.value!![0].videoEntity!!.mediaId
        val secondId = tab.mVideoViewModel.videos.value!![1].videoEntity!!.mediaId

        val view = playTheFirstVideoFiveSeconds().second
        // The position is read after the five seconds of play and before Next is tapped.
        val left = view.player.currentPosition
        view.findViewById<View>(R.id.player_iv_next).performClick()
        idleUntil { false }

        // The table is queried off the main thread. Each row becomes a mediaId to playTimeStamp
        // pair, and generateSequence stops at the first null, when the cursor has no next row.
        val stamps = runBlocking(Dispatchers.IO) {
            VideoDatabase.getInstance(app).query("SELECT mediaId, playTimeStamp FROM VideoLocalEntity", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getLong(0) to c.getLong(1) else null }.toMap()
            }
        }
        // The video that was left must store exactly the position it had, and the next video must
        // not have been given that position.
        assertTrue(left > 0)
        assertEquals(left, stamps[firstId])
        assertNotEquals(left, stamps[secondId])
    }

    @Test
    fun theFolderPageCountsEachFolderAndOpensItsClips() {
        // A third clip in a subfolder makes two folders: dir with two clips and trips with one.
        val trips = File(dir, "trips").apply { mkdirs() }
        TestMediaStore.rows += TestMediaStore.clip(33, File(trips, "third.mp4").apply { writeBytes(ByteArray(16)) }.path)
        shadowOf(app).grantPermissions(read)
        openVideoTab()

        // Page 1 of the pager is the folder page.
        binding().viewPager.currentItem = 1
        val folders = {
            tab.childFragmentManager.fragments.filterIsInstance<VideoFolderFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.video_folder_recycler_view)?.children?.toList().orEmpty()
        }
        // Maps each folder's title to its count text; the wait ends once rows for both folders are
        // bound.
        val counts = { folders().associate { it.findViewById<TextView>(R.id.anyFolderTitle).text.toString() to it.findViewById<TextView>(R.id.anyVideoTotal).text.toString() } }
        idleUntil { counts().size == 2 }
        // Expected counts come from the same plurals resource; count(2), for example, is the
        // quantity string for two videos.
        val count = { n: Int -> app.resources.getQuantityString(R.plurals.title_video_count, n, n) }
        assertEquals(mapOf(dir.name to count(2), "trips" to count(1)), counts())

        folders().first { it.findViewById<TextView>(R.id.anyFolderTitle).text == "trips" }.performClick()
        val clips = {
            tab.childFragmentManager.fragments.filterIsInstance<FolderVideosFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.list)?.children?.map { it.findViewById<TextView>(R.id.tvName).text.toString() }?.toList()
        }
        idleUntil { clips() == listOf("third.mp4") }
        assertEquals(listOf("third.mp4"), clips())
    }

    @Test
    fun theMoreSheetRenamesAVideoRefusingAnEmptyNameAndDeletesOne() {
        shadowOf(app).grantPermissions(read)
        openVideoTab()
        idleUntil { list()?.childCount == 2 }
        // Names are sorted, so the order of the rows does not matter.
        val names = { list()!!.children.map { it.findViewById<TextView>(R.id.tvName).text.toString() }.sorted().toList() }
        // Taps the more button of the row with the given name and picks the option with the given
        // text, idling after each tap so the sheet and the next dialog exist.
        fun choose(name: String, text: Int) {
            list()!!.children.first { it.findViewById<TextView>(R.id.tvName).text == name }.findViewById<View>(R.id.ivMore).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            option(ShadowDialog.getLatestDialog(), text).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        choose("first.mp4", R.string.rename)
        // The looper runs one more second before the rename dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.etRename).setText("")
        rename.findViewById<View>(R.id.tvOk).performClick()
        // An empty name must leave the dialog open.
        assertTrue(rename.isShowing)
        rename.findViewById<EditText>(R.id.etRename).setText("beach")
        rename.findViewById<View>(R.id.tvOk).performClick()
        // The renamed file keeps its .mp4 extension.
        idleUntil { names() == listOf("beach.mp4", "second.mp4") }
        assertEquals(listOf("beach.mp4", "second.mp4"), names())

        choose("second.mp4", R.string.delete)
        // Delete asks for confirmation, and btn_positive accepts it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        idleUntil { names() == listOf("beach.mp4") }
        assertEquals(listOf("beach.mp4"), names())
    }
}
