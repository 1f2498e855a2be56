package app.music.ui.action

import com.obdator.play.music.ui.MusicViewModel

class FullSyncJob(
    private val viewModel: MusicViewModel,
    private val trackIds: LongArray
) {
    /**
     * Each sync finishes before the next starts; the player refresh runs last, after every store.
     */
    suspend fun execute() {
        viewModel.musicInfoRepository.musicInfoDao.syncMusicInfo(trackIds)
        viewModel.musicFileRepository.musicFileDao.syncMusicFiles(trackIds)
        viewModel.playlistRepository.playlistDao.syncHistory(trackIds)
        viewModel.songSheetRepository.songSheetDao.syncSongSheets(trackIds)
        viewModel.refreshMusicInPlayer(trackIds)
    }
}
