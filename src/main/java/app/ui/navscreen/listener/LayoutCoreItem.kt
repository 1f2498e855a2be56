/*
 * Immutable title, favicon and background holder; toString prints it under the NavScreenBean
 * label.
 */
package app.ui.navscreen.listener

import android.graphics.Bitmap

data class LayoutCoreItem(val title: String?, val favicon: Bitmap?, val screenBg: Bitmap?) {
    override fun toString(): String =
        "NavScreenBean(title=$title, favicon=$favicon, screenBg=$screenBg)"
}
