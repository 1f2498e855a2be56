/*
 * Broadcast receiver that mirrors music-stream volume changes onto a VideoPlayView: it stores the
 * new level, moves the sound seek bar, and mutes or unmutes the player with the matching icon.
 */
package player.volume

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.obdator.libpreview.R
import com.obdator.libpreview.player.views.VideoPlayView

class VolumeReceiver(private val view: VideoPlayView) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if ("android.media.VOLUME_CHANGED_ACTION" == action) {
            // The -1 default never equals STREAM_MUSIC, so intents without this extra are ignored.
            val streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
            if (streamType == AudioManager.STREAM_MUSIC) {
                view.currentVolume = view.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                view.viewBinding.playerSeekSound.setProgressAndThumb(view.currentVolume)
                // Player gain is all or nothing: exactly minVolume gives 0.0, and any other level
                // gives full 1.0.
                if (view.currentVolume == view.minVolume) {
                    view.player.volume = 0.0f
                    view.viewBinding.playerIvMute.setImageResource(R.drawable.player_ic_play_volume_close)
                } else {
                    view.player.volume = 1.0f
                    view.viewBinding.playerIvMute.setImageResource(R.drawable.player_ic_play_volume_open)
                }
            }
        }
    }
}
