/*
 * One-shot seek-complete listener that makes the given holder resume playback once the MediaPlayer
 * finishes seeking.
 */
package app.player;

import android.media.MediaPlayer;

public final class AfterSeekListener implements MediaPlayer.OnSeekCompleteListener {

    public final MediaPlayerHolder player;

    public AfterSeekListener(MediaPlayerHolder player) {
        this.player = player;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        MediaPlayerHolder holder = player;
        // Removes itself first, so a later seek does not trigger a second resume.
        mp.setOnSeekCompleteListener(null);
        holder.resumePlayback();
    }
}
