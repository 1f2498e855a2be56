/*
 * Removes songs from one playlist by building the same Playlist pairs that the add action builds,
 * but without filtering, and deleting them.
 */
package app.music.ui.action

import app.history.entity.Playlist
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.MusicViewModel

class DeleteSongAction(
    private val viewModel: MusicViewModel,
    private val songs: List<Music>,
    private val playlistId: Long
) {
    fun run() {
        val playlists = songs.map { Playlist(it.id, playlistId) }
        viewModel.songSheetRepository.dao.deletePlaylists(playlists.toMutableList())
    }
}
