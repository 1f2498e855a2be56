/*
 * Base fragment that manages its own child fragments: lookup by tag or class, add, replace, show,
 * hide and remove. Every transaction goes through childFragmentManager and is committed with state
 * loss allowed, but only while that manager's state is not saved; otherwise it is never committed
 * and has no effect. Tags default to the fragment's simple class name, which getFragment(Class)
 * searches for and which also names back-stack entries. removeFragment compares that name with the
 * top entry to choose between popping the stack and removing directly.
 */
package com.obdator.play.base

import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding

import com.obdator.libbase.base.BaseFragment

abstract class AnyPlayBaseFragment<T : ViewBinding> : BaseFragment<T>() {

    /**
     * True until the child manager has saved its state, for example after onSaveInstanceState;
     * every commit and pop below checks this first.
     */
    private fun isSafeToCommitTransactions() = !childFragmentManager.isStateSaved


    /**
     * Pops the back stack immediately, but catches exceptions thrown by the FragmentManager.
     */
    private fun popBackStack(manager: FragmentManager): Boolean {
        return try {
            // Returns false without popping when state is saved, so removeFragment falls back to a
            // direct remove.
            if (isSafeToCommitTransactions()) {
                manager.popBackStackImmediate()
            } else {
                false
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Sends the whole task to the background instead of finishing the activity.
     */
    open fun finish() {
        activity?.moveTaskToBack(true)
    }

    /**
     * No-op when detached or when the host is not a ComponentActivity.
     */
    open fun backPressed() {
        (activity as? ComponentActivity)?.onBackPressed()
    }

    open fun getTopFragment(): Fragment? {
        val fragments = childFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            // Walks from the most recently added child downward, so with children [A:
            // BaseFragment, B: plain Fragment] it returns A.
            for (index in fragments.lastIndex downTo 0) {
                val fragment = fragments[index]
                if (fragment is BaseFragment<*>) {
                    return fragment
                }
            }
        }
        return null
    }

    fun <T: Fragment> getFragment(tag: String): T? {
        val fragmentManager = childFragmentManager
        val fragment = fragmentManager.findFragmentByTag(tag)
        // The cast to T is unchecked here, so a type mismatch only shows up where the result is
        // used.
        @Suppress("UNCHECKED_CAST")
        return if (fragment !is Fragment) null else fragment as T
    }


    fun <T: Fragment> getFragment(c: Class<T>): T? {
        // Matches the default tag of addFragment and replaceFragment, so a fragment added without
        // an explicit tag can be found by its class.
        val tag = c.simpleName
        return getFragment<T>(tag)
    }


    fun addFragment(
        @IdRes container: Int,
        fragment: Fragment,
        pushStack: Boolean,
        tag: String = fragment.javaClass.simpleName,
        anim: Int = FragmentTransaction.TRANSIT_FRAGMENT_FADE,
    ) {
        val fragmentManager = childFragmentManager
        fragmentManager.beginTransaction().run {
            setTransition(anim)
            // An already added fragment is only shown again; container and tag are ignored in that
            // case.
            if (fragment.isAdded) {
                show(fragment)
            } else {
                add(container, fragment, tag)
            }
            // The entry is named by tag, which removeFragment later compares with the fragment's
            // tag.
            if (pushStack) {
                addToBackStack(tag)
            }
            if (isSafeToCommitTransactions()) {
                commitAllowingStateLoss()
            }
        }
    }

    fun replaceFragment(
        @IdRes container: Int,
        fragment: Fragment,
        pushStack: Boolean,
        tag: String = fragment.javaClass.simpleName,
        anim: Int = FragmentTransaction.TRANSIT_FRAGMENT_FADE,
    ) {
        val fragmentManager = childFragmentManager
        fragmentManager.beginTransaction().run {
            setTransition(anim)
            if (fragment.isAdded) {
                show(fragment)
            } else {
                // Replace removes the fragments currently in container before adding this one.
                replace(container, fragment, tag)
            }
            if (pushStack) {
                addToBackStack(tag)
            }
            if (isSafeToCommitTransactions()) {
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Does nothing when no child has this tag.
     */
    fun removeFragment(tag: String) {
        getFragment<Fragment>(tag)?.run {
            removeFragment(this)
        }
    }

    open fun removeFragment(fragment: Fragment, anim: Int = FragmentTransaction.TRANSIT_FRAGMENT_FADE) {
        if (!isSafeToCommitTransactions()) {
            return
        }
        val fragmentManager = childFragmentManager
        // The top entry is popped only when it was pushed under this fragment's tag; otherwise
        // or when nothing was popped, the fragment is removed directly.
        val entryCount = fragmentManager.backStackEntryCount
        // Example: with entries [HomeFragment, DetailFragment] and a fragment tagged
        // DetailFragment, the top entry is popped. With a fragment tagged HomeFragment, it is
        // removed directly and its back-stack entry stays.
        val pushedForFragment = fragment.tag != null && entryCount > 0 &&
            fragmentManager.getBackStackEntryAt(entryCount - 1).name == fragment.tag
        if (pushedForFragment && popBackStack(fragmentManager)) {
            return
        }
        fragmentManager.beginTransaction().run {
            setTransition(anim)
            remove(fragment)
            if (isSafeToCommitTransactions()) {
                commitAllowingStateLoss()
            }
        }
    }


    open fun showFragment(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        fragmentManager.beginTransaction().run {
            show(fragment)
            if (isSafeToCommitTransactions()) {
                commitAllowingStateLoss()
            }
        }
    }


    open fun hideFragment(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        fragmentManager.beginTransaction().run {
            hide(fragment)
            if (isSafeToCommitTransactions()) {
                commitAllowingStateLoss()
            }
        }
    }

}
