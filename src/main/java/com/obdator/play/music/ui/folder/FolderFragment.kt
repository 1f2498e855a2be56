/*
 * Lists the visible music folders and offers actions for each folder. The list comes from the view
 * model's getSongSheets LiveData with null entries dropped, and each emission replaces the adapter
 * contents. Tapping a folder opens its songs as a child page. The more button builds a
 * MusicMoreDialog whose options add the folder to a playlist or delete it through the view model.
 */
package com.obdator.play.music.ui.folder

import app.util.file.CoroutineUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.history.entity.FolderData
import com.obdator.play.R
import com.obdator.play.databinding.FragmentFolderBinding
import com.obdator.play.music.ui.AnyMusicFragment
import com.obdator.play.music.ui.adapter.VisibleFolderAdapter
import com.obdator.play.music.ui.base.BaseMusicChildFragment
import com.obdator.play.music.ui.dialog.MusicMoreDialog

class FolderFragment : BaseMusicChildFragment<FragmentFolderBinding>() {

    companion object {}

    private val folderAdapter = VisibleFolderAdapter()

    private fun initViews(binding: FragmentFolderBinding) {
        folderAdapter.onFolderClickListener = { folderName ->
            musicParentAction?.let { parentAction ->
                val fragment: Fragment = FolderMusicFragment()
                val bundle = Bundle()
                bundle.putString("folder_name", folderName)
                fragment.arguments = bundle
                parentAction.openChildPage(fragment)
            }
        }
        folderAdapter.onMoreClickListener = { folderData ->
            showMoreDialog(folderData)
        }
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = folderAdapter
        }
    }

    private fun showMoreDialog(folderData: FolderData) {
        val moreDialog = MusicMoreDialog(requireContext())
        // The title is the name of the File made from the path, which is its last segment. The
        // subtitle combines the song count with the display form of the path.
        val folder = CoroutineUtils.toFile(folderData.folderPath)
        val title = folder.name
        val subTitle =
            getString(R.string.song_count_and_path, folderData.count, CoroutineUtils.toDisplayPath(folderData.folderPath))
        moreDialog.setSongInfo(
            title, subTitle, null, R.drawable.bg_playlist_default
        )
        moreDialog.addOption(R.drawable.ic_add_normal, R.string.add_to_playlist) { d, _, _ ->
            launch {
                mMusicViewModel.addFolderToPlaylist(folderData)
                d.dismiss()
            }
        }
        moreDialog.addOption(R.drawable.ic_clear_regular, R.string.delete) { d, _, _ ->
            launch {
                // The parent's editRequestLaunch is passed when the parent is an AnyMusicFragment,
                // and null otherwise.
                mMusicViewModel.deleteFolder(folderData, (parentFragment as? AnyMusicFragment)?.editRequestLaunch)
                d.dismiss()
            }
        }
        moreDialog.show()
    }

    override fun isGlobalViewModel(): Boolean {
        return true
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentFolderBinding {
        return FragmentFolderBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.let {
            initViews(it)
        }
        val allFolder = mMusicViewModel.getSongSheets()
        allFolder.observe(viewLifecycleOwner) { folders: List<FolderData?>? ->
            val folderList: List<FolderData?>? = folders?.toList()
            // Cleared and refilled in place. A null emission leaves the list empty, and
            // notifyDataSetChanged redraws it.
            folderAdapter.folders.clear()
            folderList?.let {
                folderAdapter.folders.addAll(folderList.filterNotNull())
            }
            folderAdapter.notifyDataSetChanged()
        }
    }
}
