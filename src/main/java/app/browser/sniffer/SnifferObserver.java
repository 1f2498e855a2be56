/*
 * LiveData observer that turns each emitted integer state into a sniffer dialog update. It first
 * logs whether the web view is attached. Then, only when a web view exists and is attached to a
 * window, it shows the sniffer with a readiness flag from the page-state mapper and the raw state.
 */
package app.browser.sniffer;

import com.obdator.play.browser.ui.presenter.BrowserWebClient;

import android.webkit.WebView;

import androidx.lifecycle.Observer;

import app.browser.video.SnifferItemMapper;
import app.toast.LogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SnifferObserver implements Observer<Integer> {
    public final BrowserWebClient presenter;

    public SnifferObserver(BrowserWebClient snifferPresenter) {
        this.presenter = snifferPresenter;
    }

    @Override
    public final void onChanged(Integer obj) {
        BrowserWebClient snifferPresenter = this.presenter;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(snifferPresenter, "this$0");
        WebView webView = snifferPresenter.getWebView();
        // The log shows null rather than false when the client has no web view.
        LogUtils.INSTANCE.logDebug("DEV", Intrinsics.stringPlus("isAttach window ", webView == null ? null : Boolean.valueOf(webView.isAttachedToWindow())), null);
        WebView webView2 = snifferPresenter.getWebView();
        if (webView2 != null && webView2.isAttachedToWindow()) {
            SnifferDialog snifferDialog = snifferPresenter.getMUi();
            SnifferItemMapper snifferItemMapper = snifferPresenter.getPageState();
            // This throws on a null state, but only on the attached path; a null value while
            // detached returns without error.
            Intrinsics.checkNotNullExpressionValue(num, "it");
            snifferDialog.showSniffer(snifferItemMapper.isStateReady(num), num);
        }
    }
}
