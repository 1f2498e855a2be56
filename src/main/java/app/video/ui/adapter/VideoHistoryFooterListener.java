/*
 * Handles a click on the history list's footer by calling onMoreClick on the adapter's listener,
 * with no list or position; if no listener is set, the click is dropped.
 */
package app.video.ui.adapter;

import android.view.View;

import com.obdator.play.video.ui.adapter.VideoHistoryAdapter;

public final class VideoHistoryFooterListener implements View.OnClickListener {
    public final VideoHistoryAdapter adapter;

    public VideoHistoryFooterListener(VideoHistoryAdapter videoHistoryAdapter) {
        this.adapter = videoHistoryAdapter;
    }

    @Override
    public final void onClick(View view) {
        VideoHistoryAdapter.OnHistoryItemListener listener = adapter.getListener();
        if (listener != null) {
            listener.onMoreClick();
        }
    }
}
