/*
 * Click handler that passes its stored position to the nav-screen adapter's item-delete callback.
 */
package app.ui.navscreen.listener;

import android.view.View;

import com.obdator.play.browser.ui.navscreen.NavScreenAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class NavScreenSelectListener implements View.OnClickListener {
    public final NavScreenAdapter adapter;
    public final int position;

    public NavScreenSelectListener(NavScreenAdapter navScreenAdapter, int position) {
        this.adapter = navScreenAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NavScreenAdapter navScreenAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(navScreenAdapter, "this$0");
        // The position captured at construction is boxed as an Integer; the Intrinsics check above
        // throws first if the adapter is null.
        navScreenAdapter.getOnItemDelete().invoke(Integer.valueOf(position));
    }
}
