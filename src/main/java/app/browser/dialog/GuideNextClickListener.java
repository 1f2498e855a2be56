/*
 * Click handler for the download guide's next button: on the first page it moves the pager
 * forward, and on any later page it finishes the same way the close button does.
 */
package app.browser.dialog;

import android.view.View;

import com.obdator.play.databinding.DialogDownloadGuideBinding;

import kotlin.jvm.internal.Intrinsics;

public final class GuideNextClickListener   implements View.OnClickListener {
    public final DownloadGuideDialog dialog;

    @Override
    public final void onClick(View view) {
        DownloadGuideDialog guideDialog = this.dialog;
        Intrinsics.checkNotNullParameter(guideDialog, "this$0");
        // Page 0 moves to page 1 and returns without dismissing. Any other page, such as 1, falls
        // through to report completion and close.
        if (((DialogDownloadGuideBinding) guideDialog.getBinding()).viewPager.getCurrentItem() == 0) {
            ((DialogDownloadGuideBinding) guideDialog.getBinding()).viewPager.setCurrentItem(1);
            return;
        }
        // If onFinished is null, the dialog is only dismissed.
        kotlin.jvm.functions.Function1 function1 = guideDialog.getOnFinished();
        if (function1 != null) {
            function1.invoke(kotlin.Unit.INSTANCE);
        }
        guideDialog.dismiss();
    }

    public GuideNextClickListener(DownloadGuideDialog guideDialog) {
        this.dialog = guideDialog;
    }
}
