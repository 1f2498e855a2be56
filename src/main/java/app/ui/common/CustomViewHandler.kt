/*
 * Contract for showing and hiding a custom view that comes with a WebChromeClient callback, and
 * for reporting whether it is shown.
 */
package app.ui.common

import android.view.View
import android.webkit.WebChromeClient

interface CustomViewHandler {
    fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback?)
    fun isCustomViewShown(): Boolean
    fun onHideCustomView()
}
