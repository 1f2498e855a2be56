/*
 * Dialog fragment base that refuses to show when showing would fail or duplicate. safeShow checks
 * the host activity first. Both show overloads skip when the dialog is already added or visible,
 * or when state was saved since the last onResume. setWindowAttributes gives a centered,
 * full-width layout.
 */
package com.obdator.play.browser.ui.base

import app.permission.isContextValid
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.obdator.libbase.base.BaseActivity
import app.util.file.CoroutineUtils

open class BaseDialogFragment : DialogFragment() {

    /**
     * True from onSaveInstanceState until the next onResume.
     */
    private var isSaveInstanceState = false

    private fun isSafeShow(activity: Activity?): Boolean {
        // Needs a valid activity. A BaseActivity must also report its state not saved, while any
        // other Activity passes that part because the safe cast yields null and null != false.
        return activity?.isContextValid() == true && (activity as? BaseActivity<*>)?.isStateNotSaved() != false
    }

    override fun onResume() {
        super.onResume()
        isSaveInstanceState = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isSaveInstanceState = true
    }

    fun safeShow(activity: Activity?, manager: FragmentManager, tag: String?) {
        if (!isSafeShow(activity)) return
        show(manager, tag)
    }

    /**
     * Works only once the dialog exists, since every step goes through dialog?. The 20 dp decor
     * padding keeps the MATCH_PARENT width off the screen edges.
     */
    open fun setWindowAttributes() {
        dialog?.window?.setGravity(Gravity.CENTER)
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params

        val padding = CoroutineUtils.dp(20)
        dialog?.window?.decorView?.setPadding(padding, 0, padding, 0)

        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isVisible && !isSaveInstanceState) {
            super.show(manager, tag)
        }
    }

    fun safeShow(activity: Activity?, transaction: FragmentTransaction, tag: String?) {
        if (!isSafeShow(activity)) return
        show(transaction, tag)
    }

    /**
     * Returns -1 instead of a commit id when the show is refused.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return if (!isAdded && !isVisible && !isSaveInstanceState) {
            super.show(transaction, tag)
        } else {
            -1
        }
    }
}
