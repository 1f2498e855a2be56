/*
 * Adapts a three-argument Kotlin function to a click listener. Each click calls the function with
 * the dialog and the text and image views captured at construction, and ignores the clicked view,
 * so one function can serve many option rows.
 */
package app.video.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdator.play.video.ui.dialog.VideoMoreDialog;

import kotlin.jvm.functions.Function3;

public final class VideoMoreItemClickListener implements View.OnClickListener {
    public final Function3 onClick;
    public final VideoMoreDialog dialog;
    public final TextView textView;
    public final ImageView imageView;

    public VideoMoreItemClickListener(Function3 onClick, VideoMoreDialog videoMoreDialog, TextView textView, ImageView imageView) {
        this.onClick = onClick;
        this.dialog = videoMoreDialog;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        onClick.invoke(dialog, textView, imageView);
    }
}
