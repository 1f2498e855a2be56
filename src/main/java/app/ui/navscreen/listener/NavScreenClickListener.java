/*
 * Click handler that reports a fixed row position to the nav-screen adapter's item-click callback.
 */
package app.ui.navscreen.listener;

import android.view.View;

import com.obdator.play.browser.ui.navscreen.NavScreenAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class NavScreenClickListener implements View.OnClickListener {
    public final NavScreenAdapter adapter;
    public final int position;

    public NavScreenClickListener(NavScreenAdapter navScreenAdapter, int position) {
        this.adapter = navScreenAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NavScreenAdapter navScreenAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(navScreenAdapter, "this$0");
        // The position is the one captured at construction, so if rows move without a rebind, the
        // callback receives the old position.
        navScreenAdapter.getOnItemClickListener().invoke(Integer.valueOf(position));
    }
}
