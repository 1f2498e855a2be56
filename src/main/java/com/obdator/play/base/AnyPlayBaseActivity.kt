/*
 * Base activity for view-binding screens whose status bar and navigation bar style hooks are both
 * overridden with empty bodies.
 */
package com.obdator.play.base

import androidx.viewbinding.ViewBinding

import com.obdator.libbase.base.BaseActivity

abstract class AnyPlayBaseActivity<T : ViewBinding> : BaseActivity<T>() {

    /**
     * 状态栏样式，默认不做修改
     */
    override fun applyStatusBarStyle() {
    }

    /**
     * 导航栏样式，默认不做修改
     */
    override fun applyNavigationBarStyle() {
    }

}
