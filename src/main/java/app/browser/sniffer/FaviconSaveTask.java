/*
 * Runnable that asks the presenter's UI to save a favicon under the stored name, keyed by the web
 * view's URL.
 */
package app.browser.sniffer;

import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class FaviconSaveTask implements Runnable {
    public final BrowserPresenter presenter;
    public final WebView webView;
    public final String name;

    public FaviconSaveTask(BrowserPresenter browserPresenter, WebView webView, String str) {
        this.presenter = browserPresenter;
        this.webView = webView;
        this.name = str;
    }

    @Override
    public final void run() {
        BrowserPresenter browserPresenter = this.presenter;
        WebView webView = this.webView;
        String str = this.name;
        Intrinsics.checkNotNullParameter(browserPresenter, "this$0");
        // The URL is read when the task runs, not when it was built, so a navigation in between
        // changes the key. getUrl may return null.
        browserPresenter.getMUi().saveFavicon(webView.getUrl(), str);
    }
}
