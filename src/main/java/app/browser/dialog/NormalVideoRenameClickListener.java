/*
 * Handles a tap on a normal video row's rename control. It looks up the row's media entry in the
 * adapter list and opens the rename dialog with the entry's current file name. The dialog gets a
 * callback that receives the edited name along with the entry, holder and sniff dialog.
 */
package app.browser.dialog;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obdator.play.browser.ui.dialog.RenameDialog;
import com.obdator.play.browser.ui.dialog.SniffVideoDialog;

import app.browser.video.MediaInfo;

/**
 * 普通视频重命名点击监听器
 */
public final class NormalVideoRenameClickListener implements View.OnClickListener {
    public final SniffVideoDialog dialog;
    public final SniffVideoDialog.NormalVideoViewHolder holder;
    public final SniffVideoDialog.VideosAdapter adapter;

    public NormalVideoRenameClickListener(SniffVideoDialog.NormalVideoViewHolder holder, SniffVideoDialog.VideosAdapter adapter, SniffVideoDialog dialog) {
        this.holder = holder;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        int position = holder.getAdapterPosition();
        // A position of -1 means the holder is no longer bound to an adapter position, so the list
        // lookup is skipped.
        if (position != -1) {
            MediaInfo resourceItem = adapter.getResourceList().get(position);
            RenameDialog.Companion companion = RenameDialog.Companion;
            Activity activity = dialog.getContext() instanceof Activity ? (Activity) dialog.getContext() : null;
            // The fragment manager comes from the dialog's context, which this line requires to be
            // a FragmentActivity.
            FragmentManager supportFragmentManager = ((FragmentActivity) dialog.getContext()).getSupportFragmentManager();
            companion.show(activity, supportFragmentManager, resourceItem.getFileName(), new VideoNameEditCallback(resourceItem, holder, dialog));
        }
    }
}
