/*
 * When the add button in the add-videolist dialog is tapped, opens a text-input dialog on the
 * parent dialog's context. It sets the input dialog's title, hint, message and button text from
 * resource ids and wires its confirm action to CreateVideolistAction, bound to the parent dialog.
 */
package app.video.ui.dialog;

import android.view.View;

import app.ui.dialog.InputDialog;
import app.video.ui.dialog.CreateVideolistAction;

import com.obdator.play.video.ui.dialog.AddVideolistDialog;

public final class AddVideolistButtonListener implements View.OnClickListener {
    public final AddVideolistDialog dialog;

    public AddVideolistButtonListener(AddVideolistDialog addVideolistDialog) {
        this.dialog = addVideolistDialog;
    }

    @Override
    public final void onClick(View view) {
        InputDialog inputDialog = new InputDialog(dialog.getContext());
        inputDialog.setTitleResId(2131820924);
        inputDialog.setHintResId(2131820925);
        inputDialog.setMessageResId(2131820627);
        inputDialog.setButtonResId(2131820662);
        // Confirmation goes to CreateVideolistAction for this dialog; no cancel listener is
        // set here.
        inputDialog.setConfirmListener(new CreateVideolistAction(dialog));
        // Shown only after every text and the listener are set, so the dialog appears fully
        // configured.
        inputDialog.show();
    }
}
