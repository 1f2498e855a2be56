/*
 * Base for browser pages. It finds an enclosing BottomBarNavigator once and tells it on every back
 * press before normal back handling. It creates a Glide request manager tied to the fragment in
 * onCreate and makes the root view clickable. The edit-mode hooks do nothing here, so pages
 * override only the ones their list offers.
 */
package com.obdator.play.browser.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import com.obdator.libbase.base.BackPressDispatcherFragment
import app.stats.BottomBarNavigator
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

abstract class BaseBrowserFragment<T : ViewBinding> : BackPressDispatcherFragment<T>() {

    override val fragmentParentAction: BottomBarNavigator? by lazy {
        getParent(BottomBarNavigator::class.java)
    }

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mGlideRequestManager: RequestManager

    // Edit (select) mode of a page's list: each page overrides what its list offers.
    open fun toEditMode(binding: T) {}
    open fun exitEditMode(binding: T) {}
    open fun selectAll(binding: T) {}
    open fun clearSelected(binding: T) {}
    open fun deleteable(binding: T) {}
    open fun editable(binding: T) {}
    open fun updateSelected(binding: T, count: Int) {}
    open fun updateSelectAll(binding: T, allSelected: Boolean) {}
    open fun showEmpty(binding: T, empty: Boolean) {}

    /**
     * The parent is told first so it can recheck bottom bar visibility; the result still comes
     * from the superclass.
     */
    override fun onBackPressed(): Boolean {
        fragmentParentAction?.onBackCheckBottomBarShow()
        return super.onBackPressed()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mGlideRequestManager = Glide.with(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A clickable root consumes touches, so taps on empty parts of this page are not passed to
        // views beneath it.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            isClickable = true
        }
    }
}
