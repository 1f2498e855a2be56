/*
 * Handles the click on the splash screen: it records that the first start is over, passes the
 * current privacy level to the activity, opens MainActivity and closes the splash.
 */
package app.splash;

import android.content.Intent;
import android.view.View;

import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.obdator.play.MainActivity;
import com.obdator.play.SplashActivity;

import app.permission.ui.GlobalPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class SplashClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        // Sets the is_first_start flag to false in the global preferences before leaving the
        // splash.
        GlobalPrefs.INSTANCE.putBoolean("is_first_start", false);
        // The privacy level is read from PrivacyManager at click time and handed to the activity's
        // consent update before navigation.
        splashActivity.updatePrivacyConsent(PrivacyManager.getInstance().getPrivacyLevel(splashActivity));
        Intrinsics.checkNotNullParameter(splashActivity, "context");
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        // finish removes the splash from the back stack, so pressing Back in MainActivity does not
        // return to it.
        splashActivity.finish();
    }
}
