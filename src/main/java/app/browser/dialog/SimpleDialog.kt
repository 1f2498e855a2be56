/*
 * General message dialog configured through public properties that are read only in onCreate, so
 * they must be set before the dialog is first shown. The confirm view always shows confirmText,
 * while the cancel view appears only when cancelText is non-empty. Click listeners are attached
 * only when supplied, and cancelling the dialog goes to a SimpleCancelListener.
 */
package app.browser.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingDialog
import com.obdator.play.databinding.DialogSimpleBinding

class SimpleDialog(
    context: Context,
    style: Int
) : BaseBindingDialog<ViewBinding>(context, style) {

    var title: String? = null
    var message: String? = null
    var confirmText: String? = null
    var cancelText: String?=null


    var confirmListener: View.OnClickListener? = null
    var cancelListener: View.OnClickListener? = null

    override fun createBinding(): ViewBinding {
        return DialogSimpleBinding.inflate(
            LayoutInflater.from(context)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()

        (binding as DialogSimpleBinding).textView3.text=title
        (binding as DialogSimpleBinding).textView.text=message

        (binding as DialogSimpleBinding).textView21.text=confirmText

        // Null or "" hides the cancel view entirely. Any other text, even spaces, shows it.
        if (cancelText.isNullOrEmpty()){
            (binding as DialogSimpleBinding).textView2.visibility=View.GONE
        }else{
            (binding as DialogSimpleBinding).textView2.visibility=View.VISIBLE
        }
        (binding as DialogSimpleBinding).textView2.text=cancelText

        // Listeners are read once here, so a listener assigned after onCreate is not attached.
        cancelListener?.let{
            (binding as DialogSimpleBinding).textView2.setOnClickListener(it)

        }
        confirmListener?.let{
            (binding as DialogSimpleBinding).textView21.setOnClickListener(it)
        }

        setOnCancelListener(
            SimpleCancelListener(this)
        )
    }
}
