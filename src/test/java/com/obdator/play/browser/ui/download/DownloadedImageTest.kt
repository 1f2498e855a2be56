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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A finished image download, tapped in the download manager, opens in the photo viewer. */
@RunWith(RobolectricTestRunner::class)
class DownloadedImageTest {
    @Test
    fun aFinishedImageOpensInThePhotoViewer() {
        val dir = createTempDirectory().toFile()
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
}
