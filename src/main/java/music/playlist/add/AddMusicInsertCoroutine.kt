/*
 * Links one song to a song sheet by inserting a Playlist row, skipping the insert when the sheet
 * id is -1.
 */
package music.playlist.add

import app.history.entity.Playlist
import app.toast.LogUtils
import com.obdator.play.music.ui.playlit.add.AddMusicViewModel

/**
 * 添加音乐到歌单
 */
class AddMusicInsertCoroutine(
    private val viewModel: AddMusicViewModel,
    private val playlistId: Long,
    private val playlistMusicId: Long
) {
    fun run() {
        // A sheet id of -1 means no insert happens and -1 is logged; otherwise the id returned by
        // insertPlaylist is logged.
        val id = if (playlistId!=-1L) {
            viewModel.playlistRepository.dao.insertPlaylist(Playlist(id = playlistMusicId, songSheetId = playlistId))
        }else -1L

        LogUtils.logDebug("ALEX","insert id: $id")
    }
}
