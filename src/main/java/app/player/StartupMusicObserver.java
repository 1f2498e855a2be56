/*
 * Restores the last played track: for each non-null Music it marks the seek as configured, loads
 * the position saved in prefs (0 if none is stored) and then initialises the player with that
 * track.
 */
package app.player;

import androidx.lifecycle.Observer;

import app.player.prefs.PlayerPrefs;

import com.obdator.play.AnyPlayApplication;
import com.obdator.play.music.models.Music;

public final class StartupMusicObserver implements Observer {

    public final MediaPlayerHolder player;

    public StartupMusicObserver(MediaPlayerHolder player) {
        this.player = player;
    }

    @Override
    public final void onChanged(Object o) {
        MediaPlayerHolder holder = player;
        Music music = (Music) o;
        if (music != null) {
            holder.isSeekConfigured = true;

            PlayerPrefs pref = AnyPlayApplication.Companion.getMusicPrefs();
            // The pending seek is set before initMediaPlayer, so the saved position is already
            // stored when the track is set up.
            holder.setPendingSeekPosition(pref.getPrefs().getInt(pref.getLastPositionKey(), 0));
            holder.initMediaPlayer(music);
        }

    }
}
