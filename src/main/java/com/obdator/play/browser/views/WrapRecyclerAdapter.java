/*
 * Wraps another RecyclerView adapter and adds fixed header and footer views around its items.
 * Combined positions run headers first, then the wrapped items, then footers. The two position
 * helpers sort a position into one of those ranges. The SparseArray key of a header or footer view
 * doubles as its view type, so onCreateViewHolder can hand back the stored view.
 */
package com.obdator.play.browser.views;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.wrap.WrapViewHolder;

public class WrapRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int baseViewType = 10000000;

    /**
     * Keyed by view type; SparseArray keeps keys in ascending order, so headers appear in key
     * order, not insertion order.
     */
    public SparseArray<View> headerViews = new SparseArray<>();

    public SparseArray<View> footerViews = new SparseArray<>();

    public RecyclerView.Adapter wrappedAdapter;

    public WrapRecyclerAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    /**
     * With 2 headers, 5 items and 1 footer the count is 8: positions 0-1 are headers, 2-6 map to
     * wrapped 0-4, and 7 is footer index 7-2-5=0.
     */
    public final boolean isFooterPosition(int position){
        int nHeader = headerViews.size();
        return position >= nHeader + wrappedAdapter.getItemCount();
    }

    public final boolean isHeaderPosition(int position) {
        return position < headerViews.size();
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount() + headerViews.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            return footerViews.keyAt(position - headerViews.size() - wrappedAdapter.getItemCount());
        }
        position = position - headerViews.size();
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Header and footer views are shown as stored, so there is nothing to bind for them.
        if (isHeaderPosition(position)) {
            return;
        } else if (isFooterPosition(position)) {
            return;
        }

        position = position - headerViews.size();
        wrappedAdapter.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header keys are checked before footer keys, and both before the wrapped adapter, so a
        // wrapped view type equal to one of these keys would get the stored view instead.
        if (headerViews.indexOfKey(viewType) >= 0) {
            View header = headerViews.get(viewType);
            return new WrapViewHolder(this, header);
        } else if (footerViews.indexOfKey(viewType) >= 0) {
            View footer = footerViews.get(viewType);
            return new WrapViewHolder(this, footer);
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }
}
