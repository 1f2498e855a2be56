package com.obdator.play.base

import androidx.viewbinding.ViewBinding

import com.obdator.libbase.base.BackPressDispatcherFragment

/**
 * 支持返回键逐级转发的 Fragment
 */
abstract class AnyPlayBackPressDispatcherFragment<T: ViewBinding> : BackPressDispatcherFragment<T>()
