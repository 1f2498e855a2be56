/*
 * Asks for confirmation before the queue is cleared. A click opens a message dialog whose button
 * runs ClearAllClickListener for the same playlist dialog.
 */
package app.music.ui.dialog;

import android.view.View;

import app.ui.dialog.MessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ShowSelectDialogClickListener implements View.OnClickListener {
    public final PlaylistDialog dialog;

    public ShowSelectDialogClickListener(PlaylistDialog playlistDialog) {
        this.dialog = playlistDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlaylistDialog playlistDialog = this.dialog;
        Intrinsics.checkNotNullParameter(playlistDialog, "this$0");
        // A fresh MessageDialog is built per click from the playlist sheet's context.
        MessageDialog messageDialog = new MessageDialog(playlistDialog.getContext());
        messageDialog.setTitleResId(2131821033);
        messageDialog.setButtonResId(2131820627);
        messageDialog.setMessageResId(2131820632);
        // The clearing only happens from this button. This listener itself changes nothing in the
        // player.
        messageDialog.setButtonClickListener(new ClearAllClickListener(playlistDialog));
        messageDialog.show();
    }
}
