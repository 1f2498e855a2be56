/*
 * Empties the play queue once the user confirms, then detaches the playlist dialog's player
 * listener and closes its sheet.
 */
package app.music.ui.dialog;

import android.view.View;

import app.player.PlayerController;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ClearAllClickListener implements View.OnClickListener {
    public final PlaylistDialog dialog;

    public ClearAllClickListener(PlaylistDialog playlistDialog) {
        this.dialog = playlistDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlaylistDialog playlistDialog = this.dialog;
        Intrinsics.checkNotNullParameter(playlistDialog, "this$0");
        PlayerController playerController = PlayerController.INSTANCE;
        // The player is touched only when the queue holds something. With an empty queue, the
        // click goes straight to the cleanup steps.
        if (!((ArrayList) playerController.getQueue()).isEmpty()) {
            // The queue is updated before playNext, so the player advances against the emptied
            // queue.
            playerController.updateQueue(null);
            playerController.playNext();
        }
        // The listener is removed before the sheet is dismissed, so the closed dialog is no longer
        // registered with the player.
        playerController.removeListener(playlistDialog.getPlaylistListener());
        playlistDialog.getBottomSheet().dismiss();
    }
}
