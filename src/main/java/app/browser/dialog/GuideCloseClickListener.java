/*
 * Click handler that ends the download guide: it reports completion through the optional
 * onFinished callback and then closes the dialog.
 */
package app.browser.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class GuideCloseClickListener  implements View.OnClickListener {
    public final DownloadGuideDialog dialog;

    @Override
    public final void onClick(View view) {
        DownloadGuideDialog guideDialog = this.dialog;
        Intrinsics.checkNotNullParameter(guideDialog, "this$0");
        kotlin.jvm.functions.Function1 function1 = guideDialog.getOnFinished();
        // If onFinished is unset, the dialog is only dismissed. Unit is passed because the
        // callback takes one argument.
        if (function1 != null) {
            function1.invoke(kotlin.Unit.INSTANCE);
        }
        guideDialog.dismiss();
    }

    public GuideCloseClickListener(DownloadGuideDialog guideDialog) {
        this.dialog = guideDialog;
    }
}
