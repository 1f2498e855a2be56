package app.music.ui.dialog;

import android.view.View;

import app.player.PlayerController;

import l.k.b.g_2;

public final class PlaylistConfirmClickListener implements View.OnClickListener {
    public final AddPlaylistDialog dialog;

    public PlaylistConfirmClickListener(AddPlaylistDialog addPlaylistDialog) {
        this.dialog = addPlaylistDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddPlaylistDialog addPlaylistDialog = this.dialog;
        g_2.e(addPlaylistDialog, "$addPlaylistDialog");
        PlayerController playerController = PlayerController.instance;
        // The queue is read on each click, so the add-playlist dialog gets the queue as it stands
        // at that moment.
        addPlaylistDialog.show(playerController.getQueue());
    }
}
