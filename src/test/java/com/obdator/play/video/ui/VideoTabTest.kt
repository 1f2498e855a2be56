package com.obdator.play.video.ui

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Once storage may be read, the video tab scans the device's videos and lists them. */
@RunWith(RobolectricTestRunner::class)
class VideoTabTest {
    /** The media store of this test: every video query answers with one clip. */
    class OneClipMediaStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf<Any?>(7L, "/sdcard/Movies/clip.mp4", 16L, "clip.mp4", "clip", 0L, 0L, "video/mp4", 60_000L, null, null, "1280x720"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun theDevicesVideosAreListed() {
        Robolectric.setupContentProvider(OneClipMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AnyVideoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        var list: RecyclerView? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            list = fragment.childFragmentManager.fragments.filterIsInstance<VideoListFragment>()
                .firstOrNull()?.view?.findViewById<RecyclerView?>(R.id.video_list_recycler_view)
            if (list?.adapter?.itemCount == 1) break
            Thread.sleep(50)
        }

        assertEquals(1, list?.adapter?.itemCount)
    }
}
