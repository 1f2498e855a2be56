/*
 * Routes a click on one slide page to the adapter listener's onPageClick. The page index is fixed
 * when this listener is created and is not re-read at click time. If no listener is set, nothing
 * happens.
 */
package app.video.ui.adapter;

import android.view.View;

import com.obdator.play.video.ui.adapter.VideoImageSlideAdapter;

public final class VideoImageSlidePrimaryClickListener implements View.OnClickListener {
    public final VideoImageSlideAdapter adapter;
    public final int position;

    public VideoImageSlidePrimaryClickListener(VideoImageSlideAdapter videoImageSlideAdapter, int i) {
        this.adapter = videoImageSlideAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        VideoImageSlideAdapter.OnSlideActionListener listener = adapter.getListener();
        if (listener != null) {
            listener.onPageClick(position);
        }
    }
}
