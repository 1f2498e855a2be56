/*
 * Makes a view's click behave like the back key by forwarding it to the player activity's
 * onBackPressed, so both share one exit path.
 */
package app.video.ui;

import android.view.View;

import com.obdator.play.video.ui.AnyVideoPlayActivity;

public final class PlayerBackClickListener implements View.OnClickListener {
    public final AnyVideoPlayActivity activity;

    public PlayerBackClickListener(AnyVideoPlayActivity anyVideoPlayActivity) {
        this.activity = anyVideoPlayActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
