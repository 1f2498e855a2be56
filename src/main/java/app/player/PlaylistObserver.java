/*
 * Stores each observed playlist on the holder, where PlaylistMergeObserver reads it as the base
 * for its queue edits.
 */
package app.player;

import androidx.lifecycle.Observer;

import com.obdator.play.music.models.Music;

import java.util.List;

public final class PlaylistObserver implements Observer {

    public final MediaPlayerHolder player;

    public PlaylistObserver(MediaPlayerHolder player) {
        this.player = player;
    }

    @Override
    public final void onChanged(Object o) {
        MediaPlayerHolder holder = player;
        List<Music> value = (List<Music>) o;
        // Stores the list reference as it is; the code that edits the queue copies it before
        // making changes.
        holder.playlist = value;
    }
}
