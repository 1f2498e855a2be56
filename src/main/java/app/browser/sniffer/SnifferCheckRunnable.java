/*
 * When run, copies the web view's current URL into the sniffer dialog's edit text. If no sniff is
 * running, it also asks the web client to check that URL.
 */
package app.browser.sniffer;

import com.obdator.play.browser.ui.presenter.BrowserWebClient;

import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class SnifferCheckRunnable implements Runnable {
    public final WebView webView;
    public final BrowserWebClient presenter;

    public SnifferCheckRunnable(WebView webView, BrowserWebClient snifferPresenter) {
        this.webView = webView;
        this.presenter = snifferPresenter;
    }

    @Override
    public final void run() {
        WebView webView = this.webView;
        BrowserWebClient snifferPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(snifferPresenter, "this$0");
        String url = webView.getUrl();
        // With no URL yet, nothing happens: the dialog keeps its text and no check is requested.
        if (url != null) {
            SnifferDialog snifferDialog = snifferPresenter.getMUi();
            snifferDialog.updateEditText(url);
            // The check is requested only when isSniffing is false. The tag string and 1000L are
            // passed through unchanged.
            if (!snifferPresenter.isSniffing()) {
                snifferPresenter.checkUrlUpdate(webView, url, "shouldInterceptRequest", 1000L);
            }
        }
    }
}
