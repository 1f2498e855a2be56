/*
 * Places an observed list of tracks right after the current track, in their given order, and sends
 * the new queue to PlayerController. A track already in the queue is moved there rather than added
 * a second time. Nothing happens until a playlist has been stored on the holder.
 */
package app.player;

import androidx.lifecycle.Observer;

import app.util.file.CoroutineUtils;

import com.obdator.play.music.models.Music;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Inserts the observed musics right after the current music of the playlist
 */
public final class PlaylistMergeObserver implements Observer {

    public final MediaPlayerHolder player;

    public PlaylistMergeObserver(MediaPlayerHolder player) {
        this.player = player;
    }

    @Override
    public final void onChanged(Object o) {
        MediaPlayerHolder holder = player;
        List<Music> value = (List<Music>) o;
        List<Music> playlist = holder.playlist;
        if (playlist != null) {

            // Works on a copy, so holder.playlist is not changed in place; the controller receives
            // the new list.
            List<Music> queue = CollectionsKt.toMutableList(playlist);

            // If the current track is not in the queue, indexOf returns -1, so insertion starts at
            // position 0.
            int currentIndex = CollectionsKt.indexOf(queue, holder.currentMusic);

            int lastIndex = CollectionsKt.getLastIndex(value);
            int index = 0;
            if (index <= lastIndex) {
                int nextIndex;
                // For example, with queue [A,B], current track A and value [X,Y], X goes in at 1
                // and Y at 2, giving [A,X,Y,B].
                do {
                    nextIndex = index++;
                    Music nextMusic = value.get(nextIndex);
                    // The current track itself is skipped and does not move the insertion point;
                    // skipCount grows by one for each track placed.
                    if (!Intrinsics.areEqual(holder.currentMusic, nextMusic)) {
                        holder.skipCount++;

                        // Check if music is already in the queue, so it must be changed the position
                        int existingIndex = queue.indexOf(nextMusic);
                        if (existingIndex == -1) {
                            queue.add(currentIndex + 1, nextMusic);
                        } else {
                            CoroutineUtils.moveItem(queue, currentIndex + 1, existingIndex);
                        }
                        // Moving the insertion point forward keeps the incoming tracks in their
                        // original order.
                        currentIndex++;
                    }

                } while (nextIndex != lastIndex);
            }

            // An empty observed list still sends the controller an unchanged copy of the queue.
            PlayerController.INSTANCE.updateQueue(queue);
        }

    }
}
