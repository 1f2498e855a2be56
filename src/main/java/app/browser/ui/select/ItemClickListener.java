/*
 * Row click handler for a selectable list: it maps the row to an item index by subtracting the
 * header rows, flips that item's checked state and reports the item to the adapter's click
 * callback.
 */
package app.browser.ui.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.browser.ui.base.BaseSelectAdapter;

import app.ui.common.CheckableItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final BaseSelectAdapter.ViewHolder holder;
    public final BaseSelectAdapter adapter;

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        BaseSelectAdapter baseSelectAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(baseSelectAdapter, "this$0");
        // Header rows come first, so with 2 headers the row at position 3 is item 1. Header rows
        // and NO_POSITION (-1) give a negative index.
        int adapterPosition = viewHolder.getAdapterPosition() - baseSelectAdapter.getHeaderCount();
        // Indices outside 0..size-1, on headers or past the end, are ignored, and no callback is
        // made.
        if (adapterPosition >= 0 && adapterPosition <= baseSelectAdapter.getItems().size() - 1) {
            CheckableItem checkableItem = (CheckableItem) baseSelectAdapter.getItems().get(adapterPosition);
            // The item's own enabled flag goes to setItemChecked along with the flipped state.
            baseSelectAdapter.setItemChecked(adapterPosition, !checkableItem.isChecked(), checkableItem.isEnabled(), true);
            // The callback receives the position captured at construction, not the index computed
            // above.
            baseSelectAdapter.getItemClickListener().invoke((CheckableItem) checkableItem, (int) position);
        }
    }

    public ItemClickListener(BaseSelectAdapter.ViewHolder viewHolder, BaseSelectAdapter baseSelectAdapter, int position) {
        this.holder = viewHolder;
        this.adapter = baseSelectAdapter;
        this.position = position;
    }
}
