/*
 * Observer that writes each new duration value, formatted by TimeFormatter, into the duration text
 * of a video header view holder.
 */
package app.browser.dialog;

import androidx.lifecycle.Observer;

import com.obdator.play.browser.ui.dialog.SniffVideoDialog;

import app.browser.utils.icon.TimeFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class DurationObserver  implements Observer {
    public final SniffVideoDialog.SpecialVideoHeaderViewHolder holder;

    @Override
    public final void onChanged(Object obj) {
        SniffVideoDialog.SpecialVideoHeaderViewHolder specialVideoHeaderViewHolder = this.holder;
        // The raw observer receives Object, so the value is cast to Long. A value of another type
        // throws ClassCastException, and null reaches formatDuration as it is.
        Long duration = (Long) obj;
        Intrinsics.checkNotNullParameter(specialVideoHeaderViewHolder, "$holder");
        specialVideoHeaderViewHolder.getDurationText().setText(TimeFormatter.INSTANCE.formatDuration(duration));
    }

    public DurationObserver(SniffVideoDialog.SpecialVideoHeaderViewHolder specialVideoHeaderViewHolder) {
        this.holder = specialVideoHeaderViewHolder;
    }
}
