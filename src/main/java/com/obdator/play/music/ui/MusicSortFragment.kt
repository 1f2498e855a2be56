/*
 * Edits a song list supplied by BaseSortFragment, with MusicSortAdapter keeping the selection. A
 * row toggles select-all through a radio button, one button adds the selection to a playlist and
 * another removes it after confirmation. Both buttons are enabled only while at least one song is
 * selected, driven by onSelectChange. Leaving through ratingResTextView saves the order only when
 * the adapter reports a change.
 */
package com.obdator.play.music.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdator.play.R
import com.obdator.play.databinding.FragmentSortMusicBinding
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.adapter.MusicSortAdapter
import com.obdator.play.music.ui.adapter.base.BaseSelectSortAdapter
import com.obdator.play.music.ui.base.BaseSortFragment
import com.zackratos.ultimatebarx.ultimatebarx.statusBarHeight
import app.ui.dialog.MessageDialog

class MusicSortFragment : BaseSortFragment<Music, FragmentSortMusicBinding>() {

    override fun onSelectChange(count: Int) {
        updateButtonEnable(count)
    }

    override fun createSortAdapter(): BaseSelectSortAdapter<Music> {
        return MusicSortAdapter()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSortMusicBinding {
        return FragmentSortMusicBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: FragmentSortMusicBinding) {
        // Makes the divider as tall as the status bar so the content starts below it.
        binding.dividerView.layoutParams.height = statusBarHeight
        // Tapping anywhere on the row flips the radio button, which then fires the listener below.
        binding.linearLayout.setOnClickListener {
            binding.radioButton.isChecked = !binding.radioButton.isChecked
        }
        binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                sortAdapter.selectAll()
            } else {
                // Clearing does not go through selectAll, so it rebinds the rows and reports a
                // count of 0 itself.
                sortAdapter.selectedItems.clear()
                sortAdapter.notifyDataSetChanged()
                sortAdapter.onCountChangedListener?.onCountChanged(0)
            }
        }
        binding.ratingResTextView.setOnClickListener {
            if (sortAdapter.isChanged) {
                saveIndex()
            }
            onBackPressed()
        }
        binding.firstTextView.setOnClickListener {
            showAddPlaylistDialog()
        }
        binding.secondTextView.setOnClickListener {
            showRemoveDialog()
        }
        // The buttons start disabled, and the total comes from the base class list, showing 0 when
        // it is null.
        updateSongCount(list?.size ?: 0)
        updateButtonEnable(0)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = sortAdapter
    }

    private fun showAddPlaylistDialog() {
        musicParentAction?.showAddPlaylistDialog(sortAdapter.getSelectedList())
    }

    private fun showRemoveDialog() {
        val dialog = MessageDialog(requireContext())
        dialog.titleResId = R.string.delete
        dialog.buttonResId = R.string.ok
        dialog.messageResId = R.string.remove_song_message
        dialog.buttonClickListener = View.OnClickListener {
            // The listener gets the selected songs before they are removed; with 5 songs and 2
            // selected it receives those 2 and the total then reads 3.
            onSortListener?.onListSet(sortAdapter.getSelectedList())
            sortAdapter.items.removeAll(sortAdapter.selectedItems)
            sortAdapter.selectedItems.clear()
            sortAdapter.notifyDataSetChanged()
            sortAdapter.onCountChangedListener?.onCountChanged(0)
            // A removal counts as a change, so leaving through ratingResTextView saves.
            sortAdapter.isChanged = true
            updateSongCount(sortAdapter.itemCount)
            // When the last song is removed, the dialog's back handling is run.
            if (sortAdapter.itemCount == 0) {
                dialog.onBackPressed()
            }
        }
        dialog.show()
    }

    private fun updateSongCount(count: Int) {
        _binding?.fourthTextView?.text = getString(R.string.total_songs, count)
    }

    private fun updateButtonEnable(count: Int) {
        _binding?.let {
            it.firstTextView.isEnabled = count > 0
            it.secondTextView.isEnabled = count > 0
        }
    }

    companion object
}
