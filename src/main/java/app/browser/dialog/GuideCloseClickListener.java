package app.browser.dialog;

import android.view.View;

import l.k.b.g_2;

public final class GuideCloseClickListener  implements View.OnClickListener {
    public final GuideDialog dialog;

    @Override
    public final void onClick(View view) {
        GuideDialog guideDialog = this.dialog;
        g_2.e(guideDialog, "this$0");
        // onFinished is optional; it runs before dismiss, whatever page is showing.
        l.k.a.l_2 function1 = guideDialog.onFinished;
        if (function1 != null) {
            function1.invoke(l.g_2.a);
        }
        guideDialog.dismiss();
    }

    public GuideCloseClickListener(GuideDialog guideDialog) {
        this.dialog = guideDialog;
    }
}
