/*
 * Builds a screen from FragmentMeBinding with two tappable sections and sends their taps to
 * PrivacyManager dialogs. The fragment is its own click listener and dispatches on view id: the
 * first section shows the privacy description dialog and records data-collection consent when it
 * is dismissed, and the second shows the terms dialog with no listener.
 */
package com.obdator.play.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.obdator.play.R
import com.obdator.play.base.AnyPlayBackPressDispatcherFragment
import com.obdator.play.databinding.FragmentMeBinding

class MeFragment : AnyPlayBackPressDispatcherFragment<FragmentMeBinding>(), View.OnClickListener {

    companion object {}

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMeBinding {
        return FragmentMeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // _binding is nullable; if it is null here the block is skipped and neither section gets a
        // click listener.
        _binding?.apply {
            firstSection.setOnClickListener(this@MeFragment)
            secondSection.setOnClickListener(this@MeFragment)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.first_section -> {
                PrivacyManager.getInstance().showDescOfPrivacyDialog(activity,
                    object : PrivacyManager.IPrivacyDialogListener {
                        override fun onShow() {}
                        // When i is 2 or more, consent is set only if the user has not refused it,
                        // so i = 3 after a refusal changes nothing. When i is below 2, consent is
                        // set to true without checking. i2 is not read.
                        override fun onDismissed(i: Int, i2: Int) {
                            if (i >= 2) {
                                if (!PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(context)) {
                                    PrivacyManager.getInstance()
                                        .setUserAgreeAuthorizeDataCollection(context, true)
                                }
                            } else {
                                PrivacyManager.getInstance()
                                    .setUserAgreeAuthorizeDataCollection(context, true)
                            }
                        }
                    })
            }
            R.id.second_section -> {
                // A null listener means nothing is recorded when the terms dialog closes.
                PrivacyManager.getInstance().showDescOfTermsDialog(activity, null)
            }
        }
    }
}
