/*
 * Shows the add-to-playlist dialog with the player's current queue, so the whole queue is offered
 * for saving into a playlist.
 */
package app.music.ui.dialog;

import android.view.View;

import app.player.PlayerController;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistConfirmClickListener implements View.OnClickListener {
    public final AddPlaylistDialog dialog;

    public PlaylistConfirmClickListener(AddPlaylistDialog addPlaylistDialog) {
        this.dialog = addPlaylistDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddPlaylistDialog addPlaylistDialog = this.dialog;
        Intrinsics.checkNotNullParameter(addPlaylistDialog, "$addPlaylistDialog");
        PlayerController playerController = PlayerController.INSTANCE;
        // The queue is read at click time rather than at construction, so songs queued after the
        // listener was attached are included.
        addPlaylistDialog.show(playerController.getQueue());
    }
}
