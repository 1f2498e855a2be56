/*
 * Long-press handler for a link row. Under a select-mode check, it changes the adapter's select
 * mode, flips the pressed item's checked state and passes the item, with its stored position, to
 * the adapter's long-click callback.
 */
package app.ui.link.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.SelectableItem;
import app.stats.model.IconHolder;
import app.stats.model.LinkEntity;

import com.obdator.play.browser.ui.base.BaseSelectAdapter;
import com.obdator.play.browser.ui.link.LinkAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class LinkLongClickListener implements View.OnLongClickListener {
    public final BaseSelectAdapter.ViewHolder holder;
    public final LinkAdapter adapter;
    public final int position;

    public LinkLongClickListener(BaseSelectAdapter.ViewHolder viewHolder, LinkAdapter linkAdapter, int position) {
        this.holder = viewHolder;
        this.adapter = linkAdapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        RecyclerView.ViewHolder holder = this.holder;
        LinkAdapter adapter = this.adapter;
        int position = this.position;
        SelectableItem<IconHolder<LinkEntity>> selectableItem = LinkAdapter.Companion.getPlaceholderItem();
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Converts the holder's adapter position to an item index by removing the headers; with
        // one header, adapter position 3 becomes item 2.
        int index = holder.getAdapterPosition() - adapter.getHeaderCount();
        // This acts only when the bound position is not 0 and the list is browsed (selectMode
        // true); it then starts selecting. In every other case the press is still consumed.
        if (!(position == 0) && adapter.getSelectMode()) {
            // The mode change comes before the bounds check, so it still applies when the index
            // falls outside the items.
            adapter.setSelectMode(false, true);
            // Guards against an unbound holder's -1, which the subtraction makes more negative,
            // and against positions past the end of the list.
            if (index >= 0 && index < adapter.getItems().size()) {
                adapter.setItemChecked(index, !adapter.getItems().get(index).isChecked(), true, true);
                // The callback receives the position captured at construction, not the computed
                // index; the two can differ once rows shift.
                adapter.getLongClick().invoke(adapter.getItems().get(index), Integer.valueOf(position));
            }
        }
        // The press is consumed on every path, whether or not anything changed.
        return true;
    }
}
