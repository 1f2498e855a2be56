/*
 * Underlined clickable text that opens the terms description dialog for the splash activity,
 * passing a null listener so no result is handled here.
 */
package app.splash

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.obdator.play.SplashActivity

class TermsOfServiceSpan(private val activity: SplashActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        PrivacyManager.getInstance().showDescOfTermsDialog(activity, null)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}
