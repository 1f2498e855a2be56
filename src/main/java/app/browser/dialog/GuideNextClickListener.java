package app.browser.dialog;

import android.view.View;

import com.obdator.play.databinding.DialogDownloadGuideBinding;

import l.k.b.g_2;

public final class GuideNextClickListener   implements View.OnClickListener {
    public final GuideDialog dialog;

    @Override
    public final void onClick(View view) {
        GuideDialog guideDialog = this.dialog;
        g_2.e(guideDialog, "this$0");
        // On the first page it only moves to page 1 and the dialog stays open.
        if (((DialogDownloadGuideBinding) guideDialog.getBinding()).viewPager.getCurrentItem() == 0) {
            ((DialogDownloadGuideBinding) guideDialog.getBinding()).viewPager.setCurrentItem(1);
            return;
        }
        // On any later page it finishes the same way as the close button.
        l.k.a.l_2 function1 = guideDialog.onFinished;
        if (function1 != null) {
            function1.invoke(l.g_2.a);
        }
        guideDialog.dismiss();
    }

    public GuideNextClickListener(GuideDialog guideDialog) {
        this.dialog = guideDialog;
    }
}
