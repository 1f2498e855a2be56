/*
 * Shows a message with an optional positive button, set up by resource-id properties that onCreate
 * reads once, so they must be set before the dialog is first shown. onClick dismisses on a tap of
 * the message text, and on the positive button first calls buttonClickListener.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingDialog
import com.obdator.play.R
import com.obdator.play.databinding.DialogBaseSimpleBinding

class MessageDialog(context: Context) : BaseBindingDialog<ViewBinding>(context, R.style.AlertDialogTheme) {
	var titleResId: Int? = null
	var messageResId: Int? = null
	var buttonResId: Int? = null
	var buttonClickListener: View.OnClickListener? = null

	override fun createBinding(): ViewBinding {
		return DialogBaseSimpleBinding.inflate(LayoutInflater.from(context))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setupWindow()
		setCanceledOnTouchOutside(true)
		(binding as DialogBaseSimpleBinding).run {
			// The title resource goes into btnNeutral; a null id leaves that view's layout text in
			// place.
			titleResId?.let { btnNeutral.setText(it) }
			messageResId?.let { messageText.setText(it) }
			if (buttonResId == null) {
				btnPositive.visibility = View.GONE
			} else {
				btnPositive.setText(buttonResId!!)
				btnPositive.visibility = View.VISIBLE
			}
			btnPositive.setOnClickListener(this@MessageDialog)
			messageText.setOnClickListener(this@MessageDialog)
		}
		// Touching outside cancels rather than clicks, so this listener, not onClick, handles that
		// case.
		setOnCancelListener(CancelOwnerListener(this))
	}

	override fun onClick(v: View) {
		when (v.id) {
			R.id.message_text -> {
				dismiss()
			}
			R.id.btn_positive -> {
				buttonClickListener?.onClick(v)
				dismiss()
			}
			else -> Unit
		}
	}
}
