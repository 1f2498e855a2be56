/*
 * Gives every PlayerListener callback an empty body, so a subclass can override only the playback
 * events it cares about and ignore the rest.
 */
package app.player

import com.obdator.play.music.models.Music

open class EmptyPlaybackListener : PlayerListener {
    override fun onPrepared() {}
    override fun onPlaylistChanged(playlist: List<Music>?) {}
    override fun onPositionChanged(position: Int) {}
    override fun onFavoriteChanged(isFavorite: Boolean) {}

    override fun onClose() {
    }

    override fun onPlayStateChanged(state: Int) {}
    override fun onMusicChanged(music: Music?, index: Int, stateChanged: Boolean) {}
    override fun onRepeatModeChanged(mode: Int) {}
}
