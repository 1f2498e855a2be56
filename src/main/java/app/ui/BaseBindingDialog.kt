/*
 * Base dialog that builds a view binding in onCreate and guards show and dismiss against an
 * unusable host context. Both unwrap ContextWrapper layers to the innermost base context before
 * calling isContextValid on it. dismiss also requires the attachment flag kept by
 * onAttachedToWindow and onDetachedFromWindow.
 */
package app.ui

import app.permission.isContextValid
import app.util.file.CoroutineUtils

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindingDialog<T : ViewBinding>(context: Context, themeResId: Int) : Dialog(context, themeResId), View.OnClickListener {

    /**
     * Assigned in onCreate, so reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T
    var attached = false

    abstract fun createBinding(): T

    /**
     * Centres the dialog at full width with CoroutineUtils.dp(20) as left and right padding;
     * subclasses may override it.
     */
    open fun setupWindow(){
        window?.setGravity(Gravity.CENTER)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setAttributes(layoutParams)
        val horizontalMargin = CoroutineUtils.dp(20)
        window?.decorView?.setPadding(horizontalMargin,0,horizontalMargin,0)
        setCanceledOnTouchOutside(false)
    }

    override fun dismiss() {
        var context2 = context
        while (context2 is ContextWrapper) {
            context2 = context2.baseContext
        }
        // A dismiss on a dialog that is not attached, or whose context fails the check, is
        // silently skipped.
        if (context2.isContextValid() && attached) super.dismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    override fun show() {
        var context2 = context
        while (context2 is ContextWrapper) {
            context2 = context2.baseContext
        }
        if (context2.isContextValid()) {
            try {
                // Any RuntimeException from showing is printed and swallowed, leaving the dialog
                // unshown.
                super.show()

            } catch (ignore: RuntimeException) {
                ignore.printStackTrace()
            }
        }
    }

    /**
     * Empty by default; subclasses override it to handle clicks.
     */
    override fun onClick(v: View) {
    }
}
