/*
 * Acts as the WebChromeClient for the sniffer screen, passing page-load progress and favicons to
 * SnifferDialog and delegating full-screen custom views to CustomViewHandler. As an
 * ActionCallback, onAction closes a custom view that is currently showing. When customViewHelper
 * is null, every custom-view call does nothing.
 */
package app.browser.sniffer

import app.toast.LogUtils

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.ui.common.CustomViewHandler

class BrowserPresenter(val mUi: SnifferDialog, val customViewHelper: CustomViewHandler?) :
    WebChromeClient(), ActionCallback {

    override fun onAction() {
        if (customViewHelper?.isCustomViewShown() == true) {
            onHideCustomView()
        }
    }

    override fun onHideCustomView() {
        LogUtils.logDebug("TAG", "onHideCustomView: ")

        customViewHelper?.onHideCustomView()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        mUi.updateProgressBar(newProgress)
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        mUi.setWebIcon(icon)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }

    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
        super.onReceivedTouchIconUrl(view, url, precomposed)

        // Posting runs FaviconSaveTask later on the view's message queue rather than inside this
        // callback. A null view skips it, while a null url is still passed on.
        view?.post(FaviconSaveTask(this, view, url))
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // A null view is ignored, so the handler only receives a real view along with its
        // callback.
        view?.let { customViewHelper?.onShowCustomView(it, callback) }
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        // The default implementation returns false, so WebView treats the file chooser as not
        // shown.
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
        // Geolocation requests are left unanswered.
    }

}
