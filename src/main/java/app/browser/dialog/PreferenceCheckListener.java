/*
 * Checkbox listener that stores in the download preferences whether the download disclaimer dialog
 * should still be shown.
 */
package app.browser.dialog;

import android.widget.CompoundButton;

import app.prefs.DownloadPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceCheckListener  implements CompoundButton.OnCheckedChangeListener {
    public final DownloadPreferences preferences;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DownloadPreferences downloadPreferences = this.preferences;
        Intrinsics.checkNotNullParameter(downloadPreferences, "$preferences");
        // The stored flag is the inverse of the box: checked stores false, and unchecked stores
        // true.
        downloadPreferences.setShowDownloadDisclaimerDialog(!isChecked);
    }

    public PreferenceCheckListener(DownloadPreferences downloadPreferences) {
        this.preferences = downloadPreferences;
    }
}
