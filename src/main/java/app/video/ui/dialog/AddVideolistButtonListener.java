package app.video.ui.dialog;

import android.view.View;

import app.ui.dialog.InputDialog;

import com.obdator.play.video.ui.dialog.AddVideolistDialog;

public final class AddVideolistButtonListener implements View.OnClickListener {
    public final AddVideolistDialog dialog;

    public AddVideolistButtonListener(AddVideolistDialog addVideolistDialog) {
        this.dialog = addVideolistDialog;
    }

    @Override
    public final void onClick(View view) {
        // A fresh input dialog is built on each click.
        InputDialog inputDialog = new InputDialog(dialog.context);
        inputDialog.titleRes = 2131820924;
        inputDialog.hintRes = 2131820925;
        inputDialog.cancelRes = 2131820627;
        inputDialog.confirmRes = 2131820662;
        // Confirmation goes to AddVideolistInputListener for this dialog; no cancel listener is
        // set here.
        inputDialog.onConfirmListener = new AddVideolistInputListener(dialog);
        inputDialog.show();
    }
}
