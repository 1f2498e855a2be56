/*
 * Marks the tapped add-song row as selected, switches the holder to its added look, and passes
 * that row's music to the adapter's item callback. The steps run in a fixed order: model flag,
 * then view, then callback. The callback therefore sees the choice already marked and shown.
 */
package app.ui.adapter.click;

import android.view.View;

import com.obdator.play.music.ui.adapter.AddSongDetailedAdapter;

import app.playlist.model.MusicChoice;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AddSongDetailedClickListener implements View.OnClickListener {
    public final AddSongDetailedAdapter.ViewHolder holder;
    public final AddSongDetailedAdapter adapter;

    public AddSongDetailedClickListener(AddSongDetailedAdapter.ViewHolder holder, AddSongDetailedAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddSongDetailedAdapter.ViewHolder holder = this.holder;
        AddSongDetailedAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1) {
            // The MusicChoice is changed in place, not copied, so the selected flag lives in the
            // list that getMData() returns, at the holder's current position.
            MusicChoice musicChoice = this$0.getMData().get(adapterPosition);
            musicChoice.setSelected(true);
            this$0.setAddedState(holder, true);
            Function1 function1 = this$0.getOnItemClickListener();
            if (function1 != null) {
                function1.invoke(musicChoice.getMusic());
            }
        }
    }
}
