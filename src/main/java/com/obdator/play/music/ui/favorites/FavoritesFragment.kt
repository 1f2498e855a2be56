/*
 * Shows the favorite songs from the database in a list that can switch between one column and a
 * two-column grid, and drives playback from it. onViewCreated sets up the views, then observes the
 * favorites LiveData. Each emission is stored in favoritesMusic and pushed into the adapter, and
 * that stored list is what the play-all tap and the sort dialog read. Playback state flows the
 * other way: initViews reads the starting state from PlayerController, and later changes arrive
 * through onPlayStatusChanged and onSongChanged.
 */
package com.obdator.play.music.ui.favorites

import app.music.ui.action.updateFavoritesIndex
import app.music.ui.action.removeFavoritesBatch
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.player.PlayerController
import app.music.ui.listener.ListChangeListener
import app.music.ui.listener.MusicItemListener
import com.obdator.play.AnyPlayApplication
import com.obdator.play.databinding.FragmentFavoritesBinding
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.MusicSortFragment
import com.obdator.play.music.ui.adapter.MusicAdapter
import com.obdator.play.music.ui.base.BaseMusicChildFragment
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding

class FavoritesFragment : BaseMusicChildFragment<FragmentFavoritesBinding>() {

    companion object {}

    private val musicAdapter = MusicAdapter()

    /**
     * Created on first access, which happens in initViews after the view exists, so context is
     * set; the same instance is then reused whenever the view is recreated.
     */
    private val linearLayoutManager: LinearLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayoutManager(context)
    }
    private val gridLayoutManager: GridLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        GridLayoutManager(context, 2)
    }

    /**
     * Latest favorites emission, null until the first one arrives; both the play-all tap and the
     * sort dialog read it.
     */
    private var favoritesMusic: List<Music>? = null

    /**
     * The activated flag means the grid is showing. The first tap finds it off, switches to the
     * grid and turns it on, and the next tap goes back to the linear list. notifyDataSetChanged
     * makes every row rebind with the new layoutType.
     */
    private fun changeRecyclerViewType() {
        val viewBinding = _binding ?: return
        if (viewBinding.trackBtn.isActivated) {
            viewBinding.list.layoutManager = linearLayoutManager
            musicAdapter.layoutType = 1
            musicAdapter.notifyDataSetChanged()
        } else {
            viewBinding.list.layoutManager = gridLayoutManager
            musicAdapter.layoutType = 2
            musicAdapter.notifyDataSetChanged()
        }
        viewBinding.trackBtn.isActivated = !viewBinding.trackBtn.isActivated

    }

    private fun initViews(binding: FragmentFavoritesBinding) {
        binding.toolbar.addStatusBarTopPadding()
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.container.setOnClickListener {
            // The local copy lets the nullable var be smart-cast. A null or empty list makes the
            // tap do nothing; otherwise the whole list becomes the queue and its first song plays.
            val favoritesMusic = favoritesMusic
            if (!favoritesMusic.isNullOrEmpty()) {
                PlayerController.apply {
                    updateQueue(favoritesMusic)
                    playMusic(favoritesMusic.first())
                }
            }
        }

        binding.trackBtn.setOnClickListener { changeRecyclerViewType() }
        binding.imageView1.setOnClickListener { showSortDialog() }

        musicAdapter.listener = object : MusicItemListener {
            override fun onPlayClick(playlist: List<Music>, music: Music) {
                PlayerController.apply {
                    // The adapter's list replaces the queue before the tapped song is played, so
                    // playback carries on through that list.
                    updateQueue(playlist)
                    playMusic(music)
                }
                musicParentAction?.openPlayingPage()
            }

            override fun onRemoveClick(view: View, music: Music) {
                musicParentAction?.showItemMoreDialog(music)
            }
        }

        binding.list.apply {
            layoutManager = linearLayoutManager
            adapter = musicAdapter
        }
        // Starts the adapter in sync with the player, since later changes only come through the
        // overrides at the end.
        updatePlayingState(PlayerController.playMode)
        musicAdapter.setPlayingMusic(PlayerController.getCurrentMusic())
    }

    private fun showSortDialog() {
        musicParentAction?.let { musicMainParentAction ->
            val favoritesMusic = favoritesMusic
            // Both callbacks run in launched coroutines: onListSet passes the selected songs to
            // removeFavoritesBatch, and onListChanged passes the reordered list to
            // updateFavoritesIndex.
            val sortListener = object : ListChangeListener<Music> {
                override fun onListSet(select: List<Music>) {
                    launch { removeFavoritesBatch(mMusicViewModel, select) }
                }

                override fun onListChanged(sort: List<Music>) {
                    launch { updateFavoritesIndex(mMusicViewModel, sort) }
                }
            }
            val sortDialog = MusicSortFragment().apply {
                // Receives the list as last emitted, or null if nothing has arrived yet.
                list = favoritesMusic
                onSortListener = sortListener
            }
            musicMainParentAction.openOverPlayPage(sortDialog)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFavoritesBinding {
        return FragmentFavoritesBinding.inflate(inflater, container, false)
    }

    override fun isObservePlayChange(): Boolean = true

    override fun onDestroyView() {
        // A LayoutManager can be attached to only one RecyclerView at a time. The fragment keeps
        // its managers across views, so detaching here lets a recreated list attach them again.
        _binding?.list?.layoutManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.let {
            initViews(it)
        }
        val musicFileRepository = mMusicViewModel.musicFileRepository
        // The duration filter pref picks the argument: 30000L when the filter is enabled, 0L when
        // it is disabled.
        val favoritesLd = if (AnyPlayApplication.musicPrefs.isDurationFilterEnabled()) {
            musicFileRepository.dao.getFavoriteMusic(30000L)
        } else {
            musicFileRepository.dao.getFavoriteMusic(0L)
        }
        // Tied to the view lifecycle, so the observer stops when the view is destroyed. The
        // mutable copy is shared by favoritesMusic and the adapter.
        favoritesLd.observe(viewLifecycleOwner) { musicList ->
            val music = musicList.toMutableList()
            favoritesMusic = music
            musicAdapter.setMusics(music)
        }
    }


    private fun updatePlayingState(playMode: Int) {
        // A mode of 2 marks the adapter as not playing; every other value, including unknown ones,
        // marks it as playing.
        val isPlaying = when (playMode) {
            2 -> false
            else -> true
        }
        musicAdapter.setPlaying(isPlaying)
    }

    override fun onPlayStatusChanged(status: Int) {
        updatePlayingState(status)
    }

    override fun onSongChanged(music: Music?) {
        musicAdapter.setPlayingMusic(music)
    }
}
