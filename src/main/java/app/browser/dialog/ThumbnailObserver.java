/*
 * Observer that hands each new thumbnail bitmap to the adapter, which loads it into the thumbnail
 * view of the header view holder.
 */
package app.browser.dialog;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.obdator.play.browser.ui.dialog.SniffVideoDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailObserver  implements Observer<Bitmap> {
    public final SniffVideoDialog.VideosAdapter adapter;
    public final SniffVideoDialog.SpecialVideoHeaderViewHolder holder;

    @Override
    public final void onChanged(Bitmap obj) {
        SniffVideoDialog.VideosAdapter videosAdapter = this.adapter;
        SniffVideoDialog.SpecialVideoHeaderViewHolder specialVideoHeaderViewHolder = this.holder;
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(videosAdapter, "this$0");
        Intrinsics.checkNotNullParameter(specialVideoHeaderViewHolder, "$holder");
        // The bitmap is passed as it is, null included if the source posts null. How it is shown
        // is decided by loadThumbnailBitmap, which gets the holder's thumbnail view as its target.
        videosAdapter.loadThumbnailBitmap(specialVideoHeaderViewHolder.getThumbnail(), bitmap);
    }

    public ThumbnailObserver(SniffVideoDialog.VideosAdapter videosAdapter, SniffVideoDialog.SpecialVideoHeaderViewHolder specialVideoHeaderViewHolder) {
        this.adapter = videosAdapter;
        this.holder = specialVideoHeaderViewHolder;
    }
}
