/*
 * Links each given song to one playlist id by building Playlist rows and inserting them through
 * the song-sheet DAO.
 */
package app.music.ui.action

import app.history.entity.Playlist
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.MusicViewModel

class AddToSongSheetAction(
    private val viewModel: MusicViewModel,
    private val songs: List<Music>,
    private val playlistId: Long
) {
    fun run() {
        // One row per song, all sharing the same playlistId.
        val playlists = songs.map { Playlist(it.id, playlistId) }
        // Entries with an id of -1 are not inserted
        viewModel.songSheetRepository.dao.insertPlaylists(playlists.filter { it.id != -1L }.toMutableList())
    }
}
