/*
 * Decides whether the app may draw overlay windows and, when it may not, opens a screen where the
 * user can allow it. The constructor's grant predicate accepts only a request for exactly
 * SYSTEM_ALERT_WINDOW, and init then installs a single-permission check and a scheduler. The check
 * chooses by ROM and API level between the app-ops query in hasOverlayOp and
 * Settings.canDrawOverlays. The scheduler tries the vendor screen from launchSettings and falls
 * back to startOverlaySettings.
 */
package app.permission

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.Settings
import app.util.file.RomInfo
import app.util.file.SystemHelper
import java.lang.reflect.Method

internal class OverlayPermission : PermissionOptions(
    label = "floatWindow",
    requestCode = 60,
    grantPredicate = { _, permissions, _ ->
      permissions.size == 1 && permissions.contains("android.permission.SYSTEM_ALERT_WINDOW")
    }
) {

  init {
    @Suppress("LocalVariableName")
    setSingleGrantPredicate { c, _, _ ->
      var result = false

      // 优先判断 Flyme
      if (SystemHelper.isFlyme()) {
        // Any throw from the app-ops check, including one from the reflective call, counts as not
        // granted.
        result = try {
          hasOverlayOp(c)
        } catch (ignore: Throwable) {
          false
        }
      } else {
        // api 23 以前认定 ROM 支持 或 ROM 厂商为 oem 或 MIUI
        val canOverlaySupport = (Build.VERSION.SDK_INT < 23)
            && (SystemHelper.manufacturer.let { m ->
          oemBrands.any { m.contains(it) }
        } || SystemHelper.isMiui())

        // ROM 支持则检测 AppOpsManager.checkOp
        if (canOverlaySupport) {
          result = try {
            hasOverlayOp(c)
          } catch (ignore: Throwable) {
            false
          }
        } else if (Build.VERSION.SDK_INT >= 23 && !SystemHelper.isFlyme()) {
          // api 23 以后直接使用 Settings.canDrawOverlays
          result = Settings.canDrawOverlays(c)
        } else {
          result = Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(c)
        }
      }

      result
    }
    // Only the host and the request code are used; the permission array and the other int are
    // ignored.
    setScheduler { f: PermissionHost, _: Array<out String>, _: Int, requestCode: Int ->
      try {
        launchSettings(f, requestCode)
      } catch (ignore: Throwable) {
        // Any throw from launchSettings, such as an unresolvable Qihoo intent or an unsupported
        // MIUI version, ends here with the standard overlay settings screen.
        startOverlaySettings(f, requestCode)
      }
    }
  }

  // Asks the public checkOp by op name first; a result that is not allowed is thrown on purpose,
  // so the catch retries through a reflected checkOp(int, int, String) with a numeric op. The
  // result is true only when a call returns allowed (0), and errors from the reflective invoke
  // propagate to the callers.
  private fun hasOverlayOp(c: Context): Boolean {
    try {
      val manager = c.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
      val result = manager.checkOp("android:system_alert_window", Binder.getCallingUid(), c.packageName)
      if (result != AppOpsManager.MODE_ALLOWED) {
        throw UnsupportedOperationException()
      }
      return true
    } catch (ignore: Throwable) {
      // The check is repeated under the lock on the volatile field, so the reflected method is
      // looked up once and reused; a failed lookup leaves it null and is retried on the next call.
      if (checkOpMethod == null) {
        synchronized(this) {
          if (checkOpMethod == null) {
            try {
              checkOpMethod = AppOpsManager::class.java.getDeclaredMethod(
                  "checkOp",
                  Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
              )
            } catch (e: NoSuchMethodException) {
              e.printStackTrace()
            }
          }
        }
      }

      if (checkOpMethod == null) return false

      val manager = c.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
      val result = checkOpMethod!!.invoke(
          manager,
          24,
          Binder.getCallingUid(),
          c.packageName
      ) as Int

      if (result != 0) return false
    }

    return true
  }

  @Volatile
  private var checkOpMethod: Method? = null

  private val oemBrands = arrayOf(
      "HUAWEI",
      "MEIZU",
      "OPPO",
      "QIKU",
      "360",
      "VIVO",
      "XIAOMI"
  )

  // On API 23 and above every romType except 1 goes straight to the standard overlay screen, so
  // the branches for types 2 to 5 run only below API 23, while type 1 runs at any level.
  private fun launchSettings(f: PermissionHost, requestCode: Int) {
    when {
      Build.VERSION.SDK_INT >= 23 && RomInfo.romType != 1 -> startOverlaySettings(f, requestCode)
      RomInfo.romType == 1 -> f.launchIntent(Intent( // Meizu
          "com.meizu.safe.security.SHOW_APPSEC").apply { putExtra("packageName", f.packageName()!!) },
          requestCode)
      RomInfo.romType == 2 -> { // Huawei
        val intent = Intent()
        if (RomInfo.emuiVersion == "3.1") {
          intent.component = ComponentName(
              "com.huawei.systemmanager",
              "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"
          )
        } else {
          intent.component = ComponentName(
              "com.huawei.systemmanager",
              "com.huawei.notificationmanager.ui.NotificationManagmentActivity"
          )
        }

        f.launchIntent(intent, requestCode)
      }
      RomInfo.romType == 3 -> { // ColorOS
        val intent = Intent()
        intent.component = ComponentName(
            "com.coloros.safecenter",
            "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"
        )
        f.launchIntent(intent, requestCode)
      }
      RomInfo.romType == 4 -> { // Qihoo 360
        val intent = Intent()
        intent.component = ComponentName(
            "com.android.settings",
            "com.android.settings.Settings\$OverlaySettingsActivity"
        )

        // If neither the settings activity nor the vendor app resolves, the throw sends the
        // scheduler to startOverlaySettings.
        if (SystemHelper.canHandleIntent(intent, f.context!!)) {
          f.launchIntent(intent, requestCode)
        } else {
          intent.component = ComponentName(
              "com.qihoo360.mobilesafe",
              "com.qihoo360.mobilesafe.ui.index.AppEnterActivity"
          )

          if (!SystemHelper.canHandleIntent(intent, f.context!!)) {
            throw UnsupportedOperationException("not find match intent")
          }

          f.launchIntent(intent, requestCode)
        }
      }
      RomInfo.romType == 5 -> { // MIUI
        val context = f.context!!
        // Version 5 opens app details, 6 and 7 use openAppSettings, and 8 and above try it and
        // fall back to the security-center permission editor; any other version throws.
        when (RomInfo.miuiVersion) {
          5 -> Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
            data = Uri.fromParts("package", context.packageName, null)
            f.launchIntent(this, requestCode)
          }
          6,
          7 -> {
            SystemHelper.openAppSettings(f, requestCode)
          }
          else -> {
            if (RomInfo.miuiVersion < 8) throw UnsupportedOperationException()
            try {
              SystemHelper.openAppSettings(f, requestCode)
            } catch (e: Throwable) {
              Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                setPackage("com.miui.securitycenter")
                putExtra("extra_pkgname", context.packageName)
                f.launchIntent(this, requestCode)
              }
            }
          }
        }
      }
      else -> startOverlaySettings(f, requestCode)
    }
  }

  // The action is read reflectively, so where Settings lacks that field this throws instead of
  // launching; the URI names the host's own package.
  fun startOverlaySettings(f: PermissionHost, requestCode: Int) {
    val sAction: String = Settings::class.java.getDeclaredField(
        "ACTION_MANAGE_OVERLAY_PERMISSION").get(null).toString()
    f.launchIntent(
        Intent(sAction).apply { data = Uri.parse("package:" + f.packageName()!!) },
        requestCode
    )
  }

}
