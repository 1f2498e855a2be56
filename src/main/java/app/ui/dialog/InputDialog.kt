package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingDialog
import com.obdator.play.R
import com.obdator.play.databinding.DialogSimpleInputBinding

/**
 * Fields are read in onCreate on the first show(), so set them before showing.
 */
class InputDialog(context: Context) : BaseBindingDialog<ViewBinding>(context, R.style.AlertDialogTheme) {
	var titleResId: Int? = null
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
		setCanceledOnTouchOutside(true)
		(binding as DialogSimpleInputBinding).run {
			titleResId?.let { thirdText.setText(it) }
			hintResId?.let { inputEt.setHint(it) }
			messageResId?.let { secondText.setText(it) }
			if (buttonResId == null) {
				firstText.visibility = View.GONE
			} else {
				firstText.setText(buttonResId!!)
				firstText.visibility = View.VISIBLE
				// Confirm is wired only when the button is shown; without buttonResId
				// confirmListener is never called.
				firstText.setOnClickListener(this@InputDialog)
			}
			secondText.setOnClickListener(this@InputDialog)
			setOnCancelListener(InputCancelListener(this@InputDialog))
			inputType?.let { inputEt.inputType = it }
			// The prefill is set before the watcher is added, so InputTextWatcher does not see it.
			initialText?.let { inputEt.setText(it) }
			inputEt.addTextChangedListener(InputTextWatcher(this))
			inputEt.postDelayed(FocusInputRunnable(this, this@InputDialog), 200)
		}
	}

	override fun onClick(v: View) {
		when (v.id) {
			// The message text dismisses without calling confirmListener.
			R.id.second_text -> {
				buttonClickListener?.onClick(v)
				dismiss()
			}
			R.id.first_text -> {
				// The text is converted to a String before dismiss().
				confirmListener?.invoke("${(binding as DialogSimpleInputBinding).inputEt.text}")
				dismiss()
			}
			else -> Unit
		}
	}
}
