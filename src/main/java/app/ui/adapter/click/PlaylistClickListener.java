/*
 * Starts playback from a tapped playlist row by giving the adapter's listener the playlist's full
 * song list and the tapped song. The song is taken from getMusics() at the holder's current
 * position, so rows shifted by earlier removals still resolve to the right song.
 */
package app.ui.adapter.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.music.models.Music;
import com.obdator.play.music.ui.adapter.PlaylistAdapter;
import com.obdator.play.music.ui.adapter.base.BaseMusicAdapter;

import app.music.ui.listener.MusicItemListener;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistClickListener implements View.OnClickListener {
    public final BaseMusicAdapter.MusicViewHolder holder;
    public final PlaylistAdapter adapter;

    public PlaylistClickListener(BaseMusicAdapter.MusicViewHolder holder, PlaylistAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        PlaylistAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int adapterPosition = viewHolder.getAdapterPosition();
        // -1 (RecyclerView.NO_POSITION) appears while the row is detached or being removed, and
        // the tap is then ignored.
        if (adapterPosition != -1) {
            Music music = this$0.getMusics().get(adapterPosition);
            MusicItemListener musicItemListener = this$0.getListener();
            if (musicItemListener != null) {
                musicItemListener.onPlayClick(this$0.getMusics(), music);
            }
        }
    }
}
