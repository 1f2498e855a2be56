/*
 * Passes a tap on a song sheet row to the adapter's item callback, with the SongSheetList at the
 * holder's current position. It reads the same list as the more-click handler but calls
 * getOnItemClickListener instead, so the two callbacks receive the same kind of value.
 */
package app.ui.adapter.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.music.ui.adapter.SongSheetAdapter;

import app.playlist.model.SongSheetList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SongSheetItemClickListener implements View.OnClickListener {
    public final SongSheetAdapter.ViewHolder holder;
    public final SongSheetAdapter adapter;

    public SongSheetItemClickListener(SongSheetAdapter.ViewHolder holder, SongSheetAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        SongSheetAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int adapterPosition = holder.getAdapterPosition();
        // Position -1 marks a holder with no bound item, so the click is dropped instead of
        // indexing the list with it.
        if (adapterPosition != -1) {
            SongSheetList songSheetList = this$0.getSongSheets().get(adapterPosition);
            Function1 function1 = this$0.getOnItemClickListener();
            if (function1 != null) {
                function1.invoke(songSheetList);
            }
        }
    }
}
