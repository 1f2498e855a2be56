/*
 * Each test drives one permission request on a resumed FragmentActivity and checks which app
 * callbacks and dialogs follow. request() builds the request with callbacks that append to
 * granted, denied and finished, then idles the main looper so the system request gets made.
 * answer() must come after it, since it reads that last system request. It sets the shadow grant
 * and rationale state, feeds the result back and idles again so the callbacks and dialogs run.
 * latestDialog() then exposes the dialog's binding so a test can read its title and press its
 * buttons.
 */
package app.permission

import android.Manifest
import android.app.AppOpsManager
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.browser.dialog.SimpleDialog
import com.obdator.play.R
import com.obdator.play.databinding.DialogSimpleBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import v3.arch.permissions.PermissionHolderActivity
import v3.arch.permissions.PermissionResult

/**
 * The app's own start registers the ports and panels; each request then runs through the hold
 * fragment, the system request the activity records, and the app's dialogs.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionFlowTest {
    private val read = Manifest.permission.READ_EXTERNAL_STORAGE
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Each callback call adds one entry, so a test checks both what was passed and how many calls
     * came. JUnit builds a fresh instance per test, so the lists start empty.
     */
    private val granted = mutableListOf<List<String>>()
    private val denied = mutableListOf<List<String>>()
    private val finished = mutableListOf<PermissionResult>()

    private fun request(permission: String) {
        activity.createRequest(permission)
            .onGranted { _, list, _ -> granted += list }
            .onDenied { _, list, permanently -> denied += list + permanently }
            .onFinish { finished += it }
            .request()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the system request the hold fragment made, as the user would. */
    private fun answer(result: Int, showRationale: Boolean) {
        val shadow = shadowOf(activity)
        val asked = shadow.lastRequestedPermission
        // Only a grant is written to the shadow app, so a later permission check agrees with the
        // answer. The rationale flag then picks the next dialog: true gives the rationale, false
        // the app-settings offer.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(activity.application).grantPermissions(read)
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(read, showRationale)
        // Every permission that was asked gets the same result code, under the request code of
        // that last request.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun latestDialog(): Pair<SimpleDialog, DialogSimpleBinding> {
        // Fails with a cast error if no dialog was shown or the latest one is not a SimpleDialog.
        val dialog = ShadowDialog.getLatestDialog() as SimpleDialog
        return dialog to dialog.binding as DialogSimpleBinding
    }

    @Test
    fun grantedInTheSystemDialogReachesTheGrantedCallback() {
        request(read)
        assertEquals(listOf(read), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        answer(PackageManager.PERMISSION_GRANTED, showRationale = false)

        assertEquals(listOf(listOf(read)), granted)
        assertEquals(listOf(PermissionResult.GRANTED), finished)
    }

    @Test
    fun aPlainContextIsHostedByTheHolderActivity() {
        val app = activity.application
        // The Application can host no fragment, so the request starts PermissionHolderActivity.
        // That activity is built from the started intent and answered directly, after which it
        // finishes.
        app.requestPermission(read) { onGranted { _, list, _ -> granted += list } }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PermissionHolderActivity::class.java.name, started.component?.className)

        val holder = Robolectric.buildActivity(PermissionHolderActivity::class.java, started).setup().get()
        val asked = shadowOf(holder).lastRequestedPermission
        shadowOf(app).grantPermissions(read)
        holder.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        assertEquals(listOf(listOf(read)), granted)
        assertTrue(holder.isFinishing)
    }

    @Test
    fun deniedShowsTheRationaleThenEndsDenied() {
        request(read)
        answer(PackageManager.PERMISSION_DENIED, showRationale = true)

        assertEquals(listOf(listOf(read)), denied)
        val (dialog, binding) = latestDialog()
        assertEquals(activity.getString(R.string.title_rationale), binding.textView3.text.toString())

        binding.textView2.performClick()

        // Pressing that button closes the rationale and ends the request as DENIED, and the
        // granted callback is never called.
        assertTrue(!dialog.isShowing)
        assertEquals(listOf(PermissionResult.DENIED), finished)
        assertTrue(granted.isEmpty())
    }

    @Test
    fun permanentlyDeniedOffersTheAppSettings() {
        request(read)
        answer(PackageManager.PERMISSION_DENIED, showRationale = false)

        // With no rationale to show after a denial, the app offers its settings screen instead.
        val (_, binding) = latestDialog()
        assertEquals(activity.getString(R.string.title_settings_dialog), binding.textView3.text.toString())
        binding.textView21.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:" + activity.packageName, intent.dataString)
    }

    @Test
    fun writeSettingsExplainsThenOpensItsSettingsScreen() {
        val appOps = activity.getSystemService(AppOpsManager::class.java)
        // MODE_ERRORED makes this app op count as not allowed, so the request below goes to the
        // app's explanation dialog. That dialog's confirm button opens the write-settings screen
        // for this package.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.packageName, AppOpsManager.MODE_ERRORED)
        request("com.obdator.play.permission.WRITE_SETTINGS")

        val (_, binding) = latestDialog()
        assertEquals(activity.getString(R.string.permission_dialog_title_setting_change), binding.textView3.text.toString())
        binding.textView21.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.action)
        assertEquals("package:" + activity.packageName, intent.dataString)
    }
}
