package app.browser.sniffer;

import android.webkit.WebView;

import androidx.lifecycle.Observer;

import app.browser.video.SnifferItemMapper;
import app.toast.LogUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows sniffer results in the dialog, but only while the presenter's WebView is attached to a
 * window.
 */
public final class SnifferObserver implements Observer {
    public final SnifferPresenter presenter;

    public SnifferObserver(SnifferPresenter snifferPresenter) {
        this.presenter = snifferPresenter;
    }

    @Override
    public final void onChanged(Object obj) {
        SnifferPresenter snifferPresenter = this.presenter;
        Integer num = (Integer) obj;
        int mode = SnifferPresenter.mode;
        Intrinsics.checkNotNullParameter(snifferPresenter, "this$0");
        WebView webView = snifferPresenter.webView;
        // The logged value is null when the presenter has no WebView at all.
        LogUtils.INSTANCE.logDebug("DEV", Intrinsics.stringPlus("isAttach window ", webView == null ? null : Boolean.valueOf(webView.isAttachedToWindow())), null);
        WebView webView2 = snifferPresenter.webView;
        // Updates that arrive after the WebView was detached or cleared are dropped instead of
        // shown.
        if (webView2 != null && webView2.isAttachedToWindow()) {
            SnifferDialog snifferDialog = snifferPresenter.dialog;
            SnifferItemMapper snifferItemMapper = snifferPresenter.mapper;
            // This throws if the observed value is null.
            Intrinsics.checkNotNullExpressionValue(num, "it");
            snifferDialog.showSniffer(snifferItemMapper.map(num), num);
        }
    }
}
