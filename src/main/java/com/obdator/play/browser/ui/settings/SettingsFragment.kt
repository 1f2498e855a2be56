/*
 * Shows a toggle that reads and writes the wifiOnly download preference, kept in the
 * NetworkPreferences shared-preferences file, and calls DownloadManager's autoControl after each
 * change. Views are wired in onViewCreated through initView, and the back bar routes to
 * onBackPressed.
 */
package com.obdator.play.browser.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obdator.play.AnyPlayApplication
import com.obdator.play.browser.ui.base.BaseBrowserFragment
import com.obdator.play.databinding.BrowserFragmentSettingsBinding
import app.prefs.DownloadPreferences
import app.browser.downloader.core.DownloadManager

class SettingsFragment :BaseBrowserFragment<BrowserFragmentSettingsBinding>() {

    private var preferences:DownloadPreferences? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BrowserFragmentSettingsBinding {
        return BrowserFragmentSettingsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Nothing is wired if the binding is not set.
        val binding = _binding ?: return
        // Without a context, preferences stays null, so the toggle starts unchecked and changes
        // are not saved, though autoControl is still called. The application context is used to
        // open the file, not the fragment's.
        if (context != null) {
            preferences = DownloadPreferences(
                AnyPlayApplication.appContext.getSharedPreferences(
                    "NetworkPreferences",
                    Context.MODE_PRIVATE
                )
            )
        }
        // Comparing with true maps a null preferences object to unchecked.
        binding.toggle.isChecked = preferences?.wifiOnly == true
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            preferences?.wifiOnly = isChecked
            DownloadManager.getInstance().autoControl()
        }
        binding.backBar.setOnBackClickListener {
            onBackPressed()
        }
    }

    companion object
}
