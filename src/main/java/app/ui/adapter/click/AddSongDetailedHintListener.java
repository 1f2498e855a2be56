/*
 * Shows a short hint toast about adding music when a row's hint control is tapped. It touches no
 * adapter or data.
 */
package app.ui.adapter.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.music.R;
import com.obdator.play.music.ui.adapter.AddSongDetailedAdapter;

import app.util.file.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AddSongDetailedHintListener implements View.OnClickListener {
    public final AddSongDetailedAdapter.ViewHolder holder;

    public AddSongDetailedHintListener(AddSongDetailedAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // -1 means the holder is not bound to an item, so a tap during removal or re-layout shows
        // no toast.
        if (holder.getAdapterPosition() != -1) {
            CoroutineUtils.INSTANCE.showToast(R.string.adding_music_hint, 0);
        }
    }
}
