/*
 * Observes visible songs in one folder, sorts each emission and publishes it to recentMusic on the
 * UI dispatcher.
 */
package app.music.ui.action

import com.obdator.play.AnyPlayApplication
import com.obdator.play.music.ui.MusicViewModel
import kotlinx.coroutines.withContext

class GetFolderVisibleMusicAction(
    private val viewModel: MusicViewModel,
    private val folderPath: String
) {
    suspend fun run() {
        val repo = viewModel.musicInfoRepository
        // The preference is read once per run(), choosing 30000L or 0L as the query's second
        // argument.
        val flow = if (AnyPlayApplication.musicPrefs.isDurationFilterEnabled()) {
            repo.dao.observeVisibleByFolder(folderPath, 30000L)
        } else {
            repo.dao.observeVisibleByFolder(folderPath, 0L)
        }
        flow.collect { allMusics ->
            val recentList = allMusics.toMutableList()
            viewModel.sortMusic(recentList)
            // Sorting happens on the collecting context; only the assignment moves to the UI
            // dispatcher.
            withContext(viewModel.uiDispatcher) {
                viewModel.recentMusic.value = recentList
            }
        }
    }
}
