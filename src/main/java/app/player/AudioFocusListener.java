/*
 * Turns audio focus changes into the helper's focusState (0 lost, 1 ducked, 2 full) and then
 * pauses, ducks or restores the shared player. A transient loss records in focusRequested whether
 * playback should restart, and that pending restart runs when focus comes back.
 */
package app.player;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final AudioFocusHelper owner;

    public AudioFocusListener(AudioFocusHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusHelper helper = owner;

        // Focus states: 0 = no focus, 1 = ducked, 2 = full focus
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                helper.focusState = 2;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                helper.focusState = 1;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                helper.focusState = 0;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                helper.focusState = 0;
                // On a transient loss, a resume is flagged only if a MediaPlayer exists and
                // playbackState is 3 or 0.
                int playbackState = helper.playerHolder.playbackState;
                boolean streaming_started = helper.playerHolder.hasMediaPlayer()
                        && (playbackState == 3 || playbackState == 0);
                helper.focusRequested = streaming_started;
                break;
        }

        // Focus codes outside the switch leave focusState unchanged but still go through the
        // checks below.
        boolean isPlaying = helper.playerHolder.isPlaying();

        // Acts only when audio is playing, or when a resume is pending and focus is not lost.
        if (isPlaying || (helper.focusRequested && helper.focusState != 0)) {
            int focusState = helper.focusState;
            if (focusState == 0) {
                helper.playerHolder.pause();
            } else {
                if (focusState == 1) {
                    // Ducking lowers both channels to 20 percent; full focus sets them back to
                    // 1.0.
                    helper.playerHolder.setVolume(0.2f, 0.2f);
                } else {
                    helper.playerHolder.setVolume(1.0f, 1.0f);
                }
                if (helper.focusRequested) {
                    // A pending resume starts playback once, and clearing the flag stops the next
                    // focus change from starting it again.
                    helper.playerHolder.startPlayback();
                    helper.focusRequested = false;
                }
            }
        }
    }
}
