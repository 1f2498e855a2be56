/*
 * Observes a size in bytes and shows it in a special video row's size text, using the platform
 * file-size formatter with the dialog's context.
 */
package app.browser.dialog;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.obdator.play.browser.ui.dialog.SniffVideoDialog;

/**
 * 特殊视频大小监听器
 */
public final class SpecialVideoSizeObserver implements Observer<Long> {
    public final SniffVideoDialog.SpecialVideoViewHolder holder;
    public final SniffVideoDialog dialog;

    public SpecialVideoSizeObserver(SniffVideoDialog.SpecialVideoViewHolder holder, SniffVideoDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Long it) {
        TextView sizeText = holder.getSizeText();
        Context context = dialog.getContext();
        String defaultText = "--B";
        String text;
        // Null or negative sizes fall back to the placeholder text, and a null result from the
        // formatter does the same.
        if (it == null || it < 0L) {
            text = defaultText;
        } else {
            String formatted = Formatter.formatFileSize(context, it);
            text = formatted != null ? formatted : defaultText;
        }
        sizeText.setText(text);
    }
}
