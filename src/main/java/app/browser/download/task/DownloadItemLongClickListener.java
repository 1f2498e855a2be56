/*
 * Handles a long press on a download list row. The holder's current position, minus the adapter's
 * header rows, picks the item. In the adapter's browsing state, the press switches to selection,
 * flips that item's checked flag and reports it through the adapter's long-click callback.
 */
package app.browser.download.task;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.browser.ui.base.BaseSelectAdapter;
import com.obdator.play.browser.ui.download.DownloadAdapter;

/**
 * 下载项目长按监听器
 */
public final class DownloadItemLongClickListener implements View.OnLongClickListener {
    public final BaseSelectAdapter.ViewHolder holder;
    public final DownloadAdapter adapter;
    public final int position;

    public DownloadItemLongClickListener(BaseSelectAdapter.ViewHolder holder, DownloadAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View it) {
        RecyclerView.ViewHolder holder = this.holder;
        DownloadAdapter adapter = this.adapter;
        // The position captured at construction is kept separately and is only passed to the
        // callback.
        int itemPosition = position;
        // The item lookup uses the live adapter position minus header rows, so with one header,
        // adapter position 3 is item 2.
        int position = holder.getAdapterPosition() - adapter.getHeaderCount();
        boolean handled = false;
        // Positions outside the item range, including -1 from an unbound holder, leave the press
        // unhandled.
        if (position >= 0 && position < adapter.getItemCount()) {
            // While the list is browsed (selectMode true), a long press starts selecting, then
            // toggles this item and reports it.
            if (adapter.getSelectMode()) {
                adapter.setSelectMode(false, true);
                adapter.setItemChecked(position, !adapter.getItems().get(position).isChecked(), true, true);
                adapter.getLongClick().invoke(adapter.getItems().get(position), itemPosition);
            }
            // Any in-range press is consumed, even when the adapter is already selecting and
            // nothing else happens.
            handled = true;
        }

        return handled;
    }
}
