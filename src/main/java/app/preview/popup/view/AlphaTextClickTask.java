/*
 * Runnable that performs a click on the alphaTextView held by the given touch listener, so that
 * view's click handling can run as a queued task.
 */
package app.preview.popup.view;

import com.obdator.libpreview.image.views.AlphaTextView.AlphaTextViewTouchListener;

/** @noinspection CallToPerformClick */
public final class AlphaTextClickTask implements Runnable {
    public final AlphaTextViewTouchListener textView;

    public AlphaTextClickTask(AlphaTextViewTouchListener textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        textView.alphaTextView.performClick();
    }
}
