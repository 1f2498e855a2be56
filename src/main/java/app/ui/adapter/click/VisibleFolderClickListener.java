/*
 * Sends the whole FolderData of a tapped visible-folder row to the adapter's more-click callback.
 * The entry is picked from getFolders() by the holder's current position. A position of -1 or a
 * null callback ends the click with no effect.
 */
package app.ui.adapter.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.music.ui.adapter.VisibleFolderAdapter;

import app.history.entity.FolderData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VisibleFolderClickListener implements View.OnClickListener {
    public final VisibleFolderAdapter.ViewHolder holder;
    public final VisibleFolderAdapter adapter;

    public VisibleFolderClickListener(VisibleFolderAdapter.ViewHolder holder, VisibleFolderAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        VisibleFolderAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1) {
            FolderData folderData = this$0.getFolders().get(adapterPosition);
            Function1 function1 = this$0.getOnMoreClickListener();
            if (function1 != null) {
                // The full FolderData is passed here, while the item click handler for these rows
                // passes only the path.
                function1.invoke(folderData);
            }
        }
    }
}
