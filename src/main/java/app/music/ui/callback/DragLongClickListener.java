/*
 * Starts a drag of the bound row when it is long-pressed, so a list item can be reordered by
 * holding it. The adapter supplies the ItemTouchHelper that runs the drag, and the holder says
 * which row moves.
 */
package app.music.ui.callback;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.obdator.play.music.ui.adapter.hepler.ItemTouchAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class DragLongClickListener implements View.OnLongClickListener {
    public final ItemTouchAdapter adapter;
    public final ItemTouchAdapter.ViewHolder holder;

    public DragLongClickListener(ItemTouchAdapter itemTouchAdapter, ItemTouchAdapter.ViewHolder viewHolder) {
        this.adapter = itemTouchAdapter;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ItemTouchAdapter itemTouchAdapter = this.adapter;
        ItemTouchAdapter.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(itemTouchAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // The holder is passed as given. The helper works out the row's current position itself.
        itemTouchAdapter.getItemTouchHelper().startDrag(viewHolder);
        // Returning true consumes the long press, so the view does not also treat the release as a
        // click.
        return true;
    }
}
