/*
 * Reinitialises the holder's MediaPlayer with each Music value it observes.
 */
package app.player;

import androidx.lifecycle.Observer;

import com.obdator.play.music.models.Music;

/** Current Music change */
public final class CurrentMusicObserver implements Observer {

    public final MediaPlayerHolder player;

    public CurrentMusicObserver(MediaPlayerHolder player) {
        this.player = player;
    }

    @Override
    public final void onChanged(Object o) {
        MediaPlayerHolder holder = player;
        // The cast assumes the observed value is a Music, and a null value is passed on unchanged.
        Music music = (Music) o;
        holder.initMediaPlayer(music);
    }
}
