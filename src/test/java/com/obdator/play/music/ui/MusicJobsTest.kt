/*
 * Drives the music tab of MainActivity against TestMediaStore, whose rows, asked, allowed and
 * othersFiles the tests fill and read. Before each test, the store is installed and read
 * permission is granted. open then adds song rows, builds the activity and waits until the
 * all-songs list shows one title per song. The tests tap through sorting, playlists, folders, the
 * short-song filter and folder deletion, and check the shown titles and the store's lists.
 * Deletion tests answer the system's consent request by adding the asked id to allowed and sending
 * RESULT_OK for the last intent sender request.
 */
package com.obdator.play.music.ui

import android.Manifest
import android.content.ContentResolver
import android.content.ContentUris
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.obdator.play.MainActivity
import com.obdator.play.R
import com.obdator.play.TestMediaStore
import com.obdator.play.TestMediaStore.Companion.song
import com.obdator.play.idleUntil
import com.obdator.play.music.db.MusicDatabase
import com.obdator.play.music.ui.favorites.FavoritesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.obdator.play.music.ui.folder.FolderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The music tab's jobs, used from MainActivity through its views, over a test media store. */
@RunWith(RobolectricTestRunner::class)
class MusicJobsTest {
    /**
     * The controller is kept so a test can recreate the activity and keep working with the new
     * one.
     */
    private lateinit var screen: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun deviceWithSongs() {
        TestMediaStore.install()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Rows are added before the activity is built, so its first scan sees them. The wait counts
     * laid-out children against songs.size, so every row must fit on screen.
     */
    private fun open(vararg songs: Map<String, Any?>) {
        TestMediaStore.rows += songs
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = screen.get()
        idleUntil { shownTitles().size == songs.size }
    }

    private fun allSongs() = main.findViewById<RecyclerView>(R.id.fragmentAllMusicRecyclerView)

    private fun shownTitles(): List<String> {
        val list = main.findViewById<RecyclerView?>(R.id.fragmentAllMusicRecyclerView) ?: return emptyList()
        // Titles come from the view with id folder in each laid-out row, in screen order. The
        // result is empty while the list is absent.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.folder).text.toString() }
    }

    private fun musicTab() = main.supportFragmentManager.fragments.filterIsInstance<AnyMusicFragment>().first()

    /**
     * Sends a real touch down and up, 50 ms apart at (1, 1), so touch listeners receive it and not
     * only click listeners. The main looper is idled afterwards.
     */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun favouritesOpenFromTheTab() {
        open(song(5, "Song"))

        // R.id.button on the music tab opens the favourites page as a child of the music fragment.
        main.findViewById<View>(R.id.button).performClick()
        idleUntil { musicTab().childFragmentManager.fragments.any { it is FavoritesFragment } }

        assertTrue(musicTab().childFragmentManager.fragments.any { it is FavoritesFragment && it.isVisible })
    }

    @Test
    fun anAddedAndARemovedSongChangeAllSongs() {
        open(song(5, "Old"))
        val audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // The activity has registered a ContentObserver on the audio URI, and the test drives the
        // first one by hand.
        val observer = shadowOf(main.contentResolver).getContentObservers(audio).first()

        TestMediaStore.rows += song(6, "New")
        // The change names song 6 as inserted, as the platform reports a single new row.
        observer.dispatchChange(false, listOf(ContentUris.withAppendedId(audio, 6)), ContentResolver.NOTIFY_INSERT)
        idleUntil { shownTitles().size == 2 }
        assertEquals(listOf("New", "Old"), shownTitles().sorted())

        // _id values are stored as Long, so the match uses 5L.
        TestMediaStore.rows.removeIf { it["_id"] == 5L }
        observer.dispatchChange(false, listOf(ContentUris.withAppendedId(audio, 5)), ContentResolver.NOTIFY_DELETE)
        idleUntil { shownTitles() == listOf("New") }
        assertEquals(listOf("New"), shownTitles())
    }

    /** Lists [songs] and opens the sort dialog of all songs. */
    private fun sortDialogOver(vararg songs: Map<String, Any?>): android.app.Dialog {
        open(*songs)
        main.findViewById<View>(R.id.fragmentAllMusicSortView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun theSortChosenInTheDialogIsTheOrderShown() {
        val dialog = sortDialogOver(song(5, "Older", dateModified = 100), song(6, "Newer", dateModified = 200))
        // Choosing the title key relabels its options, and the first option's label is read before
        // that option is chosen.
        dialog.findViewById<View>(R.id.dialogSortMusicByTitleLayout).performClick()
        val first = dialog.findViewById<TextView>(R.id.dialogSortMusicTitleAsc).text.toString()
        dialog.findViewById<View>(R.id.titleAscLayout).performClick()
        dialog.findViewById<View>(R.id.dialogSortMusicSure).performClick()
        // Newer has dateModified 200 and Older has 100, so newest first puts Newer on top.
        idleUntil { shownTitles().firstOrNull() == "Newer" }

        // Compared against an English literal, so the test depends on the default English strings.
        assertEquals("Newest first", first)
        assertEquals(listOf("Newer", "Older"), shownTitles())
    }

    @Test
    fun aBlankPlaylistNameIsRefused() {
        open(song(5, "Song"))
        // image_one leads to a page whose empty state, when tapped, opens the new playlist dialog.
        main.findViewById<View>(R.id.image_one).performClick()
        idleUntil { main.findViewById<View?>(R.id.empty_state_layout) != null }

        main.findViewById<View>(R.id.empty_state_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // input_text_view is tapped with nothing typed. The dialog must stay open.
        tap(dialog.findViewById<View>(R.id.input_text_view)!!)

        assertTrue(dialog.isShowing)
        // Read on the IO dispatcher. No sheet with a blank name may exist after the refused
        // attempt.
        val sheets = runBlocking(Dispatchers.IO) { MusicDatabase.getDatabase(main).historyDao().getSongSheets() }
        assertTrue(sheets.none { it.name.isBlank() })
    }

    @Test
    fun aKeyChosenAloneSortsAsItsCheckedOptionSays() {
        val dialog = sortDialogOver(song(5, "Alpha", dateModified = 100), song(6, "Bravo", dateModified = 200))
        // The name key, from "Newest first": the first option stays checked and reads "A to Z".
        dialog.findViewById<View>(R.id.dialogSortMusicCreateTimeDes).performClick()
        // The first radio stays checked after the key changes, and its label reads A to Z.
        assertTrue(dialog.findViewById<RadioButton>(R.id.dialogSortMusicNameAscRadio).isChecked)
        assertEquals(main.getString(R.string.order_a_z), dialog.findViewById<TextView>(R.id.dialogSortMusicTitleAsc).text.toString())
        dialog.findViewById<View>(R.id.dialogSortMusicSure).performClick()
        // Alpha before Bravo is name order, even though Bravo is newer, so the name key was
        // applied rather than the date.
        idleUntil { shownTitles() == listOf("Alpha", "Bravo") }

        assertEquals(listOf("Alpha", "Bravo"), shownTitles())
    }

    /**
     * Null until the folder page exists and has a view.
     */
    private fun folders(): RecyclerView? =
        musicTab().childFragmentManager.fragments.filterIsInstance<FolderFragment>().firstOrNull()?.view?.findViewById(R.id.list)

    /**
     * Page 0 holds all songs and page 1 holds folders.
     */
    private fun selectPage(index: Int) = main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)!!.select()

    private fun openFolders(): RecyclerView {
        selectPage(1)
        idleUntil { folders()?.getChildAt(0) != null }
        return folders()!!
    }

    /** Chooses delete, the last option of the first folder's more sheet. */
    private fun deleteTheFirstFolder() {
        // image_eight is the row's more button. The options are found by climbing two parents from
        // more_image_view, and the last child is the one tapped.
        openFolders().getChildAt(0).findViewById<View>(R.id.image_eight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = ShadowDialog.getLatestDialog().findViewById<View>(R.id.more_image_view).parent.parent as android.view.ViewGroup
        options.getChildAt(options.childCount - 1).performClick()
    }

    @Test
    fun theFolderCountFollowsTheShortSongFilter() {
        // Song 6 is 10,000 ms long and added before open. open waits for just one title, because
        // the short song is filtered out.
        TestMediaStore.rows += song(6, "Short") + ("duration" to 10_000L)
        open(song(5, "Long"))
        val count = { folders()?.getChildAt(0)?.findViewById<TextView>(R.id.path_text)?.text.toString() }
        openFolders()
        // At first only Long counts toward the folder.
        assertTrue(count(), count().startsWith("1 songs"))

        selectPage(0)
        idleUntil { main.findViewById<View?>(R.id.fragmentAllMusicAlbumImageCover) != null }
        // The cover opens a page whose filter_switch turns the short-song filter off. Going back
        // returns to the tabs.
        main.findViewById<View>(R.id.fragmentAllMusicAlbumImageCover).performClick()
        idleUntil { main.findViewById<View?>(R.id.filter_switch)?.isShown == true }
        main.findViewById<SwitchCompat>(R.id.filter_switch).performClick()
        main.onBackPressedDispatcher.onBackPressed()
        openFolders()
        // Both songs count once the filter is off.
        idleUntil { count().startsWith("2 songs") }

        assertTrue(count(), count().startsWith("2 songs"))
    }

    @Test
    fun deletingAFolderAsksAboutEachSongOtherAppsOwnAndDeletesThoseAllowed() {
        open(song(5, "One"), song(6, "Two"))
        // Both songs belong to other apps, so deleting each one needs the user's consent.
        TestMediaStore.othersFiles += listOf(5L, 6L)

        deleteTheFirstFolder()
        // One request per song, and the next one is asked only after the previous answer, as the
        // wait on asked.size shows.
        for (asked in 1..2) {
            idleUntil { TestMediaStore.asked.size == asked }
            // The user allows the system's request for the song it names.
            TestMediaStore.allowed += TestMediaStore.asked.last()
            // The answer carries the request code of the last intent sender that was launched.
            shadowOf(main).callOnActivityResult(shadowOf(main).lastIntentSenderRequest.requestCode, android.app.Activity.RESULT_OK, null)
        }
        idleUntil { TestMediaStore.rows.isEmpty() }

        // Both ids were asked about and both rows are gone.
        assertEquals(setOf(5L, 6L), TestMediaStore.asked.toSet())
        assertTrue(TestMediaStore.rows.isEmpty())
    }

    @Test
    fun aDeletionApprovedWhileTheScreenIsRecreatedStillDeletes() {
        open(song(5, "One"))
        TestMediaStore.othersFiles += 5L

        deleteTheFirstFolder()
        idleUntil { TestMediaStore.asked.size == 1 }
        TestMediaStore.allowed += TestMediaStore.asked.last()
        // The request code is read from the activity before it is recreated.
        val request = shadowOf(main).lastIntentSenderRequest.requestCode
        // The screen turns while the system's request is open; the answer reaches the new one.
        main = screen.recreate().get()
        // The answer is delivered to the recreated activity, and the deletion must still finish.
        shadowOf(main).callOnActivityResult(request, android.app.Activity.RESULT_OK, null)
        idleUntil { TestMediaStore.rows.isEmpty() }

        assertTrue(TestMediaStore.rows.isEmpty())
    }
}
