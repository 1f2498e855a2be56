/*
 * Creates a named song sheet through the fragment's view model and then shows a success toast.
 */
package music.playlist.sheet

import app.util.file.CoroutineUtils
import com.obdator.play.R
import com.obdator.play.music.ui.playlit.SongSheetFragment

/**
 * 创建歌单
 */
class SongSheetCreateCoroutine(
    private val fragment: SongSheetFragment,
    private val sheetName: String
) {
    suspend fun run() {
        fragment.mMusicViewModel.createSongSheet(sheetName)
        // Shown only after createSongSheet returns; if it throws, no toast appears.
        CoroutineUtils.showToast(R.string.create_song_sheet_success)
    }
}
