/*
 * Deletes the row keyed by this track's id through musicFileRepository's DAO.
 */
package app.music.ui.action

import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.MusicViewModel

suspend fun removeFavoriteAction(viewModel: MusicViewModel, music: Music) {
    viewModel.musicFileRepository.dao.deleteById(music.id)
}
