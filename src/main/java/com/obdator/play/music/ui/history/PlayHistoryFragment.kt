/*
 * Shows the play history in a list that can switch between a linear layout and a two-column grid,
 * plays from it, and offers clearing it behind a confirmation dialog. onViewCreated calls
 * initViews to build both layout managers and wire the buttons, then observes the dao's
 * recent-music LiveData, whose argument depends on the duration-filter preference. Each emission
 * is cached in historyMusics and copied into the adapter, so the empty-state click and the list
 * work from the same data. Player mode and current track reach the adapter both at setup and
 * through the play-change overrides.
 */
package com.obdator.play.music.ui.history

import kotlinx.coroutines.Dispatchers
import app.music.ui.action.ClearPlayHistoryAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.databinding.FragmentPlayHistoryBinding
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.adapter.MusicAdapter
import com.obdator.play.music.ui.base.BaseMusicChildFragment
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import app.player.PlayerController
import app.music.ui.listener.MusicItemListener
import app.ui.dialog.MessageDialog

class PlayHistoryFragment : BaseMusicChildFragment<FragmentPlayHistoryBinding>() {

    companion object {

    }

    /**
     * Holds the latest history emission, kept so the empty-state click can build a queue; it stays
     * null until the first emission arrives.
     */
    private var historyMusics: List<Music>? = null

    private val musicAdapter = MusicAdapter()

    /**
     * Both managers are built once per view and swapped on the same list; they are set up
     * and used from the main thread only.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Does nothing when the binding is gone. The branch is chosen by the current isActivated flag,
     * which is then flipped. From false, a click moves to the grid with layoutType 2 and sets the
     * flag true; the next click goes back to the linear manager with layoutType 1 and sets it
     * false.
     */
    private fun changeRecyclerViewType() {
        _binding?.apply {
            if (clearButton.isActivated) {
                // 列表模式
                historyList.layoutManager = linearLayoutManager
                musicAdapter.layoutType = 1
                musicAdapter.notifyDataSetChanged()
            } else {
                // 网格模式
                historyList.layoutManager = gridLayoutManager
                musicAdapter.layoutType = 2
                musicAdapter.notifyDataSetChanged()
            }
            clearButton.isActivated = !clearButton.isActivated
        }
    }

    private fun initViews(binding: FragmentPlayHistoryBinding) {
        // Both managers must be built here before changeRecyclerViewType can run, since that
        // method reads the lateinit fields.
        linearLayoutManager = LinearLayoutManager(context)
        gridLayoutManager = GridLayoutManager(context, 2)
        binding.toolbar.addStatusBarTopPadding()
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.emptyStateLayout.setOnClickListener {
            val musics = historyMusics
            // With no history yet, or an empty one, the click does nothing; otherwise the whole
            // history becomes the queue and playback starts at its first track.
            if (musics != null && musics.isNotEmpty()) {
                PlayerController.apply {
                    updateQueue(musics)
                    playMusic(musics.first())
                }
            }
        }
        binding.clearButton.setOnClickListener {
            changeRecyclerViewType()
        }
        binding.backButton.setOnClickListener {
            showClearDialog()
        }
        musicAdapter.listener = object : MusicItemListener {
            override fun onPlayClick(playlist: List<Music>, music: Music) {
                PlayerController.apply {
                    updateQueue(playlist)
                    playMusic(music)
                }
                musicParentAction?.openPlayingPage()
            }

            override fun onRemoveClick(view: View, music: Music) {
                musicParentAction?.showItemMoreDialog(music)
            }

        }
        binding.historyList.layoutManager = linearLayoutManager
        binding.historyList.adapter = musicAdapter
        PlayerController.let {
            updatePlayingState(it.playMode)
            musicAdapter.setPlayingMusic(it.getCurrentMusic())
        }
    }

    private fun showClearDialog() {
        val dialog = MessageDialog(requireContext())
        dialog.titleResId = R.string.alert_title
        dialog.buttonResId = R.string.confirm
        dialog.messageResId = R.string.history_remove_alert_message
        dialog.buttonClickListener = View.OnClickListener {
            // The clear runs on Dispatchers.IO. The adapter is not touched here and changes only
            // when the observed history LiveData emits again.
            launch(Dispatchers.IO) { ClearPlayHistoryAction(mMusicViewModel).run() }
        }
        dialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.let { initViews(it) }

        // The dao receives 30000L when the duration filter preference is on and 0L when it is off.
        val data = if (AnyPlayApplication.musicPrefs.isDurationFilterEnabled()) {
            mMusicViewModel.playlistRepository.dao.observeRecent(30000L)
        } else {
            mMusicViewModel.playlistRepository.dao.observeRecent(0L)
        }
        data.observe(viewLifecycleOwner) {
            // toMutableList stores a copy, so later changes to musicAdapter.musics do not alter
            // historyMusics.
            historyMusics = it.toMutableList()
            musicAdapter.musics.clear()
            musicAdapter.musics.addAll(it)
            musicAdapter.notifyDataSetChanged()
        }
    }

    override fun isObservePlayChange(): Boolean {
        return true
    }

    override fun onPlayStatusChanged(playMode: Int) {
        updatePlayingState(playMode)
    }

    override fun onSongChanged(currentMusic: Music?) {
        musicAdapter.setPlayingMusic(currentMusic)
    }

    private fun updatePlayingState(playMode: Int) {
        musicAdapter.setPlaying(playMode != 2)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlayHistoryBinding {
        return FragmentPlayHistoryBinding.inflate(inflater, container, false)
    }
}
