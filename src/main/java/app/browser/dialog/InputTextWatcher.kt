/*
 * Watches the text field of an InputDialog and reports to the dialog after each edit, so its
 * confirm state follows the typed content.
 */
package app.browser.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

/**
 * Confirm is enabled only while the input holds non-whitespace text.
 */
class InputTextWatcher(private val owner: InputDialog) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // getTrimmedLength ignores leading and trailing whitespace, so "  " counts as 0 and
        // disables confirm, as a null Editable does.
        owner.setConfirmEnabled(s != null && TextUtils.getTrimmedLength(s) > 0)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
