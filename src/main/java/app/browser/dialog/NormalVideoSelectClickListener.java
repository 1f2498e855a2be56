/*
 * Toggles download selection for a normal video row. The row's media entry is looked up by adapter
 * position, and its first video stream is keyed by URL in the dialog's shared selected-videos map.
 * The checkbox and download button are then brought in line with that map.
 */
package app.browser.dialog;

import android.view.View;

import com.obdator.play.browser.ui.dialog.SniffVideoDialog;

import app.browser.video.MediaInfo;
import app.browser.video.SniffedVideo;
import app.browser.video.VideoInfo2;
import kotlin.collections.CollectionsKt;

/**
 * 普通视频选择点击监听器
 */
public final class NormalVideoSelectClickListener implements View.OnClickListener {
    public final SniffVideoDialog dialog;
    public final SniffVideoDialog.NormalVideoViewHolder holder;
    public final SniffVideoDialog.VideosAdapter adapter;

    public NormalVideoSelectClickListener(SniffVideoDialog.NormalVideoViewHolder holder, SniffVideoDialog.VideosAdapter adapter, SniffVideoDialog dialog) {
        this.holder = holder;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        int position = holder.getAdapterPosition();
        if (position != -1) {
            MediaInfo resourceItem = adapter.getResourceList().get(position);
            // Only the first stream of the entry is selectable, and an entry with no streams makes
            // the click do nothing.
            VideoInfo2 videoItem = CollectionsKt.firstOrNull(resourceItem.getVideos());
            if (videoItem != null) {
                boolean selected = dialog.getSelectedVideos().containsKey(videoItem.getUrl());
                if (selected) {
                    dialog.getSelectedVideos().remove(videoItem.getUrl());
                } else {
                    String url = videoItem.getUrl();
                    String name = resourceItem.getDisplayFileName();
                    // The stored record copies the entry's display file name and thumbnail fields
                    // alongside the stream's URL, duration, size, quality and extension.
                    dialog.getSelectedVideos().put(url, new SniffedVideo(name, videoItem.getUrl(), videoItem.getDuration(), videoItem.getSize(), videoItem.getQuality(), videoItem.getExtension(),
                            resourceItem.isBitmapThumbnail(), resourceItem.getThumbnailUrl(), resourceItem.getThumbnail()));
                }
                // The checkbox shows the new state, the inverse of what the map held before the
                // click.
                holder.getCheckBox().setChecked(!selected);
                // The download button is enabled while any video remains in the map, including
                // ones selected from other rows.
                dialog.getDownloadButton().setEnabled(!dialog.getSelectedVideos().isEmpty());
            }
        }
    }
}
