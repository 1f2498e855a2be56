/*
 * Bottom sheet that adds a held list of songs to a song sheet the user picks. Construction
 * inflates the layout, routes adapter item clicks to addPendingMusicToPlaylist, and subscribes
 * playlistObserver to musicViewModel.getAllSongSheet() for lifecycleOwner. show() must store the
 * songs in pendingMusic before the sheet opens. A pick then uses that list, clears it and
 * dismisses the sheet. CreateNameCallback uses the same pendingMusic, scope and bottomSheet fields
 * for the new-sheet path.
 */
package app.music.ui.dialog

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.music.ui.action.AddToSongSheetAction
import app.util.file.CoroutineUtils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.history.entity.SongSheet
import app.playlist.model.SongSheetList
import com.obdator.play.R
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.MusicViewModel
import com.obdator.play.music.ui.adapter.SongSheetAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope

/**添加至歌单对话框*/
class AddPlaylistDialog(
    val context: Context,
    val scope: CoroutineScope,
    val musicViewModel: MusicViewModel,
    val lifecycleOwner: LifecycleOwner
) {
    val bottomSheet: BottomSheetDialog = BottomSheetDialog(context)
    val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_add_playlist, null, false)
    val songSheetAdapter: SongSheetAdapter = SongSheetAdapter(false)
    val playlistObserver: Observer<List<SongSheetList>> = SongListObserver(this)
    val recyclerView: RecyclerView
    /**
     * Set by show() and reset to null after every pick; when null, nothing is added and no toast
     * appears, but the sheet still closes.
     */
    var pendingMusic :List<Music>?=null

    fun show(musics :List<Music>) {
        pendingMusic=musics
        bottomSheet.show()
    }

    /**
     * A non-empty list is added on Dispatchers.IO and shows a success toast; an empty list shows
     * the "not supported online" toast instead. Both cases, and null, end by clearing pendingMusic
     * and dismissing.
     */
    private fun addPendingMusicToPlaylist(dialog: AddPlaylistDialog, songSheet: SongSheet) {
        val mList = dialog.pendingMusic
        if (mList != null) {
            if (mList.isNotEmpty()) {
                // launch does not wait, so the success toast on the next line can appear before
                // AddToSongSheetAction has finished.
                dialog.scope.launch(Dispatchers.IO) { AddToSongSheetAction(dialog.musicViewModel, mList, songSheet.id).run() }
                CoroutineUtils.showToast(CoroutineUtils.getString(R.string.msg_add_playlist_success, songSheet.name))
            } else CoroutineUtils.showToast(R.string.action_does_not_support_online)
        }
        dialog.pendingMusic = null
        dialog.bottomSheet.dismiss()
    }

    init {
        val newListLayout = view.findViewById<View>(R.id.popup_layout)
        recyclerView = view.findViewById(R.id.playlist_recycler)
        songSheetAdapter.onItemClickListener = {
            addPendingMusicToPlaylist(this, it.songSheet)
        }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val layoutParams = recyclerView.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams)
            // Caps the list at 40% of screen height, e.g. 2000 px gives 800 px, and only when the
            // list sits in a ConstraintLayout.
            layoutParams.height = (CoroutineUtils.screenHeight() * 0.4f).toInt()
        recyclerView.adapter = songSheetAdapter
        newListLayout.setOnClickListener(AddDialogClickListener(this))
        bottomSheet.setContentView(view)
        bottomSheet.setOnShowListener(BottomSheetShowListener(this))
        // The sheet skips the collapsed state, so dragging it down hides it at once.
        bottomSheet.behavior.skipCollapsed = true
        // Registered with lifecycleOwner, so song-sheet updates reach the adapter only while that
        // owner is active.
        musicViewModel.getAllSongSheet().observe(lifecycleOwner, playlistObserver)
    }
}
