/*
 * Shows the tracks that GetFolderMusicAction loads for one folder path, and lets the remove action
 * change a track's visibility through the shared music view model. onViewCreated first wires the
 * toolbar, path header and adapter listener in initViews. observeData then starts the action in a
 * coroutine and observes musicListSnapshot, and each emission replaces the adapter's contents.
 */
package com.obdator.play.music.ui.folder

import app.music.ui.action.GetFolderMusicAction
import app.music.ui.action.updateMusicVisibility
import app.util.file.CoroutineUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdator.play.R
import com.obdator.play.databinding.FragmentFolderMusicBinding
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.adapter.FilterMusicAdapter
import com.obdator.play.music.ui.base.BaseMusicChildFragment
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import app.music.ui.listener.MusicItemListener

class FolderMusicFilterFragment : BaseMusicChildFragment<FragmentFolderMusicBinding>() {

    companion object {

        private const val ARG_FOLDER_NAME = "folder_name"
    }

    private val folderMusicAdapter = FilterMusicAdapter()

    /**
     * Reads the folder path from the fragment arguments. With no arguments or no value under
     * ARG_FOLDER_NAME it falls back to the R.string.slash resource, so callers get a non-null
     * path.
     */
    private fun getFolderName(): String {
        return arguments?.getString(ARG_FOLDER_NAME) ?: getString(R.string.slash)
    }

    private fun initViews(binding: FragmentFolderMusicBinding) {
        binding.toolbar.addStatusBarTopPadding()
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // The title shows only the last path segment, while previousPath below shows the whole path.
        binding.toolbar.title = CoroutineUtils.toFile(getFolderName()).name
        binding.previousPath.text = CoroutineUtils.toDisplayPath(getFolderName())
        folderMusicAdapter.listener = object : MusicItemListener {
            override fun onPlayClick(playlist: List<Music>, music: Music) {

            }

            override fun onRemoveClick(view: View, music: Music) {
                // The view model is read into a local before launch, so the coroutine works on the
                // instance seen at click time; the track's id and current visibility are passed on
                // unchanged.
                val viewModel = mMusicViewModel
                launch { updateMusicVisibility(viewModel, music.id, music.visibility) }
            }

        }
        binding.list.layoutManager = LinearLayoutManager(binding.list.context)
        binding.list.adapter = folderMusicAdapter
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it is dropped with the view, and a recreated
     * view registers a fresh observer instead of stacking them.
     */
    private fun observeData() {
        val model = mMusicViewModel
        launch { GetFolderMusicAction(model, getFolderName()).run() }
        model.musicListSnapshot.observe(this@FolderMusicFilterFragment.viewLifecycleOwner) {
            // Clearing before adding means a null snapshot leaves the list empty rather than
            // showing stale tracks.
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

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFolderMusicBinding {
        return FragmentFolderMusicBinding.inflate(inflater, container, false)
    }
}
