/*
 * Re-sorts the view model's in-memory music list by the chosen type and order, then republishes
 * that list.
 */
package app.music.ui.action

import com.obdator.play.music.ui.MusicViewModel
import kotlinx.coroutines.withContext

class ChangeDeviceSortAction(
    private val viewModel: MusicViewModel,
    private val sortType: Int,
    private val sortOrder: Int
) {
    suspend fun run() {
        viewModel.sortMusic(viewModel.musicList, sortType, sortOrder)
        // Publishing waits until sorting has finished.
        withContext(viewModel.uiDispatcher) {
            viewModel.getAllMusic().value = viewModel.musicList
        }
    }
}
