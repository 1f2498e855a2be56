package com.obdator.libbase.base

import androidx.activity.OnBackPressedCallback

class BackPressCallback(private val fragment: BackPressDispatcherFragment<*>) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Hand the back press to the activity when the fragment is hidden or has nothing to pop
        if (!(fragment.isVisible && (fragment.parentFragment == null || fragment.parentFragment?.isVisible == true)) ||
            !fragment.onBackPressed()) {
            // Disabled first so that the activity's onBackPressed does not send the press straight
            // back into this callback.
            isEnabled = false
            fragment.activity?.onBackPressed()
            isEnabled = true
        }
    }
}
