/*
 * Base activity that inflates a view binding, colours the system bars and runs a main-thread
 * coroutine scope that ends with the activity. onCreate sets mContext, calls createBinding, shows
 * its root and then styles both bars. onDestroy cancels every coroutine launched on the activity.
 * Fragments offered to pendingFragments are removed on the next onResume, either by popping the
 * back stack or by a fade remove transaction.
 */
package com.obdator.libbase.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.obdator.libbase.R
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity(), CoroutineScope by CoroutineScope(
    Dispatchers.Main), View.OnClickListener {
    /**
     * Fragments queued for removal, drained in first-in first-out order by onResume.
     */
    val pendingFragments: LinkedList<Fragment> = LinkedList()
    lateinit var mContext: Context
    lateinit var binding: T

    abstract fun createBinding(): T

    override fun onClick(v: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mContext = this@BaseActivity

        // createBinding runs after super.onCreate, so binding and mContext must not be read before
        // this point, because a lateinit read earlier throws.
        binding = createBinding()

        setContentView(binding.root)
        applyStatusBarStyle()
        applyNavigationBarStyle()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this cancel the scope cannot launch again.
        cancel()
    }

    override fun onResume() {
        super.onResume()
        // Each poll takes the head of the queue, and if the manager's state is saved the fragment
        // is put back at the tail. Example: with queue [A, B] and A last in
        // supportFragmentManager.fragments, A is popped, while B is not last and so gets a fade
        // remove.
        while (pendingFragments.isNotEmpty()) {
            val removedFragment = pendingFragments.poll()
            if (removedFragment != null) {
                if (isStateNotSaved()) {
                    val supportFragmentManager = supportFragmentManager
                    var success = false
                    try {
                        if (isStateNotSaved() && supportFragmentManager.fragments.lastOrNull() === removedFragment) {
                            // The pop removes the top back-stack entry, so it is tried only when the
                            // queued fragment is the newest one. The explicit remove below runs
                            // when nothing was popped or the pop threw.
                            success = supportFragmentManager.popBackStackImmediate()
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                    if (!success) {
                        val fragmentTransaction = supportFragmentManager.beginTransaction()
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        fragmentTransaction.remove(removedFragment)
                        // If state became saved after the earlier check, the built transaction is
                        // left uncommitted.
                        if (isStateNotSaved()) fragmentTransaction.commitAllowingStateLoss()
                    }
                } else {
                    pendingFragments.offer(removedFragment)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    fun isStateNotSaved(): Boolean = !supportFragmentManager.isStateSaved

    open fun applyNavigationBarStyle() {
        window.navigationBarColor = ContextCompat.getColor(this@BaseActivity, R.color.navigation_bar_color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Clears only the bit given by this mask and keeps the other systemUiVisibility bits.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and 0x00000010.inv()
        }
    }

    open fun applyStatusBarStyle() {
        window.statusBarColor = ContextCompat.getColor(this@BaseActivity, R.color.c_272C35)
    }
}
