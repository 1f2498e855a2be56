/*
 * Turns a click on a folder row into a call on the adapter's folder listener, passing the full
 * folder list and the row's position.
 */
package app.video.ui.adapter;

import android.view.View;

import com.obdator.play.video.ui.adapter.VideoFolderAdapter;

public final class VideoFolderClickListener implements View.OnClickListener {
    public final VideoFolderAdapter.ViewHolder holder;
    public final VideoFolderAdapter adapter;

    public VideoFolderClickListener(VideoFolderAdapter.ViewHolder viewHolder, VideoFolderAdapter videoFolderAdapter) {
        this.holder = viewHolder;
        this.adapter = videoFolderAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time so that a row which has since moved reports its new index.
        int adapterPosition = holder.getAdapterPosition();
        // -1: the holder is no longer bound to an item
        if (adapterPosition != -1) {
            VideoFolderAdapter.OnFolderItemListener listener = adapter.getListener();
            // No registered listener means the click has no effect.
            if (listener != null) {
                listener.onItemClick(adapter.getFolders(), adapterPosition);
            }
        }
    }
}
