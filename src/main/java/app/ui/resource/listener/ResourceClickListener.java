/*
 * Click handler for a resource row. It holds the row's view holder and the resource adapter, and
 * reads the holder's adapter position when clicked.
 */
package app.ui.resource.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.play.browser.ui.resource.ResourceAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceClickListener implements View.OnClickListener {
    public final ResourceAdapter.ResourceViewHolder holder;
    public final ResourceAdapter adapter;

    public ResourceClickListener(ResourceAdapter.ResourceViewHolder resourceViewHolder, ResourceAdapter resourceAdapter) {
        this.holder = resourceViewHolder;
        this.adapter = resourceAdapter;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        ResourceAdapter resourceAdapter = this.adapter;
        // Both checks throw when the listener was built with a null holder or a null adapter,
        // before any position is read.
        Intrinsics.checkNotNullParameter(viewHolder, "$resourceViewHolder");
        Intrinsics.checkNotNullParameter(resourceAdapter, "this$0");
        viewHolder.getAdapterPosition();
        throw null;
    }
}
