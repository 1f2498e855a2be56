/*
 * Removes a tapped song from the playlist view. It first tells the adapter's listener through
 * onRemoveClick, then deletes the entry from getMusics() and notifies the adapter of that single
 * removal. The listener runs before the removal, so it still sees the song in the list. The list
 * change and the notify happen even when no listener is set.
 */
package app.ui.adapter.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.music.models.Music;
import com.obdator.play.music.ui.adapter.PlaylistAdapter;
import com.obdator.play.music.ui.adapter.base.BaseMusicAdapter;

import app.music.ui.listener.MusicItemListener;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistRemoveClickListener implements View.OnClickListener {
    public final BaseMusicAdapter.MusicViewHolder holder;
    public final PlaylistAdapter adapter;

    public PlaylistRemoveClickListener(BaseMusicAdapter.MusicViewHolder holder, PlaylistAdapter adapter) {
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
        if (adapterPosition != -1) {
            Music music = this$0.getMusics().get(adapterPosition);
            MusicItemListener musicItemListener = this$0.getListener();
            if (musicItemListener != null) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                musicItemListener.onRemoveClick(view, music);
            }
            // The data must shrink before notifyItemRemoved so the RecyclerView's item count
            // matches it. For example, removing position 2 of 5 leaves 4 items and shifts later
            // rows up by one.
            this$0.getMusics().remove(adapterPosition);
            this$0.notifyItemRemoved(adapterPosition);
        }
    }
}
