/*
 * Starts playback from a tapped song row by giving the adapter's listener the whole song list plus
 * the tapped song. The song is looked up in getMusics() by the holder's current position. A tap
 * with no valid position or no listener does nothing.
 */
package app.ui.adapter.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.music.models.Music;
import com.obdator.play.music.ui.adapter.MusicAdapter;
import com.obdator.play.music.ui.adapter.base.BaseMusicAdapter;

import app.music.ui.listener.MusicItemListener;
import kotlin.jvm.internal.Intrinsics;

public final class MusicClickListener implements View.OnClickListener {
    public final BaseMusicAdapter.MusicViewHolder holder;
    public final MusicAdapter adapter;

    public MusicClickListener(BaseMusicAdapter.MusicViewHolder holder, MusicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        RecyclerView.ViewHolder holder = this.holder;
        MusicAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1) {
            Music music = this$0.getMusics().get(adapterPosition);
            MusicItemListener musicItemListener = this$0.getListener();
            if (musicItemListener != null) {
                // The list returned by getMusics() is passed as it is, so the receiver sees every
                // song in the adapter, not only the tapped one.
                musicItemListener.onPlayClick(this$0.getMusics(), music);
            }
        }
    }
}
