/*
 * Base for list screens: subclasses fill items, and observers read it through getLiveItems, which
 * logs the current list size.
 */
package com.obdator.play.browser.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.toast.LogUtils

/**
 * 通用列表VM，T为列表项类型
 * 暴露[items]，允许Activity观察
 */
open class ListViewModel<T> : ViewModel() {

    /**
     * The tag is shared by every subclass, so their log lines all carry this one.
     */
    val tag = "LinkViewModel"

    /**
     * 暴露给Activity观察的 LiveData
     */
    val items = MutableLiveData<List<T>>()

    /**
     * 暴露给Activity观察的 LiveData
     */
    fun getLiveItems(): LiveData<List<T>> {
        // Logs null when no list has been set yet.
        LogUtils.logDebug(tag, ": ${items.value?.size}")
        return items
    }
}
