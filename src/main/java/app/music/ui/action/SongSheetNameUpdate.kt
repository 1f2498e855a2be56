/*
 * Renames one song sheet by id through the song sheet DAO, passing the name unchanged.
 */
package app.music.ui.action

import com.obdator.play.music.ui.MusicViewModel

class SongSheetNameUpdate(
    private val viewModel: MusicViewModel,
    private val sheetId: Long,
    private val sheetName: String
) {
    suspend fun execute() {
        viewModel.songSheetRepository.dao.renameSongSheet(sheetId, sheetName)
    }

}
