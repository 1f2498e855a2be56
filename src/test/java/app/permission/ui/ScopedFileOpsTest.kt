/*
 * A content provider refuses the first delete with a RecoverableSecurityException, and a recording
 * launcher stands in for the system's intent-sender screen. The test runs ScopedFileOps.deleteFile
 * and checks that exactly one launch was recorded and that no result has arrived yet. It then
 * hands an OK result, together with the extras of that launch, to PickerResultCallback on an
 * attached fragment. That callback must repeat the delete, which now succeeds, so the result list
 * gets one true and the provider counts two deletes.
 */
package app.permission.ui

import android.app.Activity
import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.app.RemoteAction
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obdator.play.utils.StartIntentSenderRequestForResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A file the app does not own is deleted only after the user approves the system's request; the
 * approval comes back through PickerResultCallback, which runs the delete again.
 */
@RunWith(RobolectricTestRunner::class)
class ScopedFileOpsTest {
    /** Refuses the first delete as media the app does not own, then deletes. */
    class ProtectedMedia : ContentProvider() {
        var deletes = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
            // The post-increment compares the old count, so only the call that finds 0 throws.
            // That call still counts, which is why two deletes are expected after one approval.
            if (deletes++ == 0) {
                val ctx = context!!
                // The PendingIntent wraps an empty Intent and is marked immutable; it only has to
                // exist for the RemoteAction the exception carries.
                val intent = PendingIntent.getActivity(ctx, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
                val action = RemoteAction(Icon.createWithResource(ctx, android.R.drawable.ic_delete), "Allow", "Allow", intent)
                throw RecoverableSecurityException(SecurityException("not owner"), "not owner", action)
            }
            return 1
        }
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /**
     * Records each launch input instead of starting anything, so the test can read the request and
     * its Bundle back.
     */
    private class RecordingLauncher : ActivityResultLauncher<Pair<IntentSenderRequest, Bundle>>() {
        val launched = mutableListOf<Pair<IntentSenderRequest, Bundle>>()
        override fun launch(input: Pair<IntentSenderRequest, Bundle>, options: ActivityOptionsCompat?) {
            launched += input
        }
        override fun unregister() = Unit
        override fun getContract(): ActivityResultContract<Pair<IntentSenderRequest, Bundle>, *> = StartIntentSenderRequestForResult()
    }

    @Test
    fun aProtectedDeleteAsksTheUserAndRunsAgainOnApproval() {
        val provider = Robolectric.setupContentProvider(ProtectedMedia::class.java, "test.media")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment at once, before PickerResultCallback is given it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        val uri = Uri.parse("content://test.media/audio/7")
        val launcher = RecordingLauncher()
        val results = mutableListOf<Boolean>()

        ScopedFileOps.deleteFile(activity, uri, launcher) { results += it }

        assertEquals(1, launcher.launched.size)
        val extras = launcher.launched[0].second
        assertEquals(2, extras.getInt("key_action"))
        assertEquals(emptyList<Boolean>(), results)

        // The Bundle recorded at launch is passed back unchanged beside RESULT_OK, standing for
        // the user's approval.
        PickerResultCallback(fragment).onActivityResult(Pair(ActivityResult(Activity.RESULT_OK, null), extras))

        assertEquals(listOf(true), results)
        assertEquals(2, provider.deletes)
    }
}
