/*
 * Handles a tap on a quality option in the special video list, where one stream of a single
 * resource is chosen at a time. The tapped quality is looked up in the adapter's quality list, and
 * the previously selected stream is located so its row can be redrawn. The dialog's shared
 * selected-videos map is then cleared and refilled with the new stream, and the radio button and
 * download button are updated. Taps on an already selected quality change nothing.
 */
package app.browser.dialog;

import android.view.View;

import com.obdator.play.browser.ui.dialog.SniffVideoDialog;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import app.browser.video.MediaInfo;
import app.browser.video.SniffedVideo;
import app.browser.video.VideoInfo2;
import kotlin.collections.CollectionsKt;

/**
 * 特殊视频选择点击监听器
 */
public final class SpecialVideoSelectClickListener implements View.OnClickListener {
    public final SniffVideoDialog.VideosAdapter adapter;
    public final SniffVideoDialog.SpecialVideoViewHolder holder;
    public final SniffVideoDialog dialog;

    public SpecialVideoSelectClickListener(SniffVideoDialog.VideosAdapter adapter, SniffVideoDialog.SpecialVideoViewHolder holder, SniffVideoDialog dialog) {
        this.adapter = adapter;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // With only one quality there is no choice to make, so taps are ignored.
        if (adapter.getQualityList().size() > 1) {
            int position = holder.getAdapterPosition();
            if (position != -1) {
                // 列表第一项为头部，清晰度列表下标需减一
                VideoInfo2 videoItem = adapter.getQualityList().get(position - 1);
                boolean selected = dialog.getSelectedVideos().containsKey(videoItem.getUrl());
                // Reselecting the current choice does nothing, so a selection can be changed here
                // but not cleared.
                if (!selected) {
                    Collection<SniffedVideo> values = dialog.getSelectedVideos().values();
                    SniffedVideo previous = CollectionsKt.firstOrNull(values);
                    String previousUrl;
                    // Only the first map entry is read, since this handler leaves at most one
                    // entry in the map. An empty map gives an empty URL for the search below.
                    if (previous == null || (previousUrl = previous.getUrl()) == null) {
                        previousUrl = "";
                    }

                    // 查找之前选中项在适配器中的位置（同样偏移一个头部）
                    int oldPosition = -1;
                    int index = 0;
                    Iterator<VideoInfo2> iterator = adapter.getQualityList().iterator();
                    while (iterator.hasNext()) {
                        VideoInfo2 item = iterator.next();
                        if (Objects.equals(item.getUrl(), previousUrl)) {
                            // Adapter rows sit one below their quality index because of the
                            // header, so quality index 0 maps to row 1.
                            oldPosition = index + 1;
                            break;
                        }
                        index++;
                    }

                    // Clearing before adding makes the choice exclusive.
                    dialog.getSelectedVideos().clear();
                    MediaInfo headerResource = adapter.getHeaderResource();
                    String resourceName = headerResource != null ? headerResource.getFileName() : null;

                    // The adapter builds the saved name from the header resource's file name,
                    // which may be null, plus the chosen quality and extension.
                    String name = adapter.buildFileName(resourceName, videoItem.getQuality(), videoItem.getExtension());
                    MediaInfo resource = adapter.getHeaderResource();
                    // Without a header resource nothing is added, so the map stays empty and the
                    // download button ends up disabled.
                    if (resource != null) {
                        dialog.getSelectedVideos().put(videoItem.getUrl(), new SniffedVideo(name, videoItem.getUrl(), videoItem.getDuration(), videoItem.getSize(), videoItem.getQuality(), videoItem.getExtension(),
                                resource.isBitmapThumbnail(), resource.getThumbnailUrl(), resource.getThumbnail()));
                    }

                    if (oldPosition != -1) {
                        // The old row is redrawn only when the previous URL was found in the
                        // quality list.
                        adapter.notifyItemChanged(oldPosition);
                    }

                    // Here selected is false, so this always checks the tapped row's radio button.
                    holder.getRadioButton().setChecked(!selected);
                    dialog.getDownloadButton().setEnabled(!dialog.getSelectedVideos().isEmpty());
                }
            }
        }
    }
}
