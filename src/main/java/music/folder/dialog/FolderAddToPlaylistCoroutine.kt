/*
 * Collects the visible music of one folder and hands it to the parent action's add-to-playlist
 * dialog, then closes the calling dialog.
 */
package music.folder.dialog

import app.music.ui.action.folderVisibleMusicAsync
import android.content.DialogInterface
import app.history.entity.FolderData
import com.obdator.play.music.ui.folder.FolderFragment

/**
 * 将文件夹中的音乐加入自定义歌单
 */
class FolderAddToPlaylistCoroutine(
    private val fragment: FolderFragment,
    private val item: FolderData,
    private val dialog: DialogInterface
) {
    suspend fun run() {
        val musicList = folderVisibleMusicAsync(fragment.mMusicViewModel, item.folderPath)
        // If musicParentAction is null, no playlist dialog appears, but the calling dialog is
        // still dismissed.
        fragment.musicParentAction?.showAddPlaylistDialog(musicList)
        dialog.dismiss()
    }
}
