/*
 * Loads the visible tracks stored for one folder and returns them in the view model's sort order.
 */
package app.music.ui.action

import com.obdator.play.AnyPlayApplication
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.MusicViewModel

suspend fun folderVisibleMusicAsync(viewModel: MusicViewModel, folder: String): List<Music> {
    // The duration filter setting chooses 30000L or 0L as the second query argument; sortMusic
    // gets the mutable copy, and its result is ignored, so the order left in that copy is what
    // comes back.
    return viewModel.musicInfoRepository.dao.getVisibleByFolder(folder, if (AnyPlayApplication.musicPrefs.isDurationFilterEnabled()) 30000L else 0L).toMutableList().apply {
        viewModel.sortMusic(this)
    }
}
