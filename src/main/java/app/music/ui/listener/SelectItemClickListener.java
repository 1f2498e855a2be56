/*
 * Toggles whether the clicked row's item is selected in a selectable, sortable list. It keeps the
 * row's radio button, the adapter's selected collection and any count listener in step. One
 * instance is made per holder, and the position is read at click time so it follows rows that have
 * moved.
 */
package app.music.ui.listener;

import android.view.View;

import com.obdator.play.music.ui.adapter.base.BaseSelectSortAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SelectItemClickListener implements View.OnClickListener {
    public final BaseSelectSortAdapter.ViewHolder holder;
    public final BaseSelectSortAdapter adapter;

    public SelectItemClickListener(BaseSelectSortAdapter.ViewHolder holder, BaseSelectSortAdapter baseSelectSortAdapter) {
        this.holder = holder;
        this.adapter = baseSelectSortAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseSelectSortAdapter.ViewHolder viewHolder = this.holder;
        BaseSelectSortAdapter baseSelectSortAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Intrinsics.checkNotNullParameter(baseSelectSortAdapter, "this$0");
        int adapterPosition = viewHolder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned when the row no longer has a position, for
        // example after it was removed. Such clicks are ignored.
        if (adapterPosition != -1) {
            // Toggle the item's selection and report the new selected count
            Object t = baseSelectSortAdapter.getItems().get(adapterPosition);
            // Membership is decided by the selected collection's contains, so items that compare
            // equal share one selection state.
            if (baseSelectSortAdapter.getSelectedItems().contains(t)) {
                viewHolder.getSelectRadio().setChecked(false);
                baseSelectSortAdapter.getSelectedItems().remove(t);
            } else {
                viewHolder.getSelectRadio().setChecked(true);
                baseSelectSortAdapter.getSelectedItems().add(t);
            }
            // The size is taken after the change. For example, with two items already selected, a
            // click on a third reports 3, and a click on one of the two reports 1. The count
            // listener is optional.
            int size = baseSelectSortAdapter.getSelectedItems().size();
            BaseSelectSortAdapter.OnCountChangedListener onCountChangedListener = baseSelectSortAdapter.getOnCountChangedListener();
            if (onCountChangedListener != null) {
                onCountChangedListener.onCountChanged(size);
            }
        }
    }
}
