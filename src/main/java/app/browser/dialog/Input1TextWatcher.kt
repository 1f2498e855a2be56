/*
 * Tracks whether the first field of TwoInputDialog holds non-whitespace text, then recomputes the
 * confirm label's state from both flags on the owner.
 */
package app.browser.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.obdator.play.databinding.BrowserDialogInput2Binding

class Input1TextWatcher(
    private val owner: TwoInputDialog,
    private val binding: BrowserDialogInput2Binding
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            // Trimmed length makes whitespace-only text count as empty: "   " gives 0, so the flag
            // becomes false.
            owner.inputOneFilled = TextUtils.getTrimmedLength(s) > 0

            binding.apply {
                // Both flags are read, so the label is enabled only when both fields are filled,
                // whichever watcher fired last. An alpha of 0.3 marks it disabled.
                val enabled = owner.inputOneFilled && owner.inputTwoFilled
                label2.isClickable = enabled
                label2.alpha = if (enabled) 1f else 0.3f
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
