/*
 * Watches the stored music of one folder and publishes a sorted copy of each emission as the view
 * model's snapshot.
 */
package app.music.ui.action

import com.obdator.play.music.ui.MusicViewModel
import kotlinx.coroutines.withContext

class GetFolderMusicAction(
    private val viewModel: MusicViewModel,
    private val folderPath: String
) {
    suspend fun run() {
        // collect suspends for as long as the flow keeps emitting, so run() occupies its
        // coroutine.
        viewModel.musicInfoRepository.dao.observeByFolder(folderPath).collect { allMusics ->
            val recentList = allMusics.toMutableList()
            viewModel.sortMusic(recentList)
            withContext(viewModel.uiDispatcher) {
                viewModel.musicListSnapshot.value = recentList
            }
        }
    }
}
