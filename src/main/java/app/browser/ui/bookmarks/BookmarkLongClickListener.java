/*
 * Long-click handler for bookmark rows. Outside select mode it leaves the event unconsumed. In
 * select mode it leaves that mode, toggles the row's check and passes the item and the captured
 * position to the adapter's long-click callback.
 */
package app.browser.ui.bookmarks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.browser.ui.base.BaseSelectAdapter;
import com.obdator.play.browser.ui.bookmarks.BookmarkAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkLongClickListener implements View.OnLongClickListener {
    public final BookmarkAdapter adapter;
    public final BaseSelectAdapter.ViewHolder holder;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        BookmarkAdapter adapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        if (adapter.getSelectMode()) {
            // The position within the bound adapter indexes its items, excluding rows of other adapters.
            int adapterPosition = viewHolder.getBindingAdapterPosition();
            // A holder that is no longer bound consumes the event without touching the selection.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return true;
            }
            adapter.setSelectMode(false, true);
            // The check is flipped from the item's current state, so a checked bookmark becomes
            // unchecked.
            adapter.setItemChecked(adapterPosition, !adapter.getItems().get(adapterPosition).isChecked(), true, true);
            // The item comes from the live binding position, but the position passed is the one
            // captured when the listener was built, and the two can differ after rows move.
            adapter.getLongClick().invoke(adapter.getItems().get(adapterPosition), position);
            return true;
        }
        return false;
    }

    public BookmarkLongClickListener(BookmarkAdapter bookmarkAdapter, BaseSelectAdapter.ViewHolder viewHolder, int position) {
        this.adapter = bookmarkAdapter;
        this.holder = viewHolder;
        this.position = position;
    }
}
