package app.player

import com.obdator.play.music.models.Music

/**
 * Open so subclasses override only the callbacks they need; the rest do nothing.
 */
open class EmptyPlaybackListener : PlaybackListener {
    override fun onPrepared() {}
    override fun onPlaylistChanged(playlist: List<Music>?) {}
    override fun onDurationChanged(duration: Int) {}
    override fun onFavoriteChanged(isFavorite: Boolean) {}

    override fun onClose() {
    }
}
