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
        // -1 is NO_POSITION: the holder is unbound or being removed, so the click is ignored.
        if (position != -1) {
            MediaInfo resourceItem = adapter.resourceList.get(position);
            VideoInfo2 videoItem = CollectionsKt.firstOrNull(resourceItem.videos);
            // A resource that yields no video item is not selectable, so the click changes
            // nothing.
            if (videoItem != null) {
                boolean selected = dialog.selectedVideos.containsKey(videoItem.url);
                // Unlike the quality list, this is a toggle: several resources can be selected at
                // once, keyed by video URL.
                if (selected) {
                    dialog.selectedVideos.remove(videoItem.url);
                } else {
                    String url = videoItem.url;
                    String name = resourceItem.getName();
                    dialog.selectedVideos.put(url, new SniffedVideo(name, videoItem.url, videoItem.mimeType, videoItem.headers, videoItem.quality, videoItem.getFormat(),
                            resourceItem.pageUrl, resourceItem.pageTitle, resourceItem.extras));
                }
                holder.checkBox.setChecked(!selected);
                // The download button is enabled only while at least one video is selected.
                dialog.downloadButton.setEnabled(!dialog.selectedVideos.isEmpty());
            }
        }
    }
}
