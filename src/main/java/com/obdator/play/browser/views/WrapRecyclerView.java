/*
 * Provides a RecyclerView that places any adapter it is given inside a WrapRecyclerAdapter, so
 * header and footer rows can surround that adapter's items. setAdapter builds or reuses the
 * wrapper, hands it to RecyclerView, and registers an observer on the adapter passed in. The
 * observer relays that adapter's changes to the wrapper, whose positions are shifted by the
 * headers. originalAdapter and wrapAdapter are the state shared by setAdapter and the observer.
 */
package com.obdator.play.browser.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.wrap.WrapSpanSizeLookup;

public class WrapRecyclerView extends RecyclerView {
    public WrapRecyclerAdapter wrapAdapter;
    public Adapter originalAdapter;

    /**
     * Range events are relayed as a full notifyDataSetChanged, because wrapper positions differ
     * from the wrapped adapter's by the header count. When the adapter passed in was already the
     * wrapper, both fields hold the same object and its own notifications already reach the
     * RecyclerView, so relaying is skipped.
     */
    public AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (originalAdapter == null) {
                return;
            }
            if (wrapAdapter != originalAdapter) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (originalAdapter == null) {
                return;
            }
            if (wrapAdapter != originalAdapter) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (originalAdapter == null) {
                return;
            }
            if (wrapAdapter != originalAdapter) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (originalAdapter == null) {
                return;
            }
            if (wrapAdapter != originalAdapter) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (originalAdapter == null) {
                return;
            }
            if (wrapAdapter != originalAdapter) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            if (originalAdapter == null) {
                return;
            }
            if (wrapAdapter != originalAdapter) {
                wrapAdapter.notifyItemChanged(positionStart, payload);
            }
        }
    };

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The observer is removed from the previous adapter first, so that adapter's later changes
        // no longer refresh this view.
        if (originalAdapter != null) {
            originalAdapter.unregisterAdapterDataObserver(dataObserver);
            originalAdapter = null;
        }

        originalAdapter = adapter;
        // A null adapter clears both fields and the RecyclerView's adapter, and leaves no observer
        // registered.
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        if (adapter instanceof WrapRecyclerAdapter) {
            wrapAdapter = (WrapRecyclerAdapter) adapter;
        } else {
            wrapAdapter = new WrapRecyclerAdapter(adapter);
        }
        super.setAdapter(wrapAdapter);
        originalAdapter.registerAdapterDataObserver(dataObserver);

        // Header and footer rows need their own span size in a grid
        if (getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
            layoutManager.setSpanSizeLookup(new WrapSpanSizeLookup(wrapAdapter, layoutManager));
        }
    }
}
