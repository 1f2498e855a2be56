/*
 * Lists the visible tracks of one folder path and starts playback from them. onViewCreated runs
 * initViews, which sets up the toolbar, the path header and the adapter listener, and seeds the
 * adapter with PlayerController's current mode and track. observeData then launches
 * GetFolderVisibleMusicAction and observes recentMusic to refill the adapter. After that, the
 * play-change overrides keep the highlighted track and the playing flag in step with the player.
 */
package com.obdator.play.music.ui.folder

import app.music.ui.action.GetFolderVisibleMusicAction
import app.util.file.CoroutineUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdator.play.R
import com.obdator.play.databinding.FragmentFolderMusicBinding
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.adapter.MusicAdapter
import com.obdator.play.music.ui.base.BaseMusicChildFragment
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import app.player.PlayerController
import app.music.ui.listener.MusicItemListener

class FolderMusicFragment : BaseMusicChildFragment<FragmentFolderMusicBinding>() {

    companion object {

        private const val ARG_FOLDER_NAME = "folder_name"
    }

    private val folderMusicAdapter = MusicAdapter()

    private fun getFolderName(): String {
        return arguments?.getString(ARG_FOLDER_NAME) ?: getString(R.string.slash)
    }

    private fun initViews(binding: FragmentFolderMusicBinding) {
        binding.toolbar.addStatusBarTopPadding()
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // The title is only the folder's own name, while previousPath shows the whole path.
        binding.toolbar.title = CoroutineUtils.toFile(getFolderName()).name
        binding.previousPath.text = CoroutineUtils.toDisplayPath(getFolderName())
        folderMusicAdapter.listener = object : MusicItemListener {
            // Replaces the player queue with the tapped list before calling playMusic, then asks
            // the parent, if one is attached, to open the playing page; with no parent action the
            // track still plays.
            override fun onPlayClick(playlist: List<Music>, music: Music) {
                PlayerController.apply {
                    updateQueue(playlist)
                    playMusic(music)
                }
                musicParentAction?.openPlayingPage()
            }

            override fun onRemoveClick(view: View, music: Music) {
                // Delegates to the parent's item dialog and does nothing when musicParentAction is
                // null.
                musicParentAction?.showItemMoreDialog(music)
            }

        }
        binding.list.layoutManager = LinearLayoutManager(binding.list.context)
        binding.list.adapter = folderMusicAdapter
        // Seeds the adapter from the player's current state, so the list is right before any
        // change callback arrives.
        PlayerController.let {
            updatePlayingState(it.playMode)
            folderMusicAdapter.setPlayingMusic(it.getCurrentMusic())
        }
    }

    private fun observeData() {
        val model = mMusicViewModel
        launch { GetFolderVisibleMusicAction(model, getFolderName()).run() }
        // Each emission of recentMusic replaces the whole adapter list, and a null value empties
        // it.
        model.recentMusic.observe(this@FolderMusicFragment.viewLifecycleOwner) {
            folderMusicAdapter.musics.clear()
            if (it != null) {
                folderMusicAdapter.musics.addAll(it)
            }
            folderMusicAdapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.let { initViews(it) }
        observeData()
    }

    override fun isObservePlayChange(): Boolean {
        return true
    }

    override fun onPlayStatusChanged(playMode: Int) {
        updatePlayingState(playMode)
    }

    /**
     * Any mode other than 2 marks the adapter as playing: playMode 0 or 1 gives setPlaying(true),
     * and playMode 2 gives setPlaying(false).
     */
    private fun updatePlayingState(playMode: Int) {
        folderMusicAdapter.setPlaying(playMode != 2)
    }

    override fun onSongChanged(currentMusic: Music?) {
        folderMusicAdapter.setPlayingMusic(currentMusic)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFolderMusicBinding {
        return FragmentFolderMusicBinding.inflate(inflater, container, false)
    }
}
