/*
 * Handles a tap on a row of the music filter list by sending the adapter's listener a remove event
 * that asks to flip that song's visibility. It does not pass the listed Music. It builds a new
 * Music holding just the id and the inverted visibility flag, and leaves the adapter's own item
 * unchanged.
 */
package app.ui.adapter.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.music.models.Music;
import com.obdator.play.music.ui.adapter.FilterMusicAdapter;
import com.obdator.play.music.ui.adapter.base.BaseMusicAdapter;

import app.music.ui.listener.MusicItemListener;
import kotlin.jvm.internal.Intrinsics;

public final class FilterMusicClickListener implements View.OnClickListener {
    public final BaseMusicAdapter.MusicViewHolder holder;
    public final FilterMusicAdapter adapter;

    public FilterMusicClickListener(BaseMusicAdapter.MusicViewHolder holder, FilterMusicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        FilterMusicAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1) {
            Music music = this$0.getMusics().get(adapterPosition);
            // Copy that carries only the id and the toggled visibility
            Music music1 = new Music(music.getId(), null, null, null, null, null, null, null, null, null, null, 0L, 0, 0L, null, !music.getVisibility());
            MusicItemListener musicItemListener = this$0.getListener();
            if (musicItemListener != null) {
                // The clicked view is forwarded to onRemoveClick together with the copy, so it
                // must be non-null here.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                musicItemListener.onRemoveClick(view, music1);
            }
        }
    }
}
