/*
 * Holds shared state for adding music: items caches song sheets that fragments scoped to the same
 * parent read by position, next to both repository singletons.
 */
package com.obdator.play.music.ui.playlit.add

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.obdator.play.music.db.repository.MusicRepository
import com.obdator.play.music.db.repository.PlaylistMusicRepository
import app.playlist.model.AllSongList

class AddMusicViewModel(application: Application) :AndroidViewModel(application){
    val items:MutableList<AllSongList> = mutableListOf()
    val musicRepository: MusicRepository = MusicRepository.getInstance()
    val playlistRepository: PlaylistMusicRepository = PlaylistMusicRepository.getInstance()
}
