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
        // With one quality or none there is nothing to switch between, so clicks are ignored.
        if (adapter.qualityList.size() > 1) {
            int position = holder.getAdapterPosition();
            if (position != -1) {
                // 列表第一项为头部，清晰度列表下标需减一
                VideoInfo2 videoItem = adapter.qualityList.get(position - 1);
                boolean selected = dialog.selectedVideos.containsKey(videoItem.url);
                // Clicking the already selected quality changes nothing, so the selection works
                // like a radio group.
                if (!selected) {
                    Collection<SniffedVideo> values = dialog.selectedVideos.values();
                    SniffedVideo previous = CollectionsKt.firstOrNull(values);
                    String previousUrl;
                    if (previous == null || (previousUrl = previous.url) == null) {
                        previousUrl = "";
                    }

                    // 查找之前选中项在适配器中的位置（同样偏移一个头部）
                    int oldPosition = -1;
                    int index = 0;
                    Iterator<VideoInfo2> iterator = adapter.qualityList.iterator();
                    while (iterator.hasNext()) {
                        VideoInfo2 item = iterator.next();
                        if (Objects.equals(item.url, previousUrl)) {
                            // Adapter positions are list indexes plus one for the header row, e.g.
                            // quality index 2 is adapter position 3.
                            oldPosition = index + 1;
                            break;
                        }
                        index++;
                    }

                    // Clearing before the put keeps at most one quality in the map.
                    dialog.selectedVideos.clear();
                    MediaInfo headerResource = adapter.headerResource;
                    String resourceName = headerResource != null ? headerResource.getName() : null;

                    String name = adapter.buildFileName(resourceName, videoItem.quality, videoItem.getFormat());
                    MediaInfo resource = adapter.headerResource;
                    // Without a header resource nothing is added, so the map stays empty and the
                    // download button below is disabled.
                    if (resource != null) {
                        dialog.selectedVideos.put(videoItem.url, new SniffedVideo(name, videoItem.url, videoItem.mimeType, videoItem.headers, videoItem.quality, videoItem.getFormat(),
                                resource.pageUrl, resource.pageTitle, resource.extras));
                    }

                    // Only the previously checked row is rebound so its radio button clears; -1
                    // means it was not in the list.
                    if (oldPosition != -1) {
                        adapter.notifyItemChanged(oldPosition);
                    }

                    // selected is false here, so this checks the clicked row.
                    holder.radioButton.setChecked(!selected);
                    dialog.downloadButton.setEnabled(!dialog.selectedVideos.isEmpty());
                }
            }
        }
    }
}
