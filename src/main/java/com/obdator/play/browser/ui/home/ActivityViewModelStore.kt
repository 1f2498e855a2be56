package com.obdator.play.browser.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Helper to get the ViewModelStore of the host activity.
 * This is useful for sharing ViewModels between a Fragment and its Activity.
 */
val Fragment.activityViewModelStore: ViewModelStore
    get() = requireActivity().viewModelStore
