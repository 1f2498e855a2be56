/*
 * Receives a new song sheet name and, in dialog.scope, creates the sheet, adds dialog.pendingMusic
 * to it when the list is non-empty, then clears the pending list and dismisses the bottom sheet.
 */
package app.music.ui.dialog

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.music.ui.action.AddToSongSheetAction
import app.util.file.CoroutineUtils

import com.obdator.play.R
import kotlinx.coroutines.launch

class CreateNameCallback(val dialog: AddPlaylistDialog) : (String) -> Unit {

    override fun invoke(name: String) {
        dialog.scope.launch {
            val item = dialog.musicViewModel.createSongSheet(name)
            val mList = dialog.pendingMusic
            if (mList != null) {
                if (mList.isNotEmpty()) {
                    // Unlike the item-click path, withContext suspends here, so the success toast
                    // waits until the add completes.
                    withContext(Dispatchers.IO) { AddToSongSheetAction(dialog.musicViewModel, mList, item).run() }
                    CoroutineUtils.showToast(CoroutineUtils.getString(R.string.msg_add_playlist_success, name))
                } else CoroutineUtils.showToast(R.string.action_does_not_support_online)
            }
            dialog.pendingMusic = null
            dialog.bottomSheet.dismiss()
        }
    }
}
