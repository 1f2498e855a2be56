/*
 * Forwards a click on a collection row to the adapter's item listener, passing the adapter's whole
 * collection list and the row's position so the receiver can index into it.
 */
package app.video.ui.adapter;

import android.view.View;

import com.obdator.play.video.ui.adapter.VideoCollectAdapter;

public final class VideoCollectClickListener implements View.OnClickListener {
    public final VideoCollectAdapter.ViewHolder holder;
    public final VideoCollectAdapter adapter;

    public VideoCollectClickListener(VideoCollectAdapter.ViewHolder viewHolder, VideoCollectAdapter videoCollectAdapter) {
        this.holder = viewHolder;
        this.adapter = videoCollectAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The position is read when the click happens, not when the row was bound, so it reflects
        // later moves or removals.
        int adapterPosition = holder.getAdapterPosition();
        // -1: the holder is no longer bound to an item
        if (adapterPosition != -1) {
            VideoCollectAdapter.OnCollectItemListener listener = adapter.getListener();
            // If no listener is registered, the click is dropped.
            if (listener != null) {
                listener.onItemClick(adapter.getCollects(), adapterPosition);
            }
        }
    }
}
