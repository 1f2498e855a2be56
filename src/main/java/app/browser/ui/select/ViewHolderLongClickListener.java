/*
 * Long-click handler for a selectable list that maps the row to an item index, excluding header
 * rows, and never consumes the event.
 */
package app.browser.ui.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.browser.ui.base.BaseSelectAdapter;

import app.ui.common.CheckableItem;

import kotlin.jvm.internal.Intrinsics;

public final class ViewHolderLongClickListener implements View.OnLongClickListener {
    public final BaseSelectAdapter.ViewHolder holder;
    public final BaseSelectAdapter adapter;

    @Override
    public final boolean onLongClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        BaseSelectAdapter baseSelectAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(baseSelectAdapter, "this$0");
        // With 1 header row, row 4 maps to item 3. Headers and NO_POSITION (-1) give a negative
        // index.
        int adapterPosition = viewHolder.getAdapterPosition() - baseSelectAdapter.getHeaderCount();
        // The range check keeps the get below from throwing for rows outside the item list.
        if (adapterPosition >= 0 && adapterPosition <= baseSelectAdapter.getItems().size() - 1) {
            // The item is looked up but not used; the long click is never consumed.
            CheckableItem checkableItem = (CheckableItem) baseSelectAdapter.getItems().get(adapterPosition);
        }
        // Returning false lets the view go on with its default long-press handling.
        return false;
    }

    public ViewHolderLongClickListener(BaseSelectAdapter.ViewHolder viewHolder, BaseSelectAdapter baseSelectAdapter) {
        this.holder = viewHolder;
        this.adapter = baseSelectAdapter;
    }
}
