/*
 * Turns a tap on a row of the add-song list into a call of the adapter's item callback, passing
 * that row's position. The holder and adapter are fixed at construction. The position is read only
 * when the click happens, so a row moved since binding reports where it is now.
 */
package app.ui.adapter.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.music.ui.adapter.AddSongAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AddSongClickListener implements View.OnClickListener {
    public final AddSongAdapter.ViewHolder holder;
    public final AddSongAdapter adapter;

    public AddSongClickListener(AddSongAdapter.ViewHolder holder, AddSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        AddSongAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int adapterPosition = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned while the holder has no bound item or its
        // removal is pending, so such taps are dropped before the callback.
        if (adapterPosition != -1) {
            Function1 function1 = this$0.getOnItemClickListener();
            if (function1 != null) {
                function1.invoke(Integer.valueOf(adapterPosition));
            }
        }
    }
}
