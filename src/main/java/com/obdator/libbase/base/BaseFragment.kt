/*
 * Base fragment that owns its view binding and a main-thread coroutine scope tied to the view's
 * lifetime. onCreateView stores the binding from getViewBinding and replaces the scope if it was
 * cancelled. onDestroyView cancels the scope and drops the binding. getParent searches the parent,
 * the grandparent and the activity for a given type.
 */
package com.obdator.libbase.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.FragmentController
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class BaseFragment<T : ViewBinding> : Fragment() {
    private var mainScope = MainScope()

    /**
     * Resolved once, on first read, and later reads return that same result even if the hierarchy
     * changes.
     */
    public open val fragmentParentAction : FragmentController? by lazy {
        getParent(FragmentController::class.java)
    }

    /**
     * Returns the nearest match in the order parent fragment, grandparent fragment, activity, or
     * null when none is an instance of the class. The cast is unchecked.
     */
    fun <T> getParent(callbackInterface: Class<T>): T? {
        var callback: T? = null
        if (callbackInterface.isInstance(parentFragment)) {
            callback = parentFragment as T
        } else if (callbackInterface.isInstance(
                parentFragment?.parentFragment)) {
            callback = parentFragment?.parentFragment as T
        } else if (callbackInterface.isInstance(activity)) {
            callback = activity as T
        }
        return callback
    }

    var _binding: T? = null

    /** The view's binding, null while the fragment has no view. */
    val binding: T? get() = _binding

    /**
     * Returns the scope current at call time, so a reference kept past onDestroyView points at a
     * cancelled scope.
     */
    public val scope: CoroutineScope
        get() {
            return mainScope
        }

    /**
     * Jobs started here are cancelled in onDestroyView.
     */
    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job = mainScope.launch(context, start, block)



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = getViewBinding(inflater, container)

        // Recreate the scope if it was cancelled in onDestroyView
        if (!mainScope.isActive)
            mainScope = MainScope()

        return _binding!!.root
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onDestroyView() {
        super.onDestroyView()
        mainScope.cancel()
        _binding = null
    }
}
