/*
 * Measures the system navigation bar height in pixels and resizes views through their layout
 * params. The height is read from the live decor view child when the context is an Activity,
 * falling back to the platform dimension resource.
 */
package app.ui.nav

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

object NavigationBars {

    fun getNavigationBarHeight(context: Context?): Int {
        // context maybe is other app component
        val activity = (context as? Activity)
        val root = activity?.window?.decorView
        val rootContent = root as? ViewGroup
        val childCount = rootContent?.childCount ?: 0
        var barHeight = 0
        for (i in 0 until childCount) {
            val viewChild = rootContent?.getChildAt(i)
            val childId = viewChild?.id ?: 0
            // Children without an id are skipped before the resource name lookup.
            if (childId == View.NO_ID) continue
            val resourceName = context?.resources?.getResourceEntryName(childId)
            if (resourceName != "navigationBarBackground") continue
            barHeight = viewChild?.height ?: 0
            break
        }
        // A zero height, from a non-Activity context, no bar view or a bar not yet laid out, falls
        // back to the platform navigation_bar_height dimen, else 0.
        if (barHeight == 0) {
            val system = Resources.getSystem()
            val configNavigationBarHeight = "navigation_bar_height"
            val resourceId = system.getIdentifier(configNavigationBarHeight, "dimen", "android")
            barHeight = if (resourceId != 0) {
                system.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }
        return barHeight
    }

    fun setViewSize(view: View?, width: Int, height: Int) {
        // Values of zero or less leave that dimension untouched, so MATCH_PARENT or WRAP_CONTENT
        // cannot be set here.
        if (width > 0 || height > 0) {
            val lp = view?.layoutParams
            if (width > 0 && lp != null) {
                lp.width = width
            }
            if (height > 0 && lp != null) {
                lp.height = height
            }
            view?.layoutParams = lp
        }
    }
}
