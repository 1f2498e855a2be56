/*
 * Settings screen for the music library: a switch toggles the duration filter pref, and a list
 * shows folders with their counts, each of which can be opened or hidden. Hiding or showing a
 * folder updates two places in order. First the hidden-path set stored as JSON in the prefs
 * changes, then the view model's folder visibility. The folder list is observed from the music
 * info DAO and replaced wholesale on each emission.
 */
package com.obdator.play.music.ui.folder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdator.play.AnyPlayApplication
import com.obdator.play.databinding.FragmentFilterFolderBinding
import com.obdator.play.music.ui.adapter.FolderAdapter
import com.obdator.play.music.ui.base.BaseMusicChildFragment
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding

class FolderFilterFragment : BaseMusicChildFragment<FragmentFilterFolderBinding>() {

    companion object {}

    private val folderAdapter = FolderAdapter()

    private fun initViews(binding: FragmentFilterFolderBinding) {
        binding.toolbar.addStatusBarTopPadding()
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.filterSwitch.isChecked = AnyPlayApplication.musicPrefs.isDurationFilterEnabled()
        // The boolean is written straight into the prefs. apply stores it in memory at once and
        // writes it to disk in the background, so later reads of the prefs see the new value.
        binding.filterSwitch.setOnCheckedChangeListener { _, checked ->
            AnyPlayApplication.musicPrefs.apply {
                val editor = prefs.edit()
                editor.putBoolean(durationFilterKey, checked)
                editor.apply()
            }
            // Reloads the song and folder data so that lists built elsewhere reflect the changed
            // filter.
            mMusicViewModel.apply {
                getAllMusic()
                getSongSheets()
            }
        }
        // Opens the filtered folder page over the player, with the folder name under the key
        // "folder_name".
        folderAdapter.onFolderClickListener = { folderName ->
            musicParentAction?.let { parentAction ->
                val fragment: Fragment = FolderMusicFilterFragment()
                val bundle = Bundle()
                bundle.putString("folder_name", folderName)
                fragment.arguments = bundle
                parentAction.openOverPlayPage(fragment)
            }
        }
        // A true flag adds the path to the hidden set and calls updateFolderVisibility with false.
        // A false flag removes the path and passes true.
        folderAdapter.onVisibilityClickListener = { visible, path ->
            if (visible) {
                addHidePath(path)
            } else {
                removeHidePath(path)
            }
        }
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = folderAdapter
        }
    }

    /**
     * Missing prefs start from an empty set. Removing an absent path changes nothing, but the set
     * is still rewritten and the view model is still told.
     */
    private fun removeHidePath(folderPath: String) {
        val musicPrefs = AnyPlayApplication.musicPrefs
        val hiddenPaths = musicPrefs.getHiddenPaths() ?: hashSetOf<String>()
        hiddenPaths.remove(folderPath)
        musicPrefs.writeJson(musicPrefs.hidePathsKey, hiddenPaths)
        mMusicViewModel.updateFolderVisibility(true, arrayOf(folderPath))
    }

    private fun addHidePath(folderPath: String) {
        val musicPrefs = AnyPlayApplication.musicPrefs
        val hiddenPaths = musicPrefs.getHiddenPaths() ?: hashSetOf<String>()
        // Checking first keeps a single entry per path.
        if (!hiddenPaths.contains(folderPath)) {
            hiddenPaths.add(folderPath)
        }
        musicPrefs.writeJson(musicPrefs.hidePathsKey, hiddenPaths)
        mMusicViewModel.updateFolderVisibility(false, arrayOf(folderPath))
    }

    override fun isGlobalViewModel(): Boolean {
        return true
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFilterFolderBinding {
        return FragmentFilterFolderBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.let {
            initViews(it)
        }
        val allFolder = mMusicViewModel.musicInfoRepository.dao.observeFolderCounts()
        allFolder.observe(viewLifecycleOwner) { folders ->
            val folderList = folders?.toList()
            // The adapter list is cleared and refilled in place. A null emission leaves it empty,
            // and notifyDataSetChanged redraws every row.
            folderAdapter.folders.clear()
            folderList?.let {
                folderAdapter.folders.addAll(folderList)
            }
            folderAdapter.notifyDataSetChanged()
        }
    }
}
