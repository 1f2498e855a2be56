package app.util.file

/** ROMs whose navigation bar can be minimised (EMUI's "navigationbar_is_min"). */
fun isNavigationBarMinRom(): Boolean = RomInfo.romType == RomInfo.ROM_EMUI

/** ROMs with MIUI's full-screen gesture setting ("force_fsg_nav_bar"). */
fun isForceFsgNavBarRom(): Boolean = RomInfo.romType == RomInfo.ROM_MIUI

/** ROMs with the "navigation_gesture_on" setting (Vivo, Oppo). */
fun isNavigationGestureRom(): Boolean = RomInfo.romType == RomInfo.ROM_VIVO || RomInfo.romType == RomInfo.ROM_OPPO
