/*
 * Underlined clickable text that opens the privacy description dialog and passes a
 * PrivacyDialogListener, so the dialog's dismissal result updates the splash activity's consent.
 */
package app.splash

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.obdator.play.SplashActivity

class PrivacyPolicySpan(private val activity: SplashActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        PrivacyManager.getInstance().showDescOfPrivacyDialog(activity, PrivacyDialogListener(activity))
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}
