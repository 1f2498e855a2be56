package app.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.obdator.play.databinding.DialogSimpleInputBinding;

public final class InputCancelListener implements DialogInterface.OnCancelListener {
    public final InputDialog owner;

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        InputDialog dialog = this.owner;
        View.OnClickListener buttonClickListener = dialog.getButtonClickListener();
        // Cancel goes through the same click listener as a button press, with the confirm text as the
        // view. With no listener set, cancel does nothing.
        if (buttonClickListener != null) {
            buttonClickListener.onClick(((DialogSimpleInputBinding) dialog.getBinding()).textView);
        }
    }

    public InputCancelListener(InputDialog owner) {
        this.owner = owner;
    }
}
