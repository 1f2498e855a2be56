/*
 * Sends a click on a history row to the adapter's history listener, together with the complete
 * history list and the index of the clicked row.
 */
package app.video.ui.adapter;

import android.view.View;

import com.obdator.play.video.ui.adapter.VideoHistoryAdapter;

public final class VideoHistoryClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter.ViewHolder holder;
    public final VideoHistoryAdapter adapter;

    public VideoHistoryClickListener(VideoHistoryAdapter.ViewHolder viewHolder, VideoHistoryAdapter videoHistoryAdapter) {
        this.holder = viewHolder;
        this.adapter = videoHistoryAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Asked of the holder on each click, so the index matches the adapter's current contents
        // rather than the contents at bind time.
        int adapterPosition = holder.getAdapterPosition();
        // -1: the holder is no longer bound to an item
        if (adapterPosition != -1) {
            VideoHistoryAdapter.OnHistoryItemListener listener = adapter.getListener();
            // Clicks are ignored while no listener is set.
            if (listener != null) {
                listener.onItemClick(adapter.getHistory(), adapterPosition);
            }
        }
    }
}
