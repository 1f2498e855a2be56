/*
 * Forwards a tap on a folder row to the adapter's folder callback as that folder's path string.
 * The row is found in getFolders() by the holder's current adapter position. Nothing happens when
 * the position is -1 or no callback is set.
 */
package app.ui.adapter.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.music.ui.adapter.FolderAdapter;

import app.history.entity.FolderData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter.ViewHolder holder;
    public final FolderAdapter adapter;

    public FolderClickListener(FolderAdapter.ViewHolder holder, FolderAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        FolderAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1) {
            // Only the path is sent, not the FolderData, so the callback never sees the folder's
            // other fields.
            FolderData folderData = this$0.getFolders().get(adapterPosition);
            Function1 function1 = this$0.getOnFolderClickListener();
            if (function1 != null) {
                function1.invoke(folderData.getFolderPath());
            }
        }
    }
}
