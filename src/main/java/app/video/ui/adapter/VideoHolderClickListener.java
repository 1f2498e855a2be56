/*
 * Forwards a click on a video row to the adapter's video listener, passing the adapter's full
 * video list and the row's position within it.
 */
package app.video.ui.adapter;

import android.view.View;

import com.obdator.play.video.ui.adapter.VideoAdapter;

public final class VideoHolderClickListener implements View.OnClickListener {
    public final VideoAdapter.ViewHolder holder;
    public final VideoAdapter adapter;

    public VideoHolderClickListener(VideoAdapter.ViewHolder viewHolder, VideoAdapter videoAdapter) {
        this.holder = viewHolder;
        this.adapter = videoAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Looked up per click, so removals or inserts made after binding shift the index the
        // listener receives.
        int adapterPosition = holder.getAdapterPosition();
        // -1: the holder is no longer bound to an item
        if (adapterPosition != -1) {
            VideoAdapter.OnVideoItemListener listener = adapter.getListener();
            // Without a listener the click does nothing.
            if (listener != null) {
                listener.onItemClick(adapter.getVideoList(), adapterPosition);
            }
        }
    }
}
