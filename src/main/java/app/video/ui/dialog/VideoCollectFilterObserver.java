/*
 * Refreshes the add-videolist dialog's list whenever the observed collections change. It copies
 * them into a new list, leaves out the entry with collection id 1, replaces the adapter's list
 * contents in place and redraws every row.
 */
package app.video.ui.dialog;

import androidx.lifecycle.Observer;

import com.obdator.play.video.models.VideoCollectEntity;
import com.obdator.play.video.models.VideoCollectInfo;
import com.obdator.play.video.ui.adapter.VideoCollectAdapter;
import com.obdator.play.video.ui.dialog.AddVideolistDialog;

import java.util.ArrayList;
import java.util.List;

public final class VideoCollectFilterObserver implements Observer {
    public final AddVideolistDialog dialog;

    public VideoCollectFilterObserver(AddVideolistDialog addVideolistDialog) {
        this.dialog = addVideolistDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        List collects = (List) obj;
        ArrayList list = new ArrayList<>();
        for (Object item : collects) {
            // Each item is cast to VideoCollectInfo, so a different element type would throw here.
            VideoCollectEntity videoCollectEntity = ((VideoCollectInfo) item).getVideoCollectEntity();
            // Leave out the collection with id 1
            boolean isExcluded = videoCollectEntity != null && videoCollectEntity.getCollectId() == 1L;
            // An item whose entity is null is kept, because only a non-null entity with id 1 is
            // excluded.
            if (!isExcluded) {
                list.add(item);
            }
        }
        VideoCollectAdapter adapter = dialog.getAdapter();
        // The list is cleared and refilled rather than swapped, so the adapter keeps the same list
        // object.
        adapter.getCollects().clear();
        adapter.getCollects().addAll(list);
        adapter.notifyDataSetChanged();
    }
}
