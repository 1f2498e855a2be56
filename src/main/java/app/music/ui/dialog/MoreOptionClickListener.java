/*
 * Forwards a click on one option row of the "more" dialog to a three-argument callback. It passes
 * the dialog plus that row's TextView and ImageView, so the callback can act on the dialog and
 * update the row's label or icon. Each row gets its own instance holding its own views.
 */
package app.music.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdator.play.music.ui.dialog.MusicMoreDialog;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class MoreOptionClickListener implements View.OnClickListener {
    /**
     * This is a raw Function3 invoked as (dialog, text view, image view). The supplied lambda must
     * accept the arguments in that order, or the call fails at click time.
     */
    public final Function3 onClick;
    public final MusicMoreDialog dialog;
    public final TextView textView;
    public final ImageView imageView;

    public MoreOptionClickListener(Function3 function3, MusicMoreDialog musicMoreDialog, TextView textView, ImageView imageView) {
        this.onClick = function3;
        this.dialog = musicMoreDialog;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function3 function3 = this.onClick;
        MusicMoreDialog musicMoreDialog = this.dialog;
        TextView textView = this.textView;
        ImageView imageView = this.imageView;
        int i = MusicMoreDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(function3, "$onClick");
        Intrinsics.checkNotNullParameter(musicMoreDialog, "this$0");
        // The row views are checked here, so a null view fails at the click rather than inside the
        // callback.
        Intrinsics.checkNotNullExpressionValue(textView, "textView");
        Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
        function3.invoke(musicMoreDialog, textView, imageView);
    }
}
