/*
 * Loads the songs of the chosen song sheet and makes them the player's playlist, using the same
 * steps as the folder play-all action.
 */
package music.playlist.sheet

import app.music.ui.action.songSheetSongsAsync
import android.content.DialogInterface
import app.player.PlayerController
import app.playlist.model.SongSheetList
import app.util.file.CoroutineUtils
import com.obdator.play.R
import com.obdator.play.music.ui.playlit.SongSheetFragment

/**
 * 加载指定歌单的歌曲列表
 */
class SongSheetItemLoadCoroutine(
    private val fragment: SongSheetFragment,
    private val item: SongSheetList,
    private val dialog: DialogInterface
) {
    suspend fun run() {
        val musicList = songSheetSongsAsync(fragment.mMusicViewModel, item.songSheet.id)
        PlayerController.ensureServiceRunning()
        // Replaces the current playlist with this sheet's songs.
        PlayerController.playlistLiveData.value = musicList
        CoroutineUtils.showToast(R.string.play_all_success)
        // Closed last, so the dialog stays open until loading and the toast are done.
        dialog.dismiss()
    }
}
