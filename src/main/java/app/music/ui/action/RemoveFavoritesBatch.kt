/*
 * Wraps each track's id in a Favorites entity and deletes them all in one DAO call; an empty input
 * passes an empty list.
 */
package app.music.ui.action

import app.history.entity.Favorites
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.MusicViewModel

suspend fun removeFavoritesBatch(viewModel: MusicViewModel, musicList: List<Music>) {
    viewModel.musicFileRepository.dao.delete(musicList.map { Favorites(it.id) })
}
