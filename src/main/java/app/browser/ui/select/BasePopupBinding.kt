/*
 * Holds a popup window and its view binding, both null until assigned.
 */
package app.browser.ui.select

import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding

abstract class BasePopupBinding<T : ViewBinding> {
    var popup: PopupWindow? = null
    var binding: T? = null
}
