package app.browser.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obdator.play.browser.ui.dialog.RenameDialog;
import com.obdator.play.browser.ui.dialog.SniffVideoDialog;

import app.core.browser.module.media.MediaInfo;

import l.k.b.g_2;
import l.q.i_2;

/**
 * Opens a rename dialog for the header video and prefills its current name without the extension.
 */
public final class RenameClickListener   implements View.OnClickListener {
    public final SniffVideoDialog.VideosAdapter adapter;
    public final SniffVideoDialog dialog;
    public final SniffVideoDialog.SpecialVideoHeaderViewHolder holder;

    @Override
    public final void onClick(View view) {
        SniffVideoDialog.VideosAdapter videosAdapter = this.adapter;
        SniffVideoDialog sniffVideoDialog = this.dialog;
        SniffVideoDialog.SpecialVideoHeaderViewHolder specialVideoHeaderViewHolder = this.holder;
        g_2.e(videosAdapter, "this$0");
        g_2.e(sniffVideoDialog, "this$1");
        g_2.e(specialVideoHeaderViewHolder, "$holder");
        MediaInfo mediaInfo = videosAdapter.headerResource;
        // With no header media or no file name, the prefill is "--".
        String fileName = mediaInfo != null ? mediaInfo.getFileName() : null;
        if (fileName != null) {
            g_2.e(fileName, "fileName");
            // The name is cut at the dot, so "clip.mp4" becomes "clip". A result of -1 leaves the
            // name whole.
            int dotIndex = i_2.l(fileName, ".", 0, false, 6);
            if (dotIndex != -1) {
                fileName = fileName.substring(0, dotIndex);
                g_2.d(fileName, "(this as java.lang.Strin…ing(startIndex, endIndex)");
            }
        } else {
            fileName = "--";
        }
        RenameDialog.Companion companion = RenameDialog.Companion;
        Context context = sniffVideoDialog.context;
        // sourceActivity is null when the context is not an Activity.
        Activity sourceActivity = context instanceof Activity ? (Activity) context : null;
        // The context must be a FragmentActivity, or this cast throws.
        FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        g_2.d(supportFragmentManager, "context as FragmentActivity).supportFragmentManager");
        // The callback keeps the adapter, holder and dialog so the new name can update the header
        // row.
        companion.show(sourceActivity, supportFragmentManager, fileName, new SpecialVideoNameCallback(videosAdapter, specialVideoHeaderViewHolder, sniffVideoDialog));
    }

    public RenameClickListener(SniffVideoDialog.VideosAdapter videosAdapter, SniffVideoDialog sniffVideoDialog, SniffVideoDialog.SpecialVideoHeaderViewHolder specialVideoHeaderViewHolder) {
        this.adapter = videosAdapter;
        this.dialog = sniffVideoDialog;
        this.holder = specialVideoHeaderViewHolder;
    }
}
