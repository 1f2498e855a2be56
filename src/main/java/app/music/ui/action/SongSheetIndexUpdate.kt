/*
 * Persists the order of the given song sheets by pairing each sheet id with its list position.
 */
package app.music.ui.action

import app.history.entity.SongSheetOrder
import app.playlist.model.SongSheetList
import com.obdator.play.music.ui.MusicViewModel

class SongSheetIndexUpdate(
    private val viewModel: MusicViewModel,
    private val songs: List<SongSheetList>
) {
    fun execute() {
        // E.g. ids 7 then 3 give (7, 0) and (3, 1).
        val orderedList = MutableList(songs.size) { index ->
            SongSheetOrder(
                songSheetId = songs[index].songSheet.id,
                index = index
            )
        }
        viewModel.songSheetRepository.dao.updateSongSheets(orderedList)
    }

}
