/*
 * Toggles a folder's hidden state from its row. It reads the current state, updates the row's icon
 * and dimming at once, then reports the new state and the path to the adapter's visibility
 * callback. The view changes happen before the callback, so the row shows the new state even when
 * no callback is set.
 */
package app.ui.adapter.click;

import android.view.View;

import com.obdator.play.music.ui.adapter.FolderAdapter;

import app.history.entity.FolderData;
import app.util.file.CoroutineUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FolderSelectClickListener implements View.OnClickListener {
    public final FolderAdapter.ViewHolder holder;
    public final FolderAdapter adapter;

    public FolderSelectClickListener(FolderAdapter.ViewHolder holder, FolderAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FolderAdapter.ViewHolder holder = this.holder;
        FolderAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1) {
            FolderData folderData = this$0.getFolders().get(adapterPosition);
            // hidden holds the new state, the inverse of the current one. For example, a folder
            // that is hidden now gives hidden = false.
            boolean hidden = !CoroutineUtils.isFolderHidden(folderData.getFolderPath());
            // The icon is activated when the folder will be visible, so activated means shown.
            holder.getVisibilityIcon().setActivated(!hidden);
            // Hidden folders are shown dimmed
            float alpha = hidden ? 0.5f : 1.0f;
            // All four views get the same alpha, so the whole row fades together: 0.5 when hidden
            // becomes true, 1.0 when it becomes false.
            holder.getName().setAlpha(alpha);
            holder.getSize().setAlpha(alpha);
            holder.getVisibilityIcon().setAlpha(alpha);
            holder.getFolderIcon().setAlpha(alpha);
            Function2 function2 = this$0.getOnVisibilityClickListener();
            if (function2 != null) {
                function2.invoke(Boolean.valueOf(hidden), folderData.getFolderPath());
            }
        }
    }
}
