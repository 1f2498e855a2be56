/*
 * Plays one track, chosen by a file path or a content URI, on a full player screen. Once the view
 * exists, a coroutine resolves the track from the arguments and binds the controls. It then makes
 * that track the only item in PlayerController's queue and starts it. Commands go to
 * PlayerController, either as direct calls or as intents sent to its service after
 * ensureServiceRunning. Player events come back through the on...Changed overrides, which change
 * views only through the nullable _binding, so events that arrive after the view is destroyed do
 * nothing.
 */
package com.obdator.play.music.player.out

import app.music.db.MusicInfoByUriLambda
import app.music.db.MusicInfoByPathLambda
import app.util.file.CoroutineUtils

import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import app.player.PlayerController
import player.ringtone.RingtoneLauncher
import app.music.ui.dialog.AddPlaylistDialog
import app.music.ui.dialog.PlaylistDialog
import app.music.ui.dialog.SleepTimerDialog
import app.permission.ui.PickerResultCallback
import app.permission.ui.ScopedFileOps
import app.ui.dialog.MessageDialog

import coil.load
import coil.transform.BlurTransformation
import coil.transform.RoundedCornersTransformation

import com.obdator.play.R
import com.obdator.play.databinding.FragmentMusicPlayerBinding
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.MusicInfoFragment
import com.obdator.play.music.ui.base.BaseMusicChildFragment
import com.obdator.play.music.ui.dialog.MusicMoreDialog
import com.obdator.play.music.ui.equalizer.EqFragment
import com.obdator.play.utils.StartIntentSenderRequestForResult


import app.permission.requestPermissionFromFragment

/**
 * Reports player events through the base class callbacks, since isObservePlayChange returns true,
 * and handles every control tap through onClick.
 */
