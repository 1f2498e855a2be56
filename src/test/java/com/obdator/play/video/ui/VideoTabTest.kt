/*
 * Checks under Robolectric that the video tab lists the one clip in a fake media store once
 * reading storage is allowed. A one-row provider is put in place of MediaStore and the permission
 * is granted first. The fragment is then hosted in a bare activity, and the test polls until its
 * child list shows the clip.
 */
package com.obdator.play.video.ui

import android.Manifest
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.OneRowMediaStore
import com.obdator.play.R
import com.obdator.play.idleUntil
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
    /** The media store of this test: one clip. */
    class OneClipMediaStore : OneRowMediaStore(mapOf(
        "_id" to 7L, "_data" to "/sdcard/Movies/clip.mp4", "_size" to 16L, "_display_name" to "clip.mp4", "title" to "clip",
        "date_added" to 0L, "date_modified" to 0L, "mime_type" to "video/mp4", "duration" to 60_000L, "resolution" to "1280x720"
    ))

    @Test
    fun theDevicesVideosAreListed() {
        /**
         * Queries to MediaStore.AUTHORITY now reach the one-row store above instead of a real
         * media store.
         */
        Robolectric.setupContentProvider(OneClipMediaStore::class.java, MediaStore.AUTHORITY)
        /**
         * Granted before the fragment exists, so the tab can scan right away.
         */
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AnyVideoFragment()
        /**
         * commitNow attaches the fragment at once, so its child fragments can be looked for
         * straight after.
         */
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        var list: RecyclerView? = null
        /**
         * The child list fragment and its view may not exist yet, so each round looks them up
         * again and waits until the adapter holds exactly one item.
         */
        idleUntil {
            list = fragment.childFragmentManager.fragments.filterIsInstance<VideoListFragment>()
                .firstOrNull()?.view?.findViewById<RecyclerView?>(R.id.video_list_recycler_view)
            list?.adapter?.itemCount == 1
        }

        assertEquals(1, list?.adapter?.itemCount)
    }
}
