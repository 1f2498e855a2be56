/*
 * Deletes the given ids from four repositories' DAOs in sequence, then refreshes those ids; an
 * exception from any delete skips the later deletes and the refresh.
 */
package app.music.ui.action

import com.obdator.play.music.ui.MusicViewModel

class FullSyncJob(
    private val viewModel: MusicViewModel,
    private val trackIds: LongArray
) {
    suspend fun execute() {
        viewModel.musicInfoRepository.dao.deleteByIds(trackIds)
        viewModel.musicFileRepository.dao.deleteByIds(trackIds)
        viewModel.playlistRepository.dao.deleteByIds(trackIds)
        viewModel.songSheetRepository.dao.deleteByIds(trackIds)
        MusicViewModel.refreshMusic(viewModel, trackIds)
    }
}