class MusicPlayerFragment : BaseMusicChildFragment<FragmentMusicPlayerBinding>(), View.OnClickListener {
    /**
     * Stays null until getMusicByArg finishes, and also when the arguments name no playable track.
     * Most handlers check it before acting.
     */
    private var music: Music? = null
    /**
     * Passed to ScopedFileOps.deleteFile so the system can ask the user to confirm the delete. It
     * must be registered in onCreate, because the Activity Result API rejects registration once
     * the fragment is started.
     */
    private lateinit var editRequestLaunch: ActivityResultLauncher<Pair<IntentSenderRequest, Bundle>>
    /**
     * Remembers the last choice in the sleep timer dialog, so the dialog reopens on that choice.
     * It is reset when the fragment is recreated.
     */
    private var selectSleepTimerIndex = 0
    /**
     * Picks a lookup by the stored content type. If the type key is missing, getInt returns 0,
     * neither branch matches and the result is null, which leads to the error toast in
     * onViewCreated.
     */
    private suspend fun getMusicByArg(): Music? {
        val args = arguments
        val contentType = args?.getInt(ARG_CONTENT_TYPE)
        if (contentType == CONTENT_TYPE_PATH) {
            return MusicInfoByPathLambda(arguments?.getString(ARG_PATH), mMusicViewModel.musicRepository)()
        } else if (contentType == CONTENT_TYPE_URI) {
            return MusicInfoByUriLambda(arguments?.getParcelable<Uri>(ARG_URI), mMusicViewModel.musicRepository)()
        }
        return null
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentMusicPlayerBinding {
        return FragmentMusicPlayerBinding.inflate(inflater, parent, false)
    }

    /**
     * Built on first use, not at construction. The first use must come after the view exists,
     * because the dialog reads viewLifecycleOwner. NONE skips locking, as access happens only on
     * the main thread.
     */
    private val addPlaylistDialog: AddPlaylistDialog by lazy(LazyThreadSafetyMode.NONE) {
        AddPlaylistDialog(requireContext(), lifecycleScope, mMusicViewModel, viewLifecycleOwner)
    }

    /**
     * Gets addPlaylistDialog so that creating a new playlist from this dialog reuses the same
     * instance.
     */
    private val playlistDialog: PlaylistDialog by lazy(LazyThreadSafetyMode.NONE) {
        PlaylistDialog(requireContext(), addPlaylistDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editRequestLaunch=registerForActivityResult(StartIntentSenderRequestForResult(), PickerResultCallback(this))
    }

    /**
     * The track is resolved before initView so that the first UI pass already shows its title,
     * duration and art.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launch {
            music = getMusicByArg()
            _binding?.let {
                initView(it)
            }

            // If this track is already the current one, it is rewound to 0 first, so opening the
            // screen again restarts the track from the beginning.
            if (music != null) {
                if (PlayerController.getCurrentMusic() == music) {
                    PlayerController.seekTo(0)
                }
                PlayerController.updateQueue(mutableListOf(music!!))
                PlayerController.playMusic(music!!)
            } else {
                CoroutineUtils.showToast(R.string.mp_error_playing)
            }
        }
    }

    /**
     * Before the normal back handling runs, a PAUSE_GO command goes to the service, which starts
     * first if needed.
     */
    override fun onBackPressed():Boolean{
        PlayerController.ensureServiceRunning()
        PlayerController.context.startService(PlayerController.createServiceIntent("PAUSE_GO"))
        return super.onBackPressed()
    }

    /**
     * The favorite state is shown on previousButton's activated flag. The view is flipped at once,
     * without waiting for onFavoriteChanged.
     */
    private fun changeFavorite() {
        _binding?.previousButton?.apply {
            isActivated = !isActivated
            PlayerController.toggleFavorite()
        }
    }

    private fun initView(binding: FragmentMusicPlayerBinding) {
        binding.shuffleButton.setOnClickListener(this)
        binding.repeatButton.setOnClickListener(this)
        binding.volumeButton.setOnClickListener(this)
        binding.previousButton.setOnClickListener(this)
        binding.playButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.nextButton.setOnClickListener(this)
        binding.playlistButton.setOnClickListener(this)
        binding.moreButton.setOnClickListener(this)
        binding.lyricsButton.setOnClickListener(this)
        binding.favoriteButton.setOnClickListener(this)
        binding.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Keeps the last value from a drag, because onStopTrackingTouch receives no progress
            // and seeks to this field.
            var progress = 0
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    this.progress = progress
                }
                // Runs for both drags and position updates. While dragging, the time label follows
                // the thumb before any seek happens.
                this@MusicPlayerFragment._binding?.artistText?.text = CoroutineUtils.formatDuration(progress.toLong(), false, true)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (music != null) {
                    PlayerController.ensureServiceRunning()
                    // Tells the service to hold its position callbacks during the drag, so they
                    // don't move the thumb under the finger.
                    PlayerController.context.startService(PlayerController.createServiceIntent("PAUSE_TIME_CALLBACK"))
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (music != null) {
                    PlayerController.seekTo(progress)
                }
            }
        })
        // With a null track this shows placeholders, and the play state is set only when this
        // track is the one PlayerController already holds.
        updatePlayingUI(music)
        updateRepeatMode(PlayerController.getStoredPlayMode())
        if (PlayerController.getCurrentMusic()==music){
            updatePlayingState(PlayerController.playMode)
        }
    }

    /**
     * Every branch except image_one, share_button and image_two needs a loaded track.
     * image_thirteen and image_three both toggle the repeat mode.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.image_one -> activity?.onBackPressed()
            R.id.image_nine -> if (music != null) {
                openOverPlayPage(EqFragment())
            }
            R.id.image_five -> if (music != null) {
                changeFavorite()
            }
            R.id.image_four -> if (music != null) {
                PlayerController.ensureServiceRunning()
                PlayerController.context.startService(PlayerController.createServiceIntent("PLAY_PAUSE_GO"))
            }
            R.id.image_eight -> if (music != null) {
                PlayerController.playNext()
            }
            R.id.image_eleven -> if (music != null) {
                playlistDialog.refresh()
            }
            R.id.image_fourteen -> if (music != null) {
                showPlayPageMoreDialog()
            }
            R.id.image_thirteen -> if (music != null) {
                PlayerController.toggleRepeat()
            }
            R.id.image_three -> if (music != null) {
                PlayerController.toggleRepeat()
            }
            R.id.share_button -> music?.let { music ->
                activity?.let { activity ->
                    CoroutineUtils.shareAudio(activity, CoroutineUtils.getContentUri(music.id))
                }
            }
            R.id.image_two -> music?.let {
                addPlaylistDialog.show(listOf(it))
            }
            else -> {
            }
        }
    }

    /**
     * The blurred copy of the art goes on menuButton, and the rounded copy goes on albumArt. A
     * null albumId shows the default icon on both views.
     */
    private fun loadAlbumImage(albumId: Long?) {
        val blurTransformation = BlurTransformation(requireContext(), 24f, 10f)
        if (albumId == null) {
            _binding?.albumArt?.setImageResource(R.drawable.ic_music)
            _binding?.menuButton?.let { imageView ->
                imageView.load(R.drawable.ic_music) {
                    transformations(blurTransformation)
                }
            }
            return
        }
        val uri = CoroutineUtils.getAlbumArtUri(albumId)
        // Gives the same corner radius for all four corners of the album art, converted from 6 dp
        // to pixels.
        val radius = CoroutineUtils.dp(6f)
        _binding?.albumArt?.let { imageView ->
            imageView.load(uri) {
                placeholder(R.drawable.ic_music)
                transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            }
        }

        _binding?.menuButton?.let { imageView ->
            imageView.load(uri) {
                transformations(blurTransformation)
                // If the album art fails to load, the blurred background falls back to the blurred
                // default icon, so it never stays empty.
                listener(onError = {_, _ ->
                    _binding?.menuButton?.let { imageView2 ->
                        imageView2.load(R.drawable.ic_music) {
                            transformations(blurTransformation)
                        }
                    }
                })
            }
        }
    }

    /**
     * RingtoneLauncher runs only after the WRITE_SETTINGS request is granted. On denial nothing is
     * done.
     */
    private fun setRingtone(music: Music) {
        requestPermissionFromFragment("com.obdator.play.permission.WRITE_SETTINGS") {
            onGranted(RingtoneLauncher(this@MusicPlayerFragment, music))
        }
    }

    private fun showDeleteDialog(music: Music) {
        MessageDialog(requireContext()).apply {
            titleResId = R.string.mp_tips
            messageResId = R.string.mp_delete_message
            buttonResId = R.string.mp_delete
            buttonClickListener = View.OnClickListener {
                // On a success callback, the file is deleted through its content URI. The track is
                // then removed from the live queue and the queue is pushed back to
                // PlayerController.
                ScopedFileOps.deleteFile(
                    context,
                    CoroutineUtils.getContentUri(music.id),
                    editRequestLaunch
                ) { success ->
                    if (success) {
                        CoroutineUtils.showToast(R.string.mp_delete_success)
                        val queue = PlayerController.getQueue()
                        (queue as ArrayList<Music>).remove(music)
                        PlayerController.updateQueue(queue)
                        if (music == PlayerController.getCurrentMusic()) {
                            //если удалена текущая проигрывавшаяся песня - начать воспроизведение следующего.
                            PlayerController.playNext()
                        }
                    }
                }
            }
            show()
        }
    }

    private fun showPlayPageMoreDialog() {
        // Copied to a local value so that the non-null check holds inside the option lambdas, even
        // if the field changes later.
        val music = this.music
        if (music != null) {
            MusicMoreDialog(requireContext()).apply {
                setSongInfo(
                    music.getFileNameWithoutExtension(),
                    music.artist ?: getString(R.string.unknown),
                    music.albumId?.let { CoroutineUtils.getAlbumArtUri(it) },
                    R.drawable.ic_music
                )
                // Each option dismisses the menu after starting its action, so the next screen or
                // dialog replaces it.
                addOption(R.drawable.mu_player_ic_player, R.string.mp_song_info) { dialog, _, _ ->
                    openOverPlayPage(MusicInfoFragment().apply {
                        // Passes the track under the key "music", which is what the info screen
                        // reads.
                        arguments = Bundle().apply { putParcelable("music", music) }
                    })
                    dialog.dismiss()
                }
                addOption(R.drawable.mu_ic_ringtone, R.string.mp_ringtone) { dialog, _, _ ->
                    setRingtone(music)
                    dialog.dismiss()
                }
                addOption(R.drawable.ic_sleep_timer, R.string.mp_sleep_timer) { dialog, _, _ ->
                    showSetSleepTimerDialog()
                    dialog.dismiss()
                }
                addOption(R.drawable.ic_delete, R.string.mp_delete) { dialog, _, _ ->
                    showDeleteDialog(music)
                    dialog.dismiss()
                }
                show()
            }
        }
    }

    private fun showSetSleepTimerDialog() {
        // The callback gives the chosen index, kept for the next opening, and the time that is
        // handed to setSleepTimer.
        SleepTimerDialog(requireContext(), selectSleepTimerIndex) { i, iTime: Int ->
            selectSleepTimerIndex = i
            PlayerController.setSleepTimer(iTime)
        }.show()
    }

    private fun openOverPlayPage(fragment: Fragment) {
        // Skipped after the state is saved, because commit() would then throw
        // IllegalStateException.
        if (!childFragmentManager.isStateSaved) {
            childFragmentManager.beginTransaction().apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                addToBackStack(null)
                // Added over the player in spacer_layout_two and put on the back stack, so back
                // pops it and shows the player again.
                add(R.id.spacer_layout_two, fragment, fragment.javaClass.simpleName)
                commit()
            }
        }
    }

    override fun onFavoriteChanged(favorite: Boolean) {
        _binding?.previousButton?.isActivated = favorite
    }

    override fun onPositionChanged(position: Int) {
        updatePlayingPosition(position)
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        updateRepeatMode(repeatMode)
    }

    /**
     * The play state is shown on shuffleButton's activated flag.
     */
    override fun onPlayStatusChanged(playStatus: Int) = updatePlayingState(playStatus)

    private fun updatePlayingPosition(position: Int) {
        _binding?.let { binding ->
            binding.progressSeekBar.progress = position
            binding.artistText.text = CoroutineUtils.formatDuration(position.toLong(), false, false)
        }
    }

    private fun updatePlayingState(playStatus: Int) {
        // every status except 2 is shown as active
        _binding?.shuffleButton?.isActivated = playStatus != 2
    }

    override fun isObservePlayChange(): Boolean = true

    /**
     * Example: mode 1 shows the repeat-this icon and mode 2 the shuffle icon. Any other value, 0
     * included, shows repeat-all.
     */
    private fun updateRepeatMode(repeatMode: Int) {
        _binding?.playlistButton?.setImageResource(
            when (repeatMode) {
                1 -> R.drawable.ic_playlist_repeat_this
                2 -> R.drawable.ic_playlist_shuffle
                else -> R.drawable.ic_playlist_repeat_all
            }
        )
    }

    private fun updatePlayingUI(music: Music?) {
        _binding?.let { binding ->
            if (music != null) {
                // The seek bar works in the same units as duration, so the positions from
                // onPositionChanged can be used as progress directly. Durations above
                // Int.MAX_VALUE are cut short by toInt.
                binding.progressSeekBar.max = music.duration.toInt()
                loadAlbumImage(music.albumId)
                // The file name goes into durationText, the artist into titleText and the total
                // time into elapsedTimeText. artistText holds the running position.
                binding.durationText.text = music.getFileNameWithoutExtension()
                binding.titleText.text = music.artist
                binding.elapsedTimeText.text = CoroutineUtils.formatDuration(music.duration, false, false)
                binding.artistText.text = CoroutineUtils.formatDuration(0L, false, false)
                launch {
                    // The favorite flag comes from a repository lookup in a coroutine, so it may
                    // appear shortly after the other fields.
                    binding.previousButton.isActivated = mMusicViewModel.checkMusicExists(music)
                }
                updatePlayingPosition(0)
            } else {
                // Resets every field, so a failed lookup leaves no values from an earlier track.
                binding.shuffleButton.isActivated = false
                binding.progressSeekBar.max = 0
                loadAlbumImage(null)
                binding.durationText.setText(R.string.mp_unknown_title)
                binding.titleText.text = ""
                binding.elapsedTimeText.text = CoroutineUtils.formatDuration(0L, false, false)
                binding.artistText.text = CoroutineUtils.formatDuration(0L, false, false)
                binding.previousButton.isActivated = false
                updatePlayingPosition(0)
            }
        }
    }

    companion object {
        /**
         * The stored content type picks which getMusicByArg lookup runs, and which of ARG_PATH or
         * ARG_URI is read.
         */
        private const val CONTENT_TYPE_PATH = 1
        private const val CONTENT_TYPE_URI = 2
        private const val ARG_CONTENT_TYPE = "arg_content_type"
        private const val ARG_PATH = "arg_path"
        private const val ARG_URI = "arg_uri"
    }
}
