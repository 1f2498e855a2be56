/*
 * Saves a favourites order by pairing each track's id with its list position, so the first track
 * gets index 0.
 */
package app.music.ui.action

import app.history.entity.FavoritesIndex
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.MusicViewModel

suspend fun updateFavoritesIndex(viewModel: MusicViewModel, musicList: List<Music>) {
    viewModel.musicFileRepository.dao.update(musicList.mapIndexed { index, music -> FavoritesIndex(music.id, index) }.toMutableList())
}
