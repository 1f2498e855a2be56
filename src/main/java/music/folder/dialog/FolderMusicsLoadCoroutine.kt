/*
 * Loads one folder's visible music and makes it the player's playlist, then shows a success toast
 * and closes the dialog.
 */
package music.folder.dialog

import app.music.ui.action.folderVisibleMusicAsync
import android.content.DialogInterface
import app.history.entity.FolderData
import app.player.PlayerController
import app.util.file.CoroutineUtils
import com.obdator.play.R
import com.obdator.play.music.ui.folder.FolderFragment

/**
 * 加载指定文件夹目录下的音乐列表
 */
class FolderMusicsLoadCoroutine(
    private val fragment: FolderFragment,
    private val item: FolderData,
    private val dialog: DialogInterface
) {
    suspend fun run() {
        val musicList = folderVisibleMusicAsync(fragment.mMusicViewModel, item.folderPath)
        // Called before the playlist is written, so the player service is brought up ahead of the
        // new list.
        PlayerController.ensureServiceRunning()
        // LiveData.setValue must run on the main thread; the folder's list replaces the previous
        // playlist.
        PlayerController.playlistLiveData.value = musicList
        CoroutineUtils.showToast(R.string.play_all_success)
        dialog.dismiss()
    }
}
