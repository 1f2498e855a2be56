/*
 * Shows the music list from mMusicViewModel in a RecyclerView and turns taps into PlayerController
 * calls. Each list the view model emits is copied into allMusic, which the play-all button uses,
 * and into the adapter. The playback callbacks keep the adapter's playing row and play flag
 * current. The sort dialog stores the chosen sort and order in musicPrefs, then launches
 * ChangeDeviceSortAction. The adapter and the layout managers are fields that outlive the view, so
 * onDestroyView detaches the manager.
 */
package com.obdator.play.music.ui

import android.os.Bundle
import app.music.ui.action.ChangeDeviceSortAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.databinding.FragmentAllMusicBinding
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.adapter.MusicAdapter
import com.obdator.play.music.ui.base.BaseMusicChildFragment
import com.obdator.play.music.ui.folder.FolderFilterFragment
import app.player.PlayerController
import app.music.ui.listener.MusicItemListener
import app.ui.dialog.SortMusicDialog
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

class AllMusicFragment : BaseMusicChildFragment<FragmentAllMusicBinding>(),
    View.OnClickListener {

    /**
     * Created on first use without locking, so it must only be touched from the main thread; one
     * instance serves every view this fragment creates.
     */
    private val musicAdapter: MusicAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MusicAdapter()
    }
    private val linearLayoutManager: LinearLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayoutManager(context)
    }
    private val gridLayoutManager: GridLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        GridLayoutManager(context, 2)
    }

    /**
     * Replaced, not mutated, on each emission, and used as the queue for play-all.
     */
    private var allMusic = mutableListOf<Music>()

    override fun isObservePlayChange(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.let {
            initView(it)
        }
        observeData()
    }

    override fun onDestroyView() {
        // A LayoutManager can belong to only one RecyclerView, and these managers survive the
        // view, so leaving one attached would make the next view's assignment fail and keep the
        // old view referenced.
        _binding?.fragmentAllMusicRecyclerView?.layoutManager = null
        super.onDestroyView()
    }

    private fun initView(binding: FragmentAllMusicBinding) {
        binding.fragmentAllMusicSortView.setOnClickListener(this)
        binding.fragmentAllMusicAlbumImageCover.setOnClickListener(this)
        binding.fragmentAllMusicRefreshView.setOnClickListener(this)
        binding.fragmentAllMusicButtonsLayout.setOnClickListener(this)
        // A play tap replaces the player queue with the row's list, starts that song and then
        // opens the playing page.
        musicAdapter.listener = object : MusicItemListener {
            override fun onRemoveClick(view: View, music: Music) {
                musicParentAction?.showItemMoreDialog(music)
            }

            override fun onPlayClick(playlist: List<Music>, music: Music) {
                PlayerController.apply {
                    updateQueue(playlist)
                    playMusic(music)
                }
                musicParentAction?.openPlayingPage()
            }
        }
        binding.fragmentAllMusicRecyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = musicAdapter
        }
        // Seeds the adapter with the player's current state, since the callbacks only report later
        // changes.
        updatePlayingState(PlayerController.playMode)
        musicAdapter.setPlayingMusic(PlayerController.getCurrentMusic())
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fragmentAllMusicAlbumImageCover -> {
                musicParentAction?.openOverPlayPage(FolderFilterFragment())
            }
            R.id.fragmentAllMusicButtonsLayout -> {
                // first() would throw on an empty list, so play-all does nothing until songs
                // arrive; with 10 songs the queue becomes all 10 and the first one plays.
                if (allMusic.isNotEmpty()) {
                    PlayerController.apply {
                        updateQueue(allMusic)
                        playMusic(allMusic.first())
                    }
                }
            }
            R.id.fragmentAllMusicRefreshView -> {
                changeRecyclerViewType()
            }
            R.id.fragmentAllMusicSortView -> {
                showSortDialog()
            }
        }
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner, so the observer goes away with the view; each emission
        // replaces the adapter contents and rebinds every row.
        mMusicViewModel.getAllMusic().observe(viewLifecycleOwner) {
            allMusic = it.toMutableList()
            musicAdapter.musics.clear()
            musicAdapter.musics.addAll(it)
            musicAdapter.notifyDataSetChanged()
        }
    }

    private fun showSortDialog() {
        val sortType = AnyPlayApplication.musicPrefs.getSortType()
        val orderType = AnyPlayApplication.musicPrefs.getOrderType()
        // The callback re-reads the stored values and does nothing when both match, so picking the
        // already saved pair skips the writes and the action.
        val dialog = SortMusicDialog(requireContext(), sortType, orderType) { sort, order ->
            val currentSort = AnyPlayApplication.musicPrefs.getSortType()
            val currentOrder = AnyPlayApplication.musicPrefs.getOrderType()
            if (sort != currentSort || order != currentOrder) {
                val sortPrefs = AnyPlayApplication.musicPrefs
                // Each key is committed in its own edit block, and both are written before the
                // action is launched.
                sortPrefs.prefs.edit {
                    putInt(sortPrefs.sortTypeKey, sort)
                }
                val orderPrefs = AnyPlayApplication.musicPrefs
                orderPrefs.prefs.edit {
                    putInt(orderPrefs.orderTypeKey, order)
                }
                val model = mMusicViewModel
                // Launched on the view model's scope, so it keeps running after the dialog and
                // this view are gone.
                model.viewModelScope.launch(model.uiDispatcher) {
                    ChangeDeviceSortAction(model, sort, order).run()
                }
            }
        }
        dialog.show()
    }

    override fun onPlayStatusChanged(newState: Int) {
        updatePlayingState(newState)
    }

    private fun updatePlayingState(newState: Int) {
        // state 2 means playback is paused
        musicAdapter.setPlaying(newState != 2)
    }

    override fun onSongChanged(newSong: Music?) {
        musicAdapter.setPlayingMusic(newSong)
    }

    private fun changeRecyclerViewType() {
        _binding?.let {
            // The refresh view's isActivated records the current mode: activated means grid (layoutType
            // 2), otherwise list (layoutType 1).
            if (it.fragmentAllMusicRefreshView.isActivated) {
                it.fragmentAllMusicRecyclerView.layoutManager = linearLayoutManager
                musicAdapter.layoutType = 1
                musicAdapter.notifyDataSetChanged()
            } else {
                it.fragmentAllMusicRecyclerView.layoutManager = gridLayoutManager
                musicAdapter.layoutType = 2
                musicAdapter.notifyDataSetChanged()
            }
            // Flipped after the swap, so taps alternate: list to grid, then back;
            // notifyDataSetChanged rebinds rows under the new layoutType.
            it.fragmentAllMusicRefreshView.isActivated = !it.fragmentAllMusicRefreshView.isActivated
        }
    }

    override fun isGlobalViewModel(): Boolean {
        return true
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAllMusicBinding {
        return FragmentAllMusicBinding.inflate(inflater, container, false)
    }

    companion object
}
