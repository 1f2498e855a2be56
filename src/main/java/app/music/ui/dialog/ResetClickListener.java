package app.music.ui.dialog;

import android.view.View;

import app.player.PlayerController;

/**
 * A stateless click handler that toggles the player's repeat mode. A single shared instance serves
 * every view that uses it.
 */
public final class ResetClickListener implements View.OnClickListener {
    public static final ResetClickListener INSTANCE = new ResetClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerController.INSTANCE.toggleRepeat();
    }
}
