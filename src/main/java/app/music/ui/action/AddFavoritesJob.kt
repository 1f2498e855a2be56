/*
 * Wraps one favorite-add call for a track, passing only its id to the file repository.
 */
package app.music.ui.action

import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.MusicViewModel

class AddFavoritesJob(
    private val viewModel: MusicViewModel,
    private val music: Music
) {
    suspend fun execute() {
        viewModel.musicFileRepository.addFavorite(music.id)
    }

}
