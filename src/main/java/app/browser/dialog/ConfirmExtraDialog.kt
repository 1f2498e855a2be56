/*
 * Two-choice confirmation whose only text is the title, resolved once from a string resource at
 * construction and shown in thirdText. Tapping first_text reports true and second_text reports
 * false through callback, and each is followed by dismiss. Both views share this dialog as their
 * click listener.
 */
package app.browser.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingDialog
import com.obdator.play.R
import com.obdator.play.databinding.BrowserConfirmExtraDialogBinding

class ConfirmExtraDialog(
    private val context: Context,
    @StringRes titleId: Int,
    private val callback: (Boolean) -> Unit
) : BaseBindingDialog<ViewBinding>(context, R.style.Theme_CustomDialog), View.OnClickListener {

    private val title = context.getString(titleId)

    override fun createBinding(): ViewBinding {
        return BrowserConfirmExtraDialogBinding.inflate(LayoutInflater.from(context))
    }

    override fun onClick(v: View) {

        // Any other view id does nothing and leaves the dialog open, unlike the two handled ids,
        // which each close it after invoking the callback.
        when(v.id){
            R.id.second_text->{
                callback.invoke(false)
                dismiss()
            }
            R.id.first_text->{
                callback.invoke(true)
                dismiss()
            }
            else->Unit
        }



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindow()

        (binding as BrowserConfirmExtraDialogBinding).secondText.setOnClickListener(this)
        (binding as BrowserConfirmExtraDialogBinding).firstText.setOnClickListener(this)

        (binding as BrowserConfirmExtraDialogBinding).thirdText.text=title

    }
}
