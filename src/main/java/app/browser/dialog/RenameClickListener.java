/*
 * Click handler on the sniffed-video header that opens a rename dialog. It takes the file name of
 * the header media, strips its last extension, and falls back to a placeholder when there is no
 * name. It then shows RenameDialog through the host activity's fragment manager, with a
 * SpecialVideoNameCallback built from the same adapter, header holder and dialog.
 */
package app.browser.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obdator.play.browser.ui.dialog.RenameDialog;
import com.obdator.play.browser.ui.dialog.SniffVideoDialog;

import app.browser.video.MediaInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RenameClickListener   implements View.OnClickListener {
    /**
     * The adapter's header resource supplies the name, and the adapter is also handed to the
     * rename callback.
     */
    public final SniffVideoDialog.VideosAdapter adapter;
    public final SniffVideoDialog dialog;
    public final SniffVideoDialog.SpecialVideoHeaderViewHolder holder;

    @Override
    public final void onClick(View view) {
        SniffVideoDialog.VideosAdapter videosAdapter = this.adapter;
        SniffVideoDialog sniffVideoDialog = this.dialog;
        SniffVideoDialog.SpecialVideoHeaderViewHolder specialVideoHeaderViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(videosAdapter, "this$0");
        Intrinsics.checkNotNullParameter(sniffVideoDialog, "this$1");
        Intrinsics.checkNotNullParameter(specialVideoHeaderViewHolder, "$holder");
        MediaInfo mediaInfo = videosAdapter.getHeaderResource();
        String fileName = mediaInfo != null ? mediaInfo.getFileName() : null;
        if (fileName != null) {
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            // Only the text from the last dot on is removed: "clip.part1.mp4" becomes
            // "clip.part1", ".mp4" becomes empty, and a name with no dot stays whole.
            int dotIndex = fileName.lastIndexOf(".");
            if (dotIndex != -1) {
                fileName = fileName.substring(0, dotIndex);
                Intrinsics.checkNotNullExpressionValue(fileName, "(this as java.lang.Strin…ing(startIndex, endIndex)");
            }
        } else {
            // With no header media or no file name, the dialog opens with the placeholder "--".
            fileName = "--";
        }
        RenameDialog.Companion companion = RenameDialog.Companion;
        Context context = sniffVideoDialog.getContext();
        // The next line casts the same context to FragmentActivity unconditionally, so the
        // dialog's context must be a FragmentActivity or the click throws ClassCastException.
        Activity sourceActivity = context instanceof Activity ? (Activity) context : null;
        FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "context as FragmentActivity).supportFragmentManager");
        companion.show(sourceActivity, supportFragmentManager, fileName, new SpecialVideoNameCallback(videosAdapter, specialVideoHeaderViewHolder, sniffVideoDialog));
    }

    public RenameClickListener(SniffVideoDialog.VideosAdapter videosAdapter, SniffVideoDialog sniffVideoDialog, SniffVideoDialog.SpecialVideoHeaderViewHolder specialVideoHeaderViewHolder) {
        this.adapter = videosAdapter;
        this.dialog = sniffVideoDialog;
        this.holder = specialVideoHeaderViewHolder;
    }
}
