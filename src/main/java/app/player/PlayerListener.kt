/*
 * Observer contract for player events; ChangeFavoriteJob calls onFavoriteChanged on each entry in
 * PlayerController.listeners after toggling.
 */
package app.player

import com.obdator.play.music.models.Music

interface PlayerListener {
    fun onPlaylistChanged(playlist: List<Music>?)
    fun onPlayStateChanged(state: Int)
    fun onPositionChanged(position: Int)
    fun onMusicChanged(music: Music?, index: Int, stateChanged: Boolean)
    fun onPrepared()
    fun onFavoriteChanged(favorite: Boolean)
    fun onClose()
    fun onRepeatModeChanged(mode: Int)
}
