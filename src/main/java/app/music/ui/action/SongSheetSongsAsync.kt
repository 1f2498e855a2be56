/*
 * Fetches the track list of the song sheet whose id is passed as it.
 */
package app.music.ui.action

import com.obdator.play.music.ui.MusicViewModel

suspend fun songSheetSongsAsync(viewModel: MusicViewModel, it: Long) = viewModel.songSheetRepository.getMusicList(it)
