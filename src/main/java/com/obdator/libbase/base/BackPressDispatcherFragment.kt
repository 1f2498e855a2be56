/*
 * Lets a fragment handle back presses by popping fragment back stacks before the activity sees
 * them. onCreate registers a BackPressCallback tied to this fragment's lifecycle. The callback
 * calls onBackPressed and forwards the press to the activity when nothing pops.
 */
package com.obdator.libbase.base

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode

abstract class BackPressDispatcherFragment<T : ViewBinding> : BaseFragment<T>() {
    private val onBackPressedCallback: BackPressCallback by lazy(LazyThreadSafetyMode.NONE) {
        BackPressCallback(this)
    }

    /**
     * The parent's child manager is tried first. The activity's manager is tried only when that
     * one is missing or pops nothing.
     */
    open fun onBackPressed(): Boolean = popBackStack(parentFragment?.childFragmentManager) || popBackStack(
        activity?.supportFragmentManager)

    private fun popBackStack(fragmentManager: FragmentManager?): Boolean {
        if (fragmentManager == null) return false
        if (fragmentManager.isStateSaved) return false
        return try {
            fragmentManager.popBackStackImmediate()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        // BackPressCallback turns itself off while forwarding a press, and this turns it back on
        // at each resume.
        if (!onBackPressedCallback.isEnabled) {
            onBackPressedCallback.isEnabled = true
        }
    }
}
