/*
 * Watches the simple input dialog's field and, after each edit, sets the confirm text view's
 * clickability and opacity to match the content.
 */
package app.ui.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.obdator.play.databinding.DialogSimpleInputBinding

/**
 * Confirm (textView) is clickable only while the input holds non-whitespace text.
 */
class InputTextWatcher(private val binding: DialogSimpleInputBinding) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Trimming ignores surrounding whitespace, so "  " has length 0 and disables confirm; a
        // null Editable disables it too.
        val enabled = s != null && TextUtils.getTrimmedLength(s) > 0
        binding.textView.isClickable = enabled
        // The view stays visible but fades to 0.3 alpha while disabled.
        binding.textView.alpha = if (enabled) 1f else 0.3f
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
