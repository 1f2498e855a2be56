/*
 * Opens a text-input dialog when a view in the add-to-playlist sheet is clicked. The confirmed
 * name goes to a CreateNameCallback that is tied back to the same AddPlaylistDialog.
 */
package app.music.ui.dialog;

import android.view.View;

import app.ui.dialog.InputDialog;

import kotlin.jvm.internal.Intrinsics;

public final class AddDialogClickListener implements View.OnClickListener {
    public final AddPlaylistDialog dialog;

    public AddDialogClickListener(AddPlaylistDialog addPlaylistDialog) {
        this.dialog = addPlaylistDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddPlaylistDialog addPlaylistDialog = this.dialog;
        Intrinsics.checkNotNullParameter(addPlaylistDialog, "this$0");
        // A new InputDialog is built on every click from the sheet's context, so each attempt
        // starts from a fresh dialog.
        InputDialog inputDialog = new InputDialog(addPlaylistDialog.getContext());
        inputDialog.setTitleResId(2131820926);
        inputDialog.setHintResId(2131821018);
        inputDialog.setButtonResId(2131820662);
        inputDialog.setMessageResId(2131820627);
        // The callback holds the originating sheet so it can act on it once a name is confirmed.
        inputDialog.setConfirmListener(new CreateNameCallback(addPlaylistDialog));
        inputDialog.show();
    }
}
