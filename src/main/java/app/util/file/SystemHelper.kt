/*
 * Groups device helpers for the permission code: reading Android system properties through the
 * getprop command, the uppercase manufacturer name, ROM checks delegated to RomInfo, opening the
 * app's system details page, and testing whether an intent resolves.
 */
package app.util.file

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.permission.PermissionHost
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object SystemHelper {
    val specialDevices =
        listOf(
            "SONY#F8332",
            "...",
        )

    fun getSystemProperty(property: String): String? {
        var reader: BufferedReader? = null
        return try {
            // Only the first output line is read. An IOException gives null, and the reader is
            // closed either way.
            val p = Runtime.getRuntime().exec("getprop $property")
            reader = BufferedReader(InputStreamReader(p.inputStream), 1024)
            reader.readLine()
        } catch (ignored: IOException) {
            null
        } finally {
            try {
                reader?.close()
            } catch (ignored: IOException) {
            }
        }
    }

    /**
     * Locale.ENGLISH keeps the uppercasing independent of the device locale, so RomInfo's
     * comparisons against uppercase literals hold.
     */
    val manufacturer: String = Build.MANUFACTURER.uppercase(Locale.ENGLISH)

    /**
     * 打开应用权限界面
     */
    fun openAppSettings(
        starter: PermissionHost,
        requestCode: Int,
    ) {
        starter.launchIntent(
            // 跳转到应用详情界面
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                Uri.fromParts("package", starter.packageName(), null),
            ),
            requestCode,
        )
    }

    fun isFlyme(): Boolean = RomInfo.romType == RomInfo.ROM_FLYME

    /**
     * 是否有 Activity 可以处理该 Intent
     */
    fun canHandleIntent(intent: Intent, context: Context): Boolean {
        val pm = context.packageManager
        // MATCH_DEFAULT_ONLY limits results to activities in CATEGORY_DEFAULT, the ones an
        // implicit startActivity can reach.
        val activityList =
            pm.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY,
            )
        val size = activityList.size
        return size > 0
    }

    fun isMiui(): Boolean = RomInfo.romType == RomInfo.ROM_MIUI
}
