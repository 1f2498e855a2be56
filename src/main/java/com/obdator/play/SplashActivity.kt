/*
 * Acts as the launch screen. On first start it shows a consent text with tappable privacy and
 * terms links plus an action button; otherwise it opens MainActivity straight away and finishes.
 * The first-start flag comes from GlobalPrefs with a default of true, so this screen keeps
 * appearing until false is stored under that key. updatePrivacyConsent sets data-collection
 * consent depending on the index it receives.
 */
package com.obdator.play

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.splash.PrivacyPolicySpan
import app.splash.SplashClickListener
import app.splash.TermsOfServiceSpan
import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.obdator.play.base.AnyPlayBaseActivity
import com.obdator.play.databinding.ActivitySplashBinding
import app.permission.ui.GlobalPrefs
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

class SplashActivity : AnyPlayBaseActivity<ActivitySplashBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key counts as first start because the default is true.
        if (GlobalPrefs.getBoolean("is_first_start", true)) {
            statusBar {
                transparent()
                light = true
            }
            navigationBar {
                colorRes = R.color.colorPrimary
                light = true
            }
            val binding = binding
            fun ActivitySplashBinding.showPrivacy() {
                val str = getString(R.string.privacy_and_terms)
                val color = ContextCompat.getColor(this@SplashActivity, R.color.colorLink)
                val builder = SpannableStringBuilder(str)
                val privacyPolicy = getString(R.string.privacy_policy)
                // The link text must occur inside privacy_and_terms: indexOf returns -1 otherwise,
                // and setSpan rejects a negative start. For example, in "Read Privacy Policy" the
                // span covers 5 to 19.
                val privacyStart = str.indexOf(privacyPolicy)
                // Two spans share each range: this one handles the tap and the colour span below
                // draws the link colour.
                builder.setSpan(
                    PrivacyPolicySpan(this@SplashActivity),
                    privacyStart, privacyPolicy.length + privacyStart,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    ForegroundColorSpan(color),
                    privacyStart, privacyPolicy.length + privacyStart,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val termsOfService = getString(R.string.terms_of_service)
                val termsStart = str.indexOf(termsOfService)
                builder.setSpan(
                    TermsOfServiceSpan(this@SplashActivity),
                    termsStart, termsOfService.length + termsStart,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    ForegroundColorSpan(color),
                    termsStart, termsOfService.length + termsStart,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = builder
                // LinkMovementMethod is what routes taps to the clickable spans; the transparent
                // highlight keeps a background from flashing when a link is pressed.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.highlightColor = ContextCompat.getColor(this@SplashActivity, android.R.color.transparent)
                actionButton.setOnClickListener(SplashClickListener(this@SplashActivity))
            }
            binding.showPrivacy()
        } else {
            // 跳转 HOME 页
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing removes the splash screen from the back stack, so pressing back in
            // MainActivity does not return here.
            finish()
        }
    }

    /**
     * For an index of 2 or more, consent is turned on only if the user has not refused it; below
     * 2, it is turned on regardless. For example, after a refusal, index 2 changes nothing, while
     * index 1 sets consent to true.
     */
    fun updatePrivacyConsent(index: Int) {
        if (index >= 2) {
            if (!PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(this)) {
                // 检测用户是否手动关闭了数据收集开关，如果没有手动关闭，则默认打开该开关；如果用户已手动关闭，则不再打开。
                PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(this, true)
            }
        } else {
            PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(this, true)
        }
    }

    override fun createBinding() = ActivitySplashBinding.inflate(layoutInflater)
}
