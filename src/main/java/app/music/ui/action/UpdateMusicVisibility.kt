/*
 * Sets one track's visibility flag by id through musicInfoRepository's DAO.
 */
package app.music.ui.action

import com.obdator.play.music.ui.MusicViewModel

suspend fun updateMusicVisibility(viewModel: MusicViewModel, musicId: Long, isVisible: Boolean) {
    viewModel.musicInfoRepository.dao.updateVisibility(musicId, isVisible)
}
