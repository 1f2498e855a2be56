/*
 * RecyclerView that calls an OnLoadMoreListener as downward scrolling nears the end of a
 * LinearLayoutManager list. onScrolled arms a flag while the last visible item is outside the
 * trigger window, and fires the listener once on entering it. Detaching drops both the listener
 * and the adapter.
 */
package com.obdator.libbase.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 *
 * 描  述：到底时自动加载更多组件
 */
class LoadMoreRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private var loadMoreListener: OnLoadMoreListener? = null
    private var loading = false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadMoreListener = null
        adapter = null
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if (dy > 0) {
            val manager = layoutManager as? LinearLayoutManager ?: return
            val lastVisiblePosition = manager.findLastVisibleItemPosition()
            // Trigger once within the last 16 items, but not on the very last item
            if (lastVisiblePosition != manager.itemCount - 1 && lastVisiblePosition >= manager.itemCount - 16) {
                // With 50 items the window is positions 34 to 48: scrolling from 30 to 35 fires
                // once, 36 does not, and reaching 49 re-arms. Because the flag starts false, a
                // first scroll that is already inside the window fires nothing.
                if (loading) {
                    loading = false
                    loadMoreListener?.loadMore() ?: return
                }
            } else {
                loading = true
            }
        }
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    /**
     * 到底时的自动加载更多监听器
     */
    interface OnLoadMoreListener {
        fun loadMore()
    }
}
