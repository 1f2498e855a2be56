/*
 * Reads system settings and an activity's decor view to report navigation bar state and height.
 * The detection and the height lookup both scan the decor view's direct children for one whose
 * resource entry name is navigationBarBackground, so their results depend on the window being laid
 * out. hasNavigationBar checks setting flags in a fixed order and otherwise returns true when that
 * scan finds no such child.
 */
package app.toast

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import app.util.file.isForceFsgNavBarRom
import app.util.file.isNavigationBarMinRom
import app.util.file.isNavigationGestureRom

object NavigationBarUtils {
    fun hasNavigationBar(context: Context?): Boolean {
        // When isNavigationBarMinRom() holds, a nonzero navigationbar_is_min global setting
        // answers true immediately.
        if (isNavigationBarMinRom() && Settings.Global.getInt(context?.contentResolver, "navigationbar_is_min", 0)
            != 0
        ) {
            return true
        }

        if (isForceFsgNavBarRom()) {
            val b = isForceFsgNavBar(context)
            if (b) {
                // With force_fsg_nav_bar set, the answer is true only when the scan finds no
                // navigationBarBackground view of nonzero height.
                return getNavigationBarBackgroundHeight(context) == 0
            }
        }

        if (isNavigationGestureRom()) {
            if (Settings.Secure.getInt(
                    context?.contentResolver,
                    "navigation_gesture_on",
                    0
                ) != 0
            ) {
                return true
            }
        }

        // Only an Activity has a decor view to scan; any other context falls through to true.
        if (context is Activity) {
            val decorView = context.window?.decorView
            if (decorView is ViewGroup) {
                for (index in 0 until decorView.childCount) {
                    val id = decorView.getChildAt(index)?.id ?: 0
                    // Views without an id are skipped, since getResourceEntryName needs a real
                    // resource id.
                    if (id != View.NO_ID) {
                        if ("navigationBarBackground" == context.resources?.getResourceEntryName(id)) {
                            //navigation bar found
                            return false
                        }
                    }
                }
            }
        }
        //navigation bar not found
        return true
    }

    fun getNavigationBarHeight(context: Context?): Int {
        // A measured navigationBarBackground view wins, so a 126-pixel view returns 126 without
        // consulting resources.
        val navigationBarHeight = getNavigationBarBackgroundHeight(context)
        if (navigationBarHeight != 0) {
            return navigationBarHeight
        }
        val res = Resources.getSystem()

        // Falls back to the platform's navigation_bar_height dimension, or 0 when that resource is
        // absent.
        val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")

        return if (resourceId != 0){
            res.getDimensionPixelSize(resourceId)
        } else 0
    }

    fun getNavigationBarBackgroundHeight(context: Context?): Int {
        // A null or non-Activity context gives no decor view, so the loop runs zero times and the
        // result stays 0.
        val decorView = (context as? Activity)?.window?.decorView
        var navigationBarHeight = 0
        val childCount = (decorView as? ViewGroup)?.childCount ?: 0
        for (index in 0 until childCount) {
            val id = (decorView as? ViewGroup)?.getChildAt(index)?.id ?: 0
            if (id != View.NO_ID) {
                if ("navigationBarBackground" == context?.resources?.getResourceEntryName(id)) {
                    //navigation view found
                    navigationBarHeight = (decorView as? ViewGroup)?.getChildAt(index)?.height?: 0
                    break
                }
            }
        }
        return navigationBarHeight
    }

    fun isForceFsgNavBar(context: Context?): Boolean {
        return Settings.Global.getInt(context?.contentResolver, "force_fsg_nav_bar", 0) != 0
    }
}
