/*
 * Shows the songs of one song sheet taken from the shared AddMusicViewModel and adds a tapped song
 * to the target sheet. create stores the sheet's position and the target sheet id in arguments.
 * The view model is scoped to the parent fragment, so this page can read items the list page
 * filled. Tapping a song starts the insert on the IO dispatcher and shows a toast without waiting
 * for it.
 */
package com.obdator.play.music.ui.playlit.add

import app.util.file.CoroutineUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.music.ui.action.PlayerNavigator
import music.playlist.add.AddMusicInsertCoroutine
import com.obdator.play.R
import com.obdator.play.base.AnyPlayBackPressDispatcherFragment
import com.obdator.play.databinding.FragmentAddSongDetailedBinding
import com.obdator.play.music.ui.adapter.AddSongDetailedAdapter
import com.obdator.play.music.ui.playlit.PlaylistFragment
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddSongDetailedFragment : AnyPlayBackPressDispatcherFragment<FragmentAddSongDetailedBinding>() {
    companion object {
        private const val ARG_POSITION = "position"
        private const val ARG_SONG_SHEET_ID = "song_sheet_id"
        fun create(position: Int, songSheetId:Long): AddSongDetailedFragment {
            return AddSongDetailedFragment().apply {
               arguments = Bundle().apply {
                   putLong(ARG_SONG_SHEET_ID,songSheetId)
                   putInt(ARG_POSITION, position)
               }
            }
        }
    }
    /**
     * Falls back to 0 when there are no arguments.
     */
    private val position: Int
        get() = arguments?.getInt(ARG_POSITION) ?: 0

    /**
     * Falls back to -1 when no id was stored.
     */
    private val songSheetId: Long
        get() = arguments?.getLong(ARG_SONG_SHEET_ID, -1L)?:-1

    private val musicParentAction by lazy(LazyThreadSafetyMode.NONE) { getParent(PlayerNavigator::class.java) }
    /**
     * Scoped to the parent fragment, so sibling fragments under that parent share this instance
     * and its items.
     */
    private val addMusicViewModel by viewModels<AddMusicViewModel >({requireParentFragment()})

    private fun initViews(binding: FragmentAddSongDetailedBinding) {
        binding.fragmentAddMusicToolbar.addStatusBarTopPadding()
        binding.fragmentAddMusicToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.titleText.setOnClickListener {
            // Jumps back to PlaylistFragment; nothing happens when no PlayerNavigator parent is
            // found.
            musicParentAction?.popToFragment(PlaylistFragment::class.java)
        }
        // When items is empty or position is out of range, nothing is set up and the list stays
        // blank.
        addMusicViewModel.items.getOrNull(position)?.let {sheet->
            binding.fragmentAddMusicToolbar.title = sheet.name
            val adapter = AddSongDetailedAdapter(sheet.musicList)
            adapter.onItemClickListener = { music ->
                addMusicViewModel.viewModelScope.launch(Dispatchers.IO) {
                    AddMusicInsertCoroutine(addMusicViewModel, songSheetId, music.id).run()
                }
                CoroutineUtils.showToast(R.string.were_added)
            }
            binding.fragmentAddSongDetailedRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.let {
            initViews(it)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentAddSongDetailedBinding {
        return FragmentAddSongDetailedBinding.inflate(inflater, parent, false)
    }
}
