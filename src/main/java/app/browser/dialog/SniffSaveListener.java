/*
 * Click handler that saves the selected sniffed videos. It checks for low disk space, then sums
 * the known sizes of the selected videos and checks free space for that total. Only when both
 * checks pass does it pass a list of the selections to the result callback, close the bottom sheet
 * and clear the selection.
 */
package app.browser.dialog;

import android.view.View;

import com.obdator.play.browser.ui.dialog.SniffVideoDialog;

import app.browser.video.SniffedVideo;
import app.browser.utils.icon.StorageHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class SniffSaveListener  implements View.OnClickListener {
    public final SniffVideoDialog dialog;

    @Override
    public final void onClick(View view) {
        SniffVideoDialog sniffVideoDialog = this.dialog;
        Intrinsics.checkNotNullParameter(sniffVideoDialog, "this$0");
        StorageHelper storageHelper = StorageHelper.INSTANCE;
        // If low disk space is reported, nothing else happens: no callback, no dismiss, and the
        // selection is kept.
        if (!storageHelper.checkLowDiskSpace(true)) {
            Collection<SniffedVideo> sniffedVideos = sniffVideoDialog.getSelectedVideos().values();
            Intrinsics.checkNotNullExpressionValue(sniffedVideos, "selectData.values");
            long currentDataLength = 0;
            for (SniffedVideo video : (Iterable<? extends SniffedVideo>) sniffedVideos) {
                Long value = video.getSize().getValue();
                // Unknown (null) or non-positive sizes are skipped, so sizes of 100, null and -1
                // give a total of 100.
                if (value != null && value.longValue() > 0) {
                    currentDataLength = value + currentDataLength;
                }
            }
            if (storageHelper.hasEnoughSpace(currentDataLength, true)) {
                kotlin.jvm.functions.Function1 function1 = sniffVideoDialog.getResultCallback();
                if (function1 != null) {
                    Collection<SniffedVideo> values = sniffVideoDialog.getSelectedVideos().values();
                    Intrinsics.checkNotNullExpressionValue(values, "selectData.values");
                    // toList makes a new list, so clearing the selection just after does not empty
                    // the list the callback received.
                    function1.invoke(kotlin.collections.CollectionsKt.toList(values));
                }
                sniffVideoDialog.getBottomSheet().dismiss();
                sniffVideoDialog.getSelectedVideos().clear();
            }
        }
    }

    public SniffSaveListener(SniffVideoDialog sniffVideoDialog) {
        this.dialog = sniffVideoDialog;
    }
}
