/*
 * Stores finished downloads in temporary directories, opens MainActivity and finds a task's row
 * through openDownloadedRow, which returns the browse fragment and the row view. One test writes a
 * real PNG and waits for the photo viewer's pager to appear after tapping the row. The other
 * removes a task through the selection bar and checks that the task is gone from the repository
 * while its file stays on disk.
 */
package com.obdator.play.browser.ui.download

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import app.browser.data.navscreen.TaskEntity
import app.browser.data.navscreen.TaskRepository
import com.obdator.play.MainActivity
import com.obdator.play.R
import com.obdator.play.idleUntil
import com.obdator.play.openDownloadedRow
import java.io.File
import kotlin.io.path.createTempDirectory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Finished downloads in the download manager: an image opens in the photo viewer; a task removed keeping its file. */
@RunWith(RobolectricTestRunner::class)
class DownloadedImageTest {
    @Test
    fun aFinishedImageOpensInThePhotoViewer() {
        val dir = createTempDirectory().toFile()
        // Encodes a 4 by 4 bitmap as PNG, so the file holds a valid image. PNG ignores the quality
        // value of 100.
        File(dir, "photo.png").outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        runBlocking {
            TaskRepository.dao.insert(TaskEntity.createTask("http://localhost/photo.png", dir.path, "photo.png", 11, 8))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openDownloadedRow(main, "photo.png").second.performClick()
        var viewer: View? = null
        idleUntil {
            viewer = main.window.decorView.findViewById(R.id.photoViewPager)
            viewer != null
        }
        assertNotNull(viewer)
    }

    @Test
    fun aTaskRemovedKeepingItsFileLeavesTheListAndTheFileStays() {
        val dir = createTempDirectory().toFile()
        val task = runBlocking { TaskEntity.createTask("http://localhost/kept.mp4", dir.path, "kept.mp4", 2, 8) }
        val file = File(dir, "kept.mp4").apply { writeBytes(ByteArray(10)) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val (browse, row) = openDownloadedRow(main, "kept.mp4")
        // A long press selects the row, which shows the bar whose delete is tapped next.
        row.performLongClick()
        // The bar's delete is the view text11, which the page's binding holds as text1.
        browse.childFragmentManager.fragments.filterIsInstance<DownloadMgrFragment>().first().view!!.findViewById<View>(R.id.text11).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // second_text in the confirmation dialog is the choice that removes the task but keeps its
        // file.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.second_text).performClick()
        idleUntil { runBlocking { TaskRepository.getTaskById(task.taskId) } == null }

        assertNull(runBlocking { TaskRepository.getTaskById(task.taskId) })
        // The file was written before the activity opened and must still exist after the task is
        // gone.
        assertTrue(file.exists())
    }
}
