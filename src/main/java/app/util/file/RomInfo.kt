/*
 * Works out once which ROM family the device runs, then derives version values from it. romType
 * tests the uppercase manufacturer and a few system properties, and each property read starts a
 * getprop process. miuiVersion, emuiVersion and isCustomRom all read romType, which must stay
 * declared first because object properties initialize in declaration order.
 */
package app.util.file

import android.text.TextUtils
import java.util.Locale

object RomInfo {
    const val ROM_EUI = 2
    const val ROM_COOLPAD = 8
    const val ROM_MIUI = 5
    const val ROM_VIVO = 6
    const val ROM_SMARTISAN = 12
    const val ROM_FLYME = 1
    const val ROM_EMUI = 2
    const val ROM_OPPO = 3
    const val ROM_OTHER = 0
    private const val ROM_360 = 4
    private const val ROM_LETV = 7
    private const val ROM_SAMSUNG = 9
    private const val ROM_SONY = 10
    private const val ROM_LG = 11

    /**
     * Rom类型
     *
     *
     * 1. MIUI
     * * Flyme
     * * EMUI
     * * ColorOS
     * * 360
     * * QiKU
     */
    @Suppress("ktlint:standard:when-entry-bracing")
    val romType =
        SystemHelper.manufacturer.let { manufacturer ->
            when {
                // Branches are tried top to bottom and the first match wins. The display id is
                // read only when the manufacturer lacks MEIZU, and it matches regardless of case.
                manufacturer.contains("MEIZU") ||
                    SystemHelper.getSystemProperty("ro.build.display.id").let { displayId ->
                        !TextUtils.isEmpty(displayId) &&
                            displayId!!.lowercase(Locale.getDefault()).contains("flyme")
                    } -> ROM_FLYME
                manufacturer.contains("HUAWEI") || manufacturer.contains("HONOR") -> ROM_EMUI
                manufacturer.contains("OPPO") -> ROM_OPPO
                manufacturer.contains("QIKU") || manufacturer.contains("360") -> ROM_360
                // Reached only after the earlier branches fail; a non-empty MIUI version property
                // then matches whatever the manufacturer.
                manufacturer.contains("XIAOMI") ||
                    !TextUtils.isEmpty(SystemHelper.getSystemProperty("ro.miui.ui.version.name")) -> ROM_MIUI
                manufacturer.contains("SONY") -> ROM_SONY
                manufacturer.contains("LETV") -> ROM_LETV
                manufacturer.contains("COOLPAD") -> ROM_COOLPAD
                manufacturer.contains("SAMSUNG") -> ROM_SAMSUNG
                manufacturer.contains("VIVO") -> ROM_VIVO
                // Unlike the other branches, this needs an exact match rather than a substring.
                manufacturer == "LG" -> ROM_LG
                manufacturer.contains("SMARTISAN") -> ROM_SMARTISAN
                else -> ROM_OTHER
            }
        }

    /**
     * Rom版本的信息
     */
    val miuiVersion =
        if (romType == ROM_MIUI) {
            (
                SystemHelper.getSystemProperty("ro.miui.ui.version.name")
                    ?.runCatching { substring(1) }
                    ?.getOrDefault("-1") ?: "-1"
            ).toInt()
        } else {
            -1
        }

    /**
     * 获取华为rom版本
     */
    val emuiVersion =
        if (romType == ROM_EUI) {
            // ROM_EUI shares the value 2 with ROM_EMUI, so this runs for devices matched as HUAWEI
            // or HONOR. A missing property makes !! throw, which is caught and gives 4.0.
            runCatching {
                // Keeps the text after the first underscore, e.g. X_9.1 gives 9.1. Without an
                // underscore, indexOf returns -1 and the whole value is kept.
                SystemHelper.getSystemProperty("ro.build.version.emui")!!.let { it.substring(it.indexOf("_") + 1) }
            }.onFailure {
                it.printStackTrace()
            }.getOrDefault("4.0")
        } else {
            ""
        }

    /**
     * 是否为 OPPO、MIUI 或 Flyme 系统
     */
    val isCustomRom =
        romType == ROM_OPPO ||
            SystemHelper.isMiui() ||
            SystemHelper.isFlyme()
}
