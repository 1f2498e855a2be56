/*
 * Callback that shows a fixed toast message only when passed true; false does nothing.
 */
package app.music.ui.action

import app.util.file.CoroutineUtils
import com.obdator.play.R

object ToastOnTrue : (Boolean) -> Unit {
    override fun invoke(
        value: Boolean
    ) {
        if (value) {
            CoroutineUtils.showToast(R.string.toast_message)
        }
    }
}
