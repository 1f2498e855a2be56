/*
 * Lists the song sheets a user can pick music from when adding songs to a target sheet. initViews
 * loads the sheets off the main thread through AddMusicLoadSheetsCoroutine and the shared view
 * model, then builds the adapter. A tap opens AddSongDetailedFragment with the tapped position and
 * this page's sheet id. The view model is scoped to the parent fragment, so the detail page under
 * the same parent sees the same instance.
 */
package com.obdator.play.music.ui.playlit.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.playlist.model.AllSongList
import app.music.ui.action.PlayerNavigator
import music.playlist.add.AddMusicLoadSheetsCoroutine
import com.obdator.play.base.AnyPlayBackPressDispatcherFragment
import com.obdator.play.databinding.FragmentAddSongBinding
import com.obdator.play.music.ui.adapter.AddSongAdapter
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddSongFragment : AnyPlayBackPressDispatcherFragment<FragmentAddSongBinding>() {
    companion object {
        private const val ARG_SONG_SHEET_ID = "song_sheet_id"
    }
    /**
     * Falls back to -1 when no id was stored in arguments.
     */
    val songSheetId: Long
        get() = arguments?.getLong(ARG_SONG_SHEET_ID, -1L)?:-1

    private val musicParentAction by lazy(LazyThreadSafetyMode.NONE) { getParent(PlayerNavigator::class.java) }
    private val addMusicViewModel by viewModels<AddMusicViewModel >({requireParentFragment()})

    private fun initViews(binding: FragmentAddSongBinding) {
        binding.fragmentAddMusicToolbar.addStatusBarTopPadding()
        binding.fragmentAddMusicToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // The load runs on the IO dispatcher, and the adapter is attached once withContext returns
        // to the launching context.
        launch {
            val allList:MutableList<AllSongList> = withContext(Dispatchers.IO) {
                AddMusicLoadSheetsCoroutine(addMusicViewModel,songSheetId).run().toMutableList() }
            val adapter = AddSongAdapter(allList)
            // The detail page resolves this position against addMusicViewModel.items, not against
            // allList.
            adapter.onItemClickListener = { position ->
                musicParentAction?.openOverPlayPage(
                    AddSongDetailedFragment.create(position,songSheetId)
                )
            }
            binding.fragmentAddMusicRecyclerView.apply {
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

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentAddSongBinding {
        return FragmentAddSongBinding.inflate(inflater, parent, false)
    }
}
