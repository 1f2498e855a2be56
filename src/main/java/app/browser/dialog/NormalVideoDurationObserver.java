/*
 * Observes a duration value and writes it into a normal video row's duration text, formatted by
 * the shared time formatter, with the value passed through unchanged, including null.
 */
package app.browser.dialog;

import androidx.lifecycle.Observer;

import com.obdator.play.browser.ui.dialog.SniffVideoDialog;

import app.browser.utils.icon.TimeFormatter;

/**
 * 普通视频时长监听器
 */
public final class NormalVideoDurationObserver implements Observer<Long> {
    public final SniffVideoDialog.NormalVideoViewHolder holder;

    public NormalVideoDurationObserver(SniffVideoDialog.NormalVideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onChanged(Long it) {
        holder.getDurationText().setText(TimeFormatter.INSTANCE.formatDuration(it));
    }
}
