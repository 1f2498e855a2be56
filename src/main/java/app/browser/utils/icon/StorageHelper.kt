/*
 * Checks and requests storage permission, chooses the directory used as the storage root, and
 * measures free space so that work needing space can be warned about or refused. Both space checks
 * go through getAvailableSpace, which measures the storage root while permission is held and the
 * app data directory otherwise. Free space is read with StatFs, and any failure counts as zero
 * bytes, so both checks then report a shortage. A shortage shows a toast when asked to and always
 * logs an analytics event.
 */
package app.browser.utils.icon

import app.util.file.CoroutineUtils

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import app.analytics.EventTracker
import app.permission.PermissionGlobals
import app.permission.createRequest
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import java.io.File

object StorageHelper {

    /**
     * On Android 11 (R) and later no request is made and granted runs at once, which matches
     * hasStoragePermission returning true there. The denied callback is only handed to
     * StoragePermissionCheck for the onFinish step.
     */
    fun requestStoragePermission(context: Context, granted: () -> Unit = {}, denied: () -> Unit = {}) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            granted()
            return
        }

        // A finishing or destroyed activity can't host the request, so fall back to the application context
        var requestContext = context
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            requestContext = AnyPlayApplication.appContext
        }

        requestContext.createRequest(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
            .onGranted { _, _, _ -> granted() }
            .onFinish(StoragePermissionCheck(denied)).request()
    }

    fun getStorageRoot(): File {
        // When external storage is mounted the root is the public Downloads directory. Otherwise
        // it is the app-specific external directory, or the internal filesDir when that directory
        // is null.
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else {
            AnyPlayApplication.appContext.getExternalFilesDir(null)
                ?: AnyPlayApplication.appContext.filesDir
        }
    }

    fun getAvailableBytes(path: String): Long {
        return try {
            val stat = StatFs(path)
            val blockSize = stat.blockSizeLong
            val availableBlockCount = stat.availableBlocksLong
            // Free bytes equal available blocks times block size; for example, 1000 blocks of 4096
            // bytes give 4096000.
            availableBlockCount * blockSize
        } catch (e: Exception) {
            e.printStackTrace()
            // Any StatFs failure, such as a path that does not exist, reports 0 bytes, which both
            // callers treat as having no space.
            0L
        }
    }

    fun getAvailableSpace(): Long {
        // Without permission, space is measured on the data partition rather than on the storage
        // root.
        val storageRootPath = if (hasStoragePermission()) {
            getStorageRoot().path
        } else {
            Environment.getDataDirectory().path
        }

        return getAvailableBytes(storageRootPath)
    }

    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            true
        } else {
            val context = AnyPlayApplication.appContext
            val permissions = arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
            val checker = PermissionGlobals.requester
            // The result is true only when hasMissingPermission reports false for both the read
            // and write permissions.
            checker.hasMissingPermission(context, checker.findMatchingPort(context, permissions, 0), permissions, 0).not()
        }
    }

    fun checkLowDiskSpace(showWarning: Boolean = true): Boolean {
        val availableSpace = getAvailableSpace()

        // The comparison is strict: only fewer than 10240 available bytes counts as low.
        val lowDiskSpace = availableSpace < 10240L

        if (lowDiskSpace && showWarning) {
            CoroutineUtils.showToast(R.string.anyplay_almost_no_free_space)
        }

        if (lowDiskSpace) {
            // The event is tracked whether or not the toast was shown.
            EventTracker.trackEvent("almost_full_disk", null)
        }

        return lowDiskSpace
    }

    fun hasEnoughSpace(requiredBytes: Long, showWarning: Boolean = true): Boolean {
        val availableSpace = getAvailableSpace()

        // The comparison is strict, so asking for exactly the free amount fails; for example, 500
        // required with 500 available returns false.
        val hasEnoughSpace = requiredBytes < availableSpace

        if (hasEnoughSpace.not() && showWarning) {
            CoroutineUtils.showToast(R.string.anyplay_almost_no_free_space)
        }

        if (hasEnoughSpace.not()) {
            // The size field reads as "required/available", for example "500/400".
            EventTracker.trackEvent("not_enough_free_space", hashMapOf("size" to "$requiredBytes/$availableSpace"))
        }

        return hasEnoughSpace
    }
}
