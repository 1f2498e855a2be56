/*
 * Lets the user select and delete song sheets from a list built on BaseSortFragment, which
 * supplies the list, adapter, view model and saveIndex. initView wires a select-all toggle, a
 * delete button behind a confirmation dialog, and a done button that saves only when the adapter
 * reports a change before going back. onViewCreated subscribes to each sheet so changed rows
 * refresh in place. Selection counts reach onSelectChange, which enables the delete button only
 * while something is selected.
 */
package com.obdator.play.music.ui.playlit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.playlist.model.SongSheetList
import app.ui.dialog.MessageDialog
import com.obdator.play.R
import com.obdator.play.databinding.FragmentSortSongSheetBinding
import com.obdator.play.music.ui.adapter.SongSheetSortAdapter
import com.obdator.play.music.ui.adapter.base.BaseSelectSortAdapter
import com.obdator.play.music.ui.base.BaseSortFragment
import com.zackratos.ultimatebarx.ultimatebarx.statusBarHeight

class SongSheetSortFragment: BaseSortFragment<SongSheetList, FragmentSortSongSheetBinding>(){
    companion object {}

    override fun createSortAdapter(): BaseSelectSortAdapter<SongSheetList> {
        return SongSheetSortAdapter()
    }

    override fun onSelectChange(selectedCount: Int) {
        updateButtonEnable(selectedCount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list?.let {
            // Subscribes to every sheet in list for as long as the view lives. On a change it
            // finds the matching item by equality, replaces it and refreshes only that row with a
            // payload, so the adapter can bind part of the row instead of all of it.
            mMusicViewModel.observeSongSheetChange(it,viewLifecycleOwner){ songSheetList ->
                val adapter = sortAdapter as SongSheetSortAdapter
                val indexOf = adapter.items.indexOf(songSheetList)
                // indexOf returns -1 when the sheet is no longer in the adapter, for example after
                // being deleted here, and the range check skips that case.
                if (indexOf in adapter.items.indices){
                    adapter.items[indexOf] = songSheetList
                    adapter.notifyItemChanged(indexOf,"playLoad")
                }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentSortSongSheetBinding {
        return FragmentSortSongSheetBinding.inflate(inflater, parent, false)
    }

    override fun initView(binding: FragmentSortSongSheetBinding) {
        binding.dividerView.layoutParams.height = statusBarHeight
        // Tapping anywhere on the row only flips the radio button; the checked listener below does
        // the selecting.
        binding.linearLayout.setOnClickListener {
            binding.radioButton.apply {
                isChecked = !isChecked
            }
        }
        binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                sortAdapter.selectAll()
            }else{
                // Unchecking clears the selection by hand, redraws every row and reports a count
                // of zero to the count listener.
                sortAdapter.selectedItems.clear()
                sortAdapter.notifyDataSetChanged()
                sortAdapter.onCountChangedListener?.onCountChanged(0)
            }
        }
        binding.secondTextView.setOnClickListener {
            // Order is written back only when the adapter flagged a change from a move or a
            // deletion; the page closes either way.
            if (sortAdapter.isChanged){
                saveIndex()
            }
            onBackPressed()
        }
        binding.firstTextView.setOnClickListener {
            showRemoveDialog()
        }

        // The count starts from the list size, or 0 when list is null, and the delete button
        // starts disabled because nothing is selected yet.
        updateSongCount(list?.size ?: 0)
        updateButtonEnable(0)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = sortAdapter
        }
    }

    private fun showRemoveDialog(){
        val context = requireContext()
        MessageDialog(context).let { dialog ->
            dialog.titleResId = R.string.delete
            dialog.buttonResId = R.string.ok
            dialog.messageResId = R.string.delete_song_sheet_dialog
            dialog.buttonClickListener = View.OnClickListener {
                // The listener gets the selected sheets before they are removed and the selection
                // is cleared. In the reverse order it would receive an empty list.
                onSortListener?.onListSet(sortAdapter.getSelectedList())
                sortAdapter.items.removeAll(sortAdapter.selectedItems)
                sortAdapter.selectedItems.clear()
                sortAdapter.notifyDataSetChanged()
                sortAdapter.onCountChangedListener?.onCountChanged(0)
                // Flagging the change makes the done button call saveIndex later.
                sortAdapter.isChanged = true
                updateSongCount(sortAdapter.itemCount)
                // Once the last sheet has been removed, the dialog's onBackPressed is called.
                if (sortAdapter.itemCount == 0){
                    dialog.onBackPressed()
                }
            }
            dialog.show()
        }
    }
    private fun updateButtonEnable(selectedCount:Int){
        // _binding is null once the view is gone, and then neither update does anything.
        _binding?.firstTextView?.isEnabled = selectedCount > 0
    }
    private fun updateSongCount(songCount:Int){
        _binding?.thirdTextView?.text = getString(R.string.song_multiple_s,songCount)
    }
}
