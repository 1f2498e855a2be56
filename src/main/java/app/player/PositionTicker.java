/*
 * When run, publishes the MediaPlayer's current position in milliseconds to PlayerController, but
 * only while the holder is playing.
 */
package app.player;

import android.media.MediaPlayer;

public final class PositionTicker implements Runnable {

    public final MediaPlayerHolder player;

    public PositionTicker(MediaPlayerHolder mediaPlayerHolder) {
        player = mediaPlayerHolder;
    }

    @Override
    public final void run() {
        MediaPlayerHolder holder = player;
        // When the player is not playing, nothing is published, so the last reported position
        // stays.
        if (holder.isPlaying()) {
            MediaPlayer mediaPlayer = holder.mediaPlayer;

            int progress = mediaPlayer.getCurrentPosition();
            PlayerController.INSTANCE.setPlaybackPosition(progress);
        }

    }
}
