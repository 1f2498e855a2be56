/*
 * Sends a tap on a song row's secondary control to the adapter's listener as a remove event. The
 * event carries the clicked view and the song at the holder's current position. The listed Music
 * object itself is passed, and the adapter's list is not changed here, so any removal is up to the
 * listener.
 */
package app.ui.adapter.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.music.models.Music;
import com.obdator.play.music.ui.adapter.MusicAdapter;
import com.obdator.play.music.ui.adapter.base.BaseMusicAdapter;

import app.music.ui.listener.MusicItemListener;
import kotlin.jvm.internal.Intrinsics;

public final class MusicDetailClickListener implements View.OnClickListener {
    public final BaseMusicAdapter.MusicViewHolder holder;
    public final MusicAdapter adapter;

    public MusicDetailClickListener(BaseMusicAdapter.MusicViewHolder holder, MusicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        MusicAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1) {
            Music music = this$0.getMusics().get(adapterPosition);
            MusicItemListener musicItemListener = this$0.getListener();
            if (musicItemListener != null) {
                // The clicked view is forwarded along with the song, so it must be non-null, and
                // the check fails at once if it is null.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                musicItemListener.onRemoveClick(view, music);
            }
        }
    }
}
