/*
 * Shows a text-input prompt set up through nullable properties that onCreate reads once, so they
 * must be set before the dialog is first shown. onCreate fills the inflated layout and sends taps
 * on its two text views to onClick. It also attaches cancel and text-change helpers, applies the
 * prefill and posts a focus runnable 200 ms later. onClick dispatches by view id: input_text_view
 * passes the edit text's contents to confirmListener, input_text_view2 calls buttonClickListener,
 * and both then dismiss.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingDialog
import com.obdator.play.R
import com.obdator.play.databinding.DialogSimpleInputBinding

class InputDialog(context: Context) : BaseBindingDialog<ViewBinding>(context, R.style.AlertDialogTheme) {
	var titleResId: Int? = null
	/**
	 * Not shown: the dialog's only other text (input_text_view2) is the word that dismisses it.
	 */
	var messageResId: Int? = null
	var hintResId: Int? = null
	var buttonResId: Int? = null
	var inputType: Int? = null
	var initialText: String? = null
	var confirmListener: ((String) -> Unit)? = null
	var buttonClickListener: View.OnClickListener? = null

	override fun createBinding(): ViewBinding {
		return DialogSimpleInputBinding.inflate(LayoutInflater.from(context))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setupWindow()
		// A tap outside cancels the dialog, which reaches the cancel listener set below rather
		// than onClick.
		setCanceledOnTouchOutside(true)
		(binding as DialogSimpleInputBinding).run {
			titleResId?.let { textView3.setText(it) }
			hintResId?.let { editText.setHint(it) }
			if (buttonResId == null) {
				textView.visibility = View.GONE
			} else {
				textView.setText(buttonResId!!)
				textView.visibility = View.VISIBLE
				textView.setOnClickListener(this@InputDialog)
			}
			textView2.setOnClickListener(this@InputDialog)
			setOnCancelListener(InputCancelListener(this@InputDialog))
			inputType?.let { editText.inputType = it }
			// The watcher is added before the prefill is set, so confirm starts enabled only for a
			// prefill that is not blank.
			editText.addTextChangedListener(InputTextWatcher(this))
			editText.setText(initialText)
			editText.postDelayed(FocusInputRunnable(this, this@InputDialog), 200)
		}
	}

	override fun onClick(v: View) {
		when (v.id) {
			R.id.input_text_view2 -> {
				buttonClickListener?.onClick(v)
				dismiss()
			}
			R.id.input_text_view -> {
				// The string template copies the Editable's current text, so the listener gets a
				// fixed String rather than the live field.
				confirmListener?.invoke("${(binding as DialogSimpleInputBinding).editText.text}")
				dismiss()
			}
			else -> Unit
		}
	}
}
