/*
 * Bottom sheet that lists the player's current queue, highlights the playing song and shows the
 * repeat mode. refresh() copies the queue from PlayerController into playlistAdapter, opens the
 * sheet, registers playlistListener and scrolls to the current song. From then on the listener
 * updates the highlight, the playing flag and the repeat icon from player callbacks. Row taps go
 * to PlaylistItemListener, which acts on PlayerController directly. The add button is wired to the
 * AddPlaylistDialog passed in.
 */
package app.music.ui.dialog

import app.util.file.CoroutineUtils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.music.ui.listener.MusicItemListener
import app.player.EmptyPlaybackListener
import app.player.PlayerController
import com.obdator.play.R
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.adapter.PlaylistAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

/**播放列表对话框*/
class PlaylistDialog(val context: Context, addPlaylistDialog: AddPlaylistDialog) {
    val bottomSheet: BottomSheetDialog = BottomSheetDialog(context)
    val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_playlist, null, false)
    val playlistAdapter: PlaylistAdapter = PlaylistAdapter()
    val playlistListener= object : EmptyPlaybackListener() {
        override fun onPlayStateChanged(state: Int) {
            // Only state 2 clears the playing flag; every other state sets it.
            this@PlaylistDialog.playlistAdapter.setPlaying(state != 2)
        }

        override fun onMusicChanged(music: Music?, index: Int, flag: Boolean) {
            this@PlaylistDialog.playlistAdapter.setPlayingMusic(music)
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            this@PlaylistDialog.updateRepeatMode(repeatMode)
        }
    }
    val repeatIcon: ImageView
    val repeatText: TextView
    val musicList: RecyclerView
    /**
     * Holds no reference to the dialog; every action goes straight to PlayerController.
     */
    class PlaylistItemListener : MusicItemListener {
        override fun onRemoveClick(view: View, music: Music) {
            val instance = PlayerController
            val currentMusic = PlayerController.getCurrentMusic()
            val queue = instance.getQueue()
            (queue as ArrayList<Music>).remove(music)
            instance.updateQueue(queue)
            // currentMusic is read before the removal, so deleting the song that is playing moves
            // playback to the next song.
            if (currentMusic == music) instance.playNext()
        }

        override fun onPlayClick(realData: List<Music>, music: Music) {
            PlayerController.playMusic(music)
        }
    }

    fun refresh() {
        val player = PlayerController
        // The repeat label comes from the stored play mode, while the playing flag below is read
        // from playMode, using the same "not 2" rule as the listener.
        updateRepeatMode(player.getStoredPlayMode())
        val queue = player.getQueue()
        val music = PlayerController.getCurrentMusic()
        playlistAdapter.setPlaying(PlayerController.playMode != 2)
        playlistAdapter.setPlayingMusic(music)
        // The adapter list is replaced wholesale and fully rebound, so any earlier contents are
        // dropped.
        playlistAdapter.musics.clear()
        playlistAdapter.musics.addAll(queue)
        playlistAdapter.notifyDataSetChanged()
        bottomSheet.show()
        // PlayerController keeps each listener once, so registering on every refresh adds it once; the
        // listener keeps the highlighted row and repeat label in step while the sheet is open.
        player.addListener(playlistListener)
        // indexOf gives -1 when the current song is null or not in the queue, and then no scroll
        // happens; e.g. index 7 puts row 7 at the top with no offset.
        val position = queue.indexOf(music)
        if (position != -1) {
            val layoutManager = musicList.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * 1 shows repeat-one and 2 shows shuffle, and each of them returns early. Any other value,
     * including 0 or unknown modes, falls through to repeat-all.
     */
    fun updateRepeatMode(repeatMode: Int) {
        val drawable: Int
        val text: Int
        when (repeatMode) {
            1 -> {
                drawable = R.drawable.ic_playlist_repeat_this
                text = R.string.action_repeat_this
                repeatIcon.setImageResource(drawable)
                repeatText.setText(text)
                return
            }
            2 -> {
                drawable = R.drawable.ic_playlist_shuffle
                text = R.string.action_shuffle
                repeatIcon.setImageResource(drawable)
                repeatText.setText(text)
                return
            }
            else -> {
            }
        }
        drawable = R.drawable.ic_playlist_repeat_all
        text = R.string.action_repeat_all
        repeatIcon.setImageResource(drawable)
        repeatText.setText(text)
    }

    init {
        val repeatLayout = view.findViewById<View>(R.id.linear_layout)
        val addListIv = view.findViewById<View>(R.id.image_view2)
        val deleteIv = view.findViewById<View>(R.id.image_view3)
        repeatIcon = view.findViewById<View>(R.id.playlist_image_view) as ImageView
        repeatText = view.findViewById<View>(R.id.playlist_text_view) as TextView
        musicList = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        playlistAdapter.listener = PlaylistItemListener()
        musicList.layoutManager = LinearLayoutManager(musicList.context)
        val layoutParams = musicList.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams)
            // Sizes the queue list to half the screen height, e.g. 2000 px gives 1000 px, when it
            // sits in a ConstraintLayout.
            layoutParams.height = (CoroutineUtils.screenHeight() * 0.5f).toInt()
        musicList.adapter = playlistAdapter
        repeatLayout.setOnClickListener(ResetClickListener.INSTANCE)
        deleteIv.setOnClickListener(ShowSelectDialogClickListener(this))
        // The add button is wired to the AddPlaylistDialog passed to the constructor.
        addListIv.setOnClickListener(PlaylistConfirmClickListener(addPlaylistDialog))
        bottomSheet.setContentView(view)
        bottomSheet.setOnShowListener(SheetShowListener(this))
        bottomSheet.behavior.skipCollapsed = true
    }

}
