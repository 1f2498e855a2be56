package app.player;

import androidx.lifecycle.Observer;

import app.util.file.CoroutineUtils;

import com.obdator.play.music.models.Music;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * This class listen to the event when the next song to play should change. It will move the music
 * to the next position in the list, or insert a new one.
 */
public final class QueueInsertObserver implements Observer {
    public final MediaPlayerHolder player;

    public QueueInsertObserver(MediaPlayerHolder player) {
        this.player = player;
    }

    @Override
    public final void onChanged(Object o) {
        MediaPlayerHolder holder = player;
        Music music = (Music) o;
        List<Music> queue = holder.playlist;
        if (queue != null) {
            // Nothing changes if no playlist is stored yet or the music is already the current
            // one.
            if (!Intrinsics.areEqual(holder.currentMusic, music)) {
                holder.skipCount++;
                int currentIndex = CollectionsKt.indexOf(queue, holder.currentMusic);

                int nextIndex = queue.indexOf(music);
                List<Music> mutList = holder.playlist;
                if (mutList != null) {
                    List<Music> newList = CollectionsKt.toMutableList(mutList);

                    // A new music is inserted right after the current one. One already present is
                    // moved there with moveItem instead of being duplicated.
                    if (nextIndex == -1) {
                        newList.add(currentIndex + 1, music);
                    } else {
                        CoroutineUtils.moveItem(newList, currentIndex + 1, nextIndex);
                    }
                    // The edited list goes to updateQueue.
                    PlayerController.INSTANCE.updateQueue(newList);
                }
            }
        }

    }
}
