/*
 * Shows the saved bookmarks in a list and lets the user open one, or switch to an edit mode where
 * rows are selected for deletion or editing. Bookmarks come from the activity-scoped
 * BookmarkViewModel's live list. They are wrapped as SelectableItem and handed to BookmarkAdapter,
 * and the empty state is toggled at the same time. The adapter's selectMode decides what a tap
 * does: when true, the URL opens in the parent BrowseFragment's home fragment and this fragment is
 * removed; otherwise the selection count drives the toolbar. Several toolbar methods read the
 * adapter's selection state, so they must run after initView has created the adapter, while the
 * actual deletes and edits are handed to the bookmark coroutine helpers.
 */
package com.obdator.play.browser.ui.bookmarks

import com.obdator.play.databinding.BrowserConfirmDialogBinding
import app.browser.ui.bookmarks.clearSelectionOnlyCoroutine
import app.browser.ui.bookmarks.bookmarkUpdateCoroutine
import app.browser.ui.bookmarks.bookmarkSaveCoroutine
import app.browser.ui.bookmarks.bookmarkSelectionCoroutine
import app.util.file.CoroutineUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obdator.play.R
import app.analytics.EventTracker
import com.obdator.play.browser.BrowseFragment
import com.obdator.play.browser.data.BookmarkEntity
import app.player.ui.SelectableItem
import app.stats.model.IconHolder
import app.ui.common.CheckableItem
import com.obdator.play.browser.ui.base.BaseBrowserFragment
import app.browser.dialog.ConfirmDialog
import app.browser.dialog.TwoInputDialog
import app.browser.bookmark.update.BookmarkUpdateCoroutine
import com.obdator.play.browser.ui.viewmodel.BookmarkViewModel
import com.obdator.play.databinding.BrowserFragmentBookmarkBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookmarkFragment : BaseBrowserFragment<BrowserFragmentBookmarkBinding>() {
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BrowserFragmentBookmarkBinding = BrowserFragmentBookmarkBinding.inflate(inflater, container, false)

    /**
     * Created in initView; the LiveData observer, the click listeners and most toolbar methods use
     * it, so touching it before initView runs throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: BookmarkAdapter
    /**
     * Scoped to the hosting activity, so other fragments of that activity get the same instance,
     * and its viewModelScope outlives this fragment's view.
     */
    private val bookmarkViewModel: BookmarkViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before initView runs, but LiveData only delivers once viewLifecycleOwner is
        // started, which happens after onViewCreated returns, so mAdapter is assigned by then.
        bookmarkViewModel.getLiveItems().observe(viewLifecycleOwner) { bookmarks ->
            launch {
                withContext(Dispatchers.Main) {
                    // Each emission replaces the whole adapter list; _binding is null-checked
                    // because the view may already be gone when the coroutine runs.
                    mAdapter.setItems(bookmarks.map { SelectableItem(it) })
                    _binding?.let { showEmpty(it, bookmarks.isEmpty()) }
                }
            }
        }
        initView()
    }

    private fun initView() {
        _binding?.let { binding ->
            binding.recyclerView.let { recyclerView ->
                binding.backBar.setOnBackClickListener(){onBackPressed()}
                recyclerView.apply {
                    layoutManager = LinearLayoutManager(this@BookmarkFragment.context).apply {
                        orientation = RecyclerView.VERTICAL
                    }
                    addItemDecoration(
                        BookmarkItemDecoration(requireContext())
                    )
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                }
                // A tap goes straight to itemClick; a long press first shows the edit toolbar and
                // then handles the same item as a tap.
                mAdapter = BookmarkAdapter(
                    mGlideRequestManager,
                    callback = { item, position ->
                        itemClick(binding, item, position)
                    },
                    longClick = { item, posistion ->
                        toEditMode(binding)
                        itemClick(binding, item, posistion)
                    }
                )
                recyclerView.adapter = mAdapter
                binding.firstIcon.setOnClickListener {
                    // selectMode false is the edit state, in which itemClick updates the toolbar
                    // instead of opening the URL.
                    mAdapter.setSelectMode(false)
                    toEditMode(binding)
                }
                binding.text4.setOnClickListener {
                    selectAll(binding)
                }
                binding.secondIcon.setOnClickListener {
                    clearSelected(binding)
                }

                binding.text1.setOnClickListener {
                    // The selection is captured when delete is tapped, so the dialog acts on those
                    // items even if the list changes while it is open.
                    val selectedItems = mAdapter.getSelectedItems()
                    activity?.let { activity ->
                        if (selectedItems.isNotEmpty()) {
                            val dialog = ConfirmDialog(
                                activity,
                                getString(R.string.bookmark_delete_confirm),
                                null,
                                cancel = getString(R.string.browser_cancel),
                                ok = getString(R.string.delete)
                            ) { result: Boolean ->

                                EventTracker.trackEvent(
                                    "browser_bookmarks_delete",
                                    linkedMapOf("result" to result.toString())
                                )
                                // The dialog result is logged and passed on for both confirm and
                                // cancel, so bookmarkSelectionCoroutine receives false when the
                                // user cancels.
                                launch {
                                    bookmarkSelectionCoroutine(
                                        result,
                                        selectedItems,
                                        activity,
                                        this@BookmarkFragment,
                                        binding
                                    )
                                }
                            }
                            // The content text colour is set after show(), through the dialog's
                            // binding cast to the confirm-dialog layout.
                            dialog.show()
                            (dialog.binding as BrowserConfirmDialogBinding).content.setTextColor(
                                ContextCompat.getColor(
                                    dialog.context,
                                    R.color.cyan_font
                                )
                            )
                        }
                    }
                }
                binding.text2.setOnClickListener {
                    // first() throws on an empty selection; editable() enables this button only
                    // when exactly one item is selected, which keeps this call valid.
                    val position = mAdapter.getSelectedPositions().first()
                    // The cast assumes the adapter item is a CheckableItem wrapping an IconHolder
                    // of BookmarkEntity.
                    val entity =   (mAdapter.items[position] as CheckableItem<IconHolder<BookmarkEntity>>).item.value
                    context?.let { context ->
                        TwoInputDialog(context, R.string.edit_bookmark, entity) { title, url ->

                            EventTracker.trackEvent(
                                "browser_bookmarks_edit",
                                linkedMapOf("result" to (url != null).toString())
                            )
                            // The tracked result is "true" whenever a URL came back, even a blank
                            // one; a blank title or URL cancels the edit and leaves edit mode
                            // through clearSelected.
                            if (title.isNullOrBlank() || url.isNullOrBlank()) {
                                clearSelected(binding)
                            } else {
                                // Example: with url "a" and title "x", a dialog result of "a","y"
                                // only updates the title, while "b","x" saves with oldUrl "a".
                                val oldUrl = entity.url
                                // A changed URL goes to bookmarkSaveCoroutine with the old URL; a
                                // title-only change goes to bookmarkUpdateCoroutine; if neither
                                // changed, nothing is written.
                                if (oldUrl != url) {
                                    launch(Dispatchers.IO) { bookmarkSaveCoroutine(context, url, entity, title, oldUrl) }
                                }
                                else  if(entity.title!=title){
                                    launch (Dispatchers.IO) { bookmarkUpdateCoroutine(entity, title, url, context) }
                                }
                                // The selection is cleared on Main whichever branch ran, without
                                // waiting for the IO write to finish.
                                launch(Dispatchers.Main) { clearSelectionOnlyCoroutine(this@BookmarkFragment, binding) }
                            }
                        }.show()
                    }
                }
                // The page starts outside edit mode, with only the back bar visible.
                exitEditMode(binding)

                context?.let { context ->
                    bookmarkViewModel.viewModelScope.launch {
                        // Started in the view model's scope, so it is not cancelled when this
                        // fragment's view goes away; a new run starts each time initView runs.
                        BookmarkUpdateCoroutine(context, bookmarkViewModel).run()
                    }

                }


            }
        }
    }

    override fun updateSelectAll(binding: BrowserFragmentBookmarkBinding, selected: Boolean) {
        // selected is the adapter's all-selected state, so the label offers the opposite action.
        if (selected) binding.text4.text = resources.getString(R.string.deselect_all)
        else binding.text4.text = resources.getString(R.string.select_all)

    }

    override fun updateSelected(binding: BrowserFragmentBookmarkBinding, selectedCount: Int) {
        // Refreshes the count label together with both action buttons, so their enabled state
        // matches the count shown.
        binding.text3.text = getString(R.string.selected_count, selectedCount)
        editable(binding)
        deleteable(binding)

    }

    override fun exitEditMode(binding: BrowserFragmentBookmarkBinding) {
        binding.secondContainer.visibility = View.GONE
        binding.firstContainer.visibility = View.GONE
        binding.backBar.visibility = View.VISIBLE
    }

    /**
     * Shows the selection toolbar, hides the back bar, and recomputes the buttons and the count
     * from the adapter's current selection.
     */
    override fun toEditMode(binding: BrowserFragmentBookmarkBinding) {
        binding.secondContainer.visibility = View.VISIBLE
        binding.firstContainer.visibility = View.VISIBLE
        binding.backBar.visibility = View.GONE
        deleteable(binding)
        editable(binding)
        updateSelected(binding, mAdapter.selectedCount)
    }

    override fun selectAll(binding: BrowserFragmentBookmarkBinding) {
        // toggleSelectAll returns the new all-selected state, which sets the label; the count is
        // then reread from the adapter.
        updateSelectAll(binding, mAdapter.toggleSelectAll())
        updateSelected(binding, mAdapter.selectedCount)
    }


    override fun deleteable(binding: BrowserFragmentBookmarkBinding) {
        // Delete needs at least one selected item; a disabled button is dimmed to 30% opacity.
        val isDeletable = mAdapter.selectedCount > 0
        binding.text1.isEnabled = isDeletable
        binding.text1.alpha = if (isDeletable) 1f else 0.3f
    }

    override fun editable(binding: BrowserFragmentBookmarkBinding) {
        // Editing needs exactly one item: with 2 selected, delete is enabled but edit stays
        // dimmed.
        val isEditable = mAdapter.selectedCount == 1
        binding.text2.isEnabled = isEditable
        binding.text2.alpha = if (isEditable) {
            1f
        } else {
            0.3f
        }
    }

    override fun clearSelected(binding: BrowserFragmentBookmarkBinding) {
        // Clears the adapter selection, sets the count to 0, resets the select-all label and hides
        // the edit toolbar; the back key and the edit dialog's blank case both end up here.
        mAdapter.deselectAll(true)
        updateSelected(binding, 0)
        updateSelectAll(binding, false)
        exitEditMode(binding)
    }

    fun itemClick(
        binding: BrowserFragmentBookmarkBinding,
        item: CheckableItem<IconHolder<BookmarkEntity>>,
        position: Int
    ) {
        // selectMode true is the browsing state: a tap opens the bookmark in the parent
        // BrowseFragment's home fragment, if the parent is one, and then removes this fragment.
        if (mAdapter.selectMode) {
            (parentFragment as? BrowseFragment)?.mHomeFragment?.loadUrl(item.item.value.url)
            fragmentParentAction?.remove(this)
            return
        }

        // Otherwise the toolbar is refreshed from the adapter's current selection count and
        // all-selected state.
        updateSelected(binding, mAdapter.selectedCount)
        updateSelectAll(binding, mAdapter.isAllSelected())
        editable(binding)
        deleteable(binding)
    }

    override fun showEmpty(binding: BrowserFragmentBookmarkBinding, empty: Boolean) {
        // An empty list hides firstIcon, which enters edit mode, and shows the empty-state
        // container.
        if (empty) {
            binding.firstIcon.visibility = View.GONE
            binding.thirdContainer.visibility = View.VISIBLE
        } else {
            binding.firstIcon.visibility = View.VISIBLE
            binding.thirdContainer.visibility = View.GONE
        }
    }

    override fun onBackPressed(): Boolean {
        // While editing, back leaves edit mode instead of closing the page
        return if (!mAdapter.selectMode) {
            _binding?.secondIcon?.callOnClick()
            true
        } else super.onBackPressed()
    }

    companion object {
        private const val TAG = "WebHistoryFragment"
    }
}
