/*
 * Forwards only the first dismissal code to the splash activity's consent update; showing the
 * dialog needs no action.
 */
package app.splash

import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.obdator.play.SplashActivity

class PrivacyDialogListener(private val activity: SplashActivity) : PrivacyManager.IPrivacyDialogListener {
    override fun onShow() {
        // do nothing
    }

    override fun onDismissed(i: Int, i2: Int) {
        activity.updatePrivacyConsent(i)
    }
}
