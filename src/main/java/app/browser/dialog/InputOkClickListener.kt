/*
 * Confirm handler for InputDialog. It trims the field's text and rejects blank text with a toast,
 * leaving the dialog open. Otherwise it passes the trimmed name to the dialog's callback, turning
 * "  clip " into "clip", and then dismisses the dialog.
 */
package app.browser.dialog

import android.view.View
import app.util.file.CoroutineUtils
import com.obdator.play.R
import com.obdator.play.databinding.BrowserDialogInput1Binding

class InputOkClickListener(
    private val binding: BrowserDialogInput1Binding,
    private val dialog: InputDialog
)
    : View.OnClickListener {


    override fun onClick(v: View?) {
        val input = binding.input

        val name = input.text.toString().trim()

        if (name.isBlank()) {
            CoroutineUtils.showToast(R.string.dialog_input_error)
            return
        }

        dialog.callback.invoke(name)
        dialog.dismiss()
    }
}
