/*
 * Row click handler for the search engine list: it moves the selection to the clicked row, redraws
 * both the old and the new row, and reports the chosen engine to the adapter's listener.
 */
package app.browser.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.browser.search.SearchEngineAdapter;

import app.search.engines.SearchEngine;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEngineClickListener implements View.OnClickListener {
    public final SearchEngineAdapter adapter;
    public final SearchEngineAdapter.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        SearchEngineAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The old row is refreshed before the index changes, so it can redraw as unselected.
        adapter.notifyItemChanged(adapter.getSelectedIndex());
        // The position is read at click time, so it follows any moves made since the row was
        // bound.
        int position = holder.getAdapterPosition();
        adapter.setSelectedIndex(position);
        SearchEngine searchEngine = adapter.getItems().get(position);
        adapter.notifyItemChanged(adapter.getSelectedIndex());
        SearchEngineAdapter.OnEngineSelectedListener onEngineSelectedListener = adapter.getListener();
        // The listener must be set. Otherwise checkNotNull throws NullPointerException, after the
        // selection has already changed.
        Intrinsics.checkNotNull(onEngineSelectedListener);
        onEngineSelectedListener.onEngineSelected(searchEngine);
    }

    public SearchEngineClickListener(SearchEngineAdapter adapter, SearchEngineAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
