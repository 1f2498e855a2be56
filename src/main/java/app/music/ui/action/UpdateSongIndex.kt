/*
 * Saves a song sheet's track order in one DAO call; songs [a, b] in sheet 5 become (a, 5, 0) and
 * (b, 5, 1).
 */
package app.music.ui.action

import app.history.entity.PlaylistIndex
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.MusicViewModel

suspend fun updateSongIndex(viewModel: MusicViewModel, songs: List<Music>, songsheetId: Long) {
    viewModel.songSheetRepository.dao.updatePlaylists(
        songs.mapIndexed { index, music ->
            PlaylistIndex(music.id, songsheetId, index)
        }.toMutableList()
    )
}
