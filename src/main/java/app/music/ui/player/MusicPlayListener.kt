package app.music.ui.player

import app.player.EmptyPlaybackListener
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.base.BaseMusicChildFragment
import kotlinx.coroutines.Dispatchers

/**监听回调*/
class MusicPlayListener(val fragment: BaseMusicChildFragment<*>) : EmptyPlaybackListener() {

    override fun onPlayStateChanged(state: Int) {
        fragment.onPlayStatusChanged(state)
    }

    override fun onPositionChanged(position: Int) {
        // Only position updates are switched to the main dispatcher; every other callback forwards
        // to the fragment on whichever thread the player calls it from.
        fragment.launch(Dispatchers.Main) {
            fragment.onPositionChanged(position)
        }
    }

    override fun onMusicChanged(music: Music?, index: Int, flag: Boolean) {
        fragment.onSongChanged(music)
    }

    override fun onPrepared() {
        fragment.onPlaybackCompleted()
    }

    override fun onFavoriteChanged(favorite: Boolean) {
        fragment.onFavoriteChanged(favorite)
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        fragment.onRepeatModeChanged(repeatMode)
    }

}
