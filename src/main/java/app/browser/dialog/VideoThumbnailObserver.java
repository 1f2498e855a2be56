/*
 * Observes a thumbnail bitmap and hands it, together with the normal video row's thumbnail view,
 * to the adapter, which loads it into that view.
 */
package app.browser.dialog;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.obdator.play.browser.ui.dialog.SniffVideoDialog;

/**
 * 视频缩略图监听器
 */
public final class VideoThumbnailObserver implements Observer<Bitmap> {
    public final SniffVideoDialog.VideosAdapter adapter;
    public final SniffVideoDialog.NormalVideoViewHolder holder;

    public VideoThumbnailObserver(SniffVideoDialog.VideosAdapter adapter, SniffVideoDialog.NormalVideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onChanged(Bitmap it) {
        // The bitmap is passed through as received, so a null value reaches the adapter unchanged.
        adapter.loadThumbnailBitmap(holder.getThumbnail(), it);
    }
}
