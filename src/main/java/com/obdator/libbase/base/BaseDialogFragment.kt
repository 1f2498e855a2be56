/*
 * Dialog fragment base that skips show and dismiss calls when fragment state is saved or the
 * dialog is already shown. isSaveInstanceState is set in onSaveInstanceState and cleared in
 * onResume, and it guards the transaction form of show. safeShow checks the host activity before
 * delegating to show. setWindowAttributes gives a centred, full-width, non-outside-cancellable
 * layout that subclasses may call or override.
 */
package com.obdator.libbase.base

import app.permission.isContextValid
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.util.file.CoroutineUtils

open class BaseDialogFragment : DialogFragment() {
    private var isSaveInstanceState = false

    /**
     * A null activity, or one that isContextValid rejects, fails this check.
     */
    private fun isSafeShow(activity: Activity?): Boolean {
        // An activity that is not a BaseActivity passes once isContextValid
        // accepts it.
        return activity?.isContextValid() == true && ((activity as? BaseActivity<*>)?.isStateNotSaved() ?: true)
    }

    override fun dismiss() {
        // Dismissing a hidden or unattached dialog does nothing, and an IllegalStateException from
        // super.dismiss is printed, not rethrown.
        if (isAdded && isVisible) {
            try {
                if (!parentFragmentManager.isStateSaved) super.dismiss()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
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
        if (isSafeShow(activity)) show(manager, tag)
    }

    open fun setWindowAttributes() {
        dialog?.window?.setGravity(Gravity.CENTER)
        val layParam = dialog?.window?.attributes
        layParam?.width = WindowManager.LayoutParams.MATCH_PARENT
        layParam?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = layParam
        // The same CoroutineUtils.dp(20) value pads the left and right of the decor view, with no
        // vertical padding.
        val padding20dp = CoroutineUtils.dp(20)
        dialog?.window?.decorView?.setPadding(padding20dp, 0, padding20dp, 0)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isVisible && !manager.isStateSaved) super.show(manager, tag)
    }

    fun safeShow(activity: Activity?, transaction: FragmentTransaction, tag: String?) {
        if (isSafeShow(activity)) {
            show(transaction, tag)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Returns -1 instead of a back-stack id when the show is skipped.
        return if (!isAdded && !isVisible && !isSaveInstanceState) {
            super.show(transaction, tag)
        } else -1
    }
}
