/*
 * Callbacks a browser screen implements: loading URLs (in the current tab unless newTab is set),
 * errors, per-frame page start and finish, progress, sniffer visibility with a count, and
 * favicons.
 */
package app.browser.sniffer

import android.content.Context
import android.graphics.Bitmap

interface SnifferDialog{
    fun offerContext(): Context?

    fun loadUrl(url : String?,newTab: Boolean = false);

    fun showError(errorCode: Int, desc: String?, failingUrl: String?)

    fun updateEditText(searchText: String?)

    fun showSniffer(show: Boolean, downloadCount: Int)

    fun updateNavController()

    fun onPageStart(isMainFrame : Boolean)

    fun onPageFinish(isMainFrame : Boolean)


    fun updateWeb(isSinger: Boolean)

    fun updateProgressBar(progress: Int)

    fun setWebIcon(bitmap: Bitmap?)
    fun saveFavicon( url: String?,md5: String?)
}
