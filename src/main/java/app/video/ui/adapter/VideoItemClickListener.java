/*
 * Sends a click to the adapter listener's onMoreClick with the whole video list and a position
 * fixed at construction time. The position is not re-read from a view holder.
 */
package app.video.ui.adapter;

import android.view.View;

import com.obdator.play.video.ui.adapter.VideoAdapter;

public final class VideoItemClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    public VideoItemClickListener(VideoAdapter videoAdapter, int i) {
        this.adapter = videoAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        VideoAdapter.OnVideoItemListener listener = adapter.getListener();
        if (listener != null) {
            listener.onMoreClick(adapter.getVideoList(), position);
        }
    }
}
