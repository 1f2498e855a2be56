/*
 * Fills a sort adapter from list when the view is created and hands the reordered items to
 * onSortListener on saveIndex, so both must be set before the view exists.
 */
package com.obdator.play.music.ui.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.obdator.play.music.ui.adapter.base.BaseSelectSortAdapter
import app.music.ui.listener.ListChangeListener

abstract class BaseSortFragment<T, VB : ViewBinding> : BaseMusicChildFragment<VB>() {

    val sortAdapter: BaseSelectSortAdapter<T> by lazy(LazyThreadSafetyMode.NONE) {
        createSortAdapter()
    }
    var onSortListener: ListChangeListener<T>? = null
    var list: List<T>? = null

    abstract fun createSortAdapter(): BaseSelectSortAdapter<T>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sortAdapter.onCountChangedListener = object : BaseSelectSortAdapter.OnCountChangedListener {
            override fun onCountChanged(count: Int) {
                onSelectChange(count)
            }
        }
        _binding?.let {
            initView(it)
        }
        // A null list leaves the adapter empty. Items are cleared first so a recreated view shows
        // no duplicates.
        val arrayList = list
        sortAdapter.items.clear()
        arrayList?.let { sortAdapter.items.addAll(it) }
        sortAdapter.notifyDataSetChanged()
    }

    fun saveIndex() {
        // toList sends a copy, so later edits to the adapter's items don't alter what the listener
        // received.
        onSortListener?.onListChanged(sortAdapter.items.toList())
    }

    abstract fun initView(viewBinding: VB)
    abstract fun onSelectChange(count: Int)
    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter survives view recreation but list does not, so list must be set again.
        list = null
        onSortListener = null
    }

}
