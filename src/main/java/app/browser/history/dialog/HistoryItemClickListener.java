/*
 * Handles a tap on a history row by passing that row's item to the adapter's item-selected
 * listener. It reads the holder's live adapter position at click time and uses it directly as an
 * index into the adapter's item list, with no header offset.
 */
package app.browser.history.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.browser.ui.base.BaseAdapter;
import com.obdator.play.browser.ui.history.HistoryAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final BaseAdapter.ViewHolder holder;
    public final HistoryAdapter adapter;

    public HistoryItemClickListener(BaseAdapter.ViewHolder viewHolder, HistoryAdapter historyAdapter) {
        this.holder = viewHolder;
        this.adapter = historyAdapter;
    }

    @Override
    public final void onClick(View v) {
        RecyclerView.ViewHolder holder = this.holder;
        HistoryAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // getAdapterPosition returns -1 while the holder has no current position, for example
        // during removal, and this check keeps get(-1) from throwing. A null listener means the
        // tap is ignored.
        if (holder.getAdapterPosition() != -1) {
            HistoryAdapter.ItemSelectedListener itemSelectedListener = adapter.getItemListener();
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(adapter.getItems().get(holder.getAdapterPosition()).getItem());
            }
        }
    }
}
