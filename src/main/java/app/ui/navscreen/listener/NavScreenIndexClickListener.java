/*
 * Click handler that passes its stored position to the nav-screen adapter's item-click callback,
 * the same callback and argument that NavScreenClickListener uses.
 */
package app.ui.navscreen.listener;

import android.view.View;

import com.obdator.play.browser.ui.navscreen.NavScreenAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class NavScreenIndexClickListener implements View.OnClickListener {
    public final NavScreenAdapter adapter;
    public final int position;

    public NavScreenIndexClickListener(NavScreenAdapter navScreenAdapter, int position) {
        this.adapter = navScreenAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NavScreenAdapter navScreenAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(navScreenAdapter, "this$0");
        // The callback is fetched from the adapter at click time rather than stored here, so
        // whatever the adapter returns at that moment is invoked.
        navScreenAdapter.getOnItemClickListener().invoke(Integer.valueOf(position));
    }
}
