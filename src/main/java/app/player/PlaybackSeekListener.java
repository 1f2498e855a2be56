/*
 * One-shot seek-complete listener that restarts the holder's progress timer if it is stopped, and
 * can also report the new position to the media session.
 */
package app.player;

import android.media.MediaPlayer;

public final class PlaybackSeekListener implements MediaPlayer.OnSeekCompleteListener {

    /**
     * When true, the media session's playback state is updated after the seek.
     */
    public final boolean saveOnSeek;
    public final MediaPlayerHolder player;

    public PlaybackSeekListener(MediaPlayerHolder player, boolean saveOnSeek) {
        this.player = player;
        this.saveOnSeek = saveOnSeek;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        MediaPlayerHolder player = this.player;
        boolean saveOnSeek = this.saveOnSeek;
        mp.setOnSeekCompleteListener(null);
        // The timer starts only while progressExecutor is null, so it is never started a second
        // time.
        if (player.progressExecutor == null)
            player.startProgressTimer();
        if (saveOnSeek) {
            MediaSessionHelper sessionController = player.sessionController;
            boolean isPlaying = player.isPlaying();
            MediaPlayer mediaPlayer = player.mediaPlayer;
            // Reports the position after the seek together with the play state and the holder's
            // playback speed.
            sessionController.updatePlaybackState(isPlaying, mediaPlayer.getCurrentPosition(), player.playbackSpeed);
        }
    }
}
