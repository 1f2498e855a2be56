/*
 * Plain RecyclerView view holder for the given item view; it keeps nothing beyond what the
 * superclass holds.
 */
package app.ui.wrap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.browser.views.WrapRecyclerAdapter;

public class WrapViewHolder extends RecyclerView.ViewHolder {
    public WrapViewHolder(WrapRecyclerAdapter adapter, View itemView) {
        super(itemView);
    }
}
