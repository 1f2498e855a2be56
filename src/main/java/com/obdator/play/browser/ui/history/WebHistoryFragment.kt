/*
 * Shows the browsing history as a vertical list, with each entry paired with its site's icon, and
 * lets the user clear it or open an entry. initView wires the list, the back bar and the clear
 * button, then loads the entries on the IO dispatcher and hands them to the adapter on the main
 * thread. Taps come back through onItemSelected, and showEmpty switches between the clear icon and
 * the container view. The adapter lives in mAdapter from view creation until onDestroy; background
 * results write to it through null-safe calls.
 */
package com.obdator.play.browser.ui.history

import com.obdator.play.databinding.BrowserConfirmDialogBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics.EventTracker
import app.stats.model.HistoryEntity
import app.stats.model.IconHolder
import app.browser.repository.HistoryRepository
import app.browser.dialog.ConfirmDialog
import app.browser.sniffer.DatabaseProvider
import app.browser.repository.IconRepository
import app.browser.utils.icon.UrlUtils
import com.obdator.play.R
import com.obdator.play.browser.BrowseFragment
import com.obdator.play.browser.ui.base.BaseBrowserFragment
import com.obdator.play.databinding.BrowserFragmentHistoryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebHistoryFragment : BaseBrowserFragment<BrowserFragmentHistoryBinding>(),
    HistoryAdapter.ItemSelectedListener {
    /**
     * Nullable so onDestroy can drop it; each later update goes through ?. and becomes a no-op
     * once it is null.
     */
    var mAdapter: HistoryAdapter? = null

    private fun initView() {
        _binding?.apply {
            val recyclerView = recyclerView
            val clearButton = icon
            backBar.setOnBackClickListener {
                onBackPressed()
            }
            recyclerView.layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            recyclerView.addItemDecoration(HistoryItemDecoration(requireContext()))
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Passing this fragment as the listener routes row taps to onItemSelected.
            mAdapter = HistoryAdapter(mGlideRequestManager, this@WebHistoryFragment)
            recyclerView.adapter = mAdapter
            clearButton.setOnClickListener {
                // A click after the fragment is detached does nothing.
                val ctx = context ?: return@setOnClickListener
                val repository = HistoryRepository.getInstance(ctx)
                val dialog =
                    ConfirmDialog(
                        ctx,
                        getString(R.string.browser_clear_history_confirm),
                        null,
                        getString(R.string.cancel),
                        getString(R.string.clear)
                    ) { clearAll ->
                        EventTracker.trackEvent(
                            "browser_history_clean_click",
                            mutableMapOf("result" to clearAll.toString())
                        )
                        // The click is tracked for both answers, but only a confirmed clear wipes
                        // the repository and then empties the list.
                        launch {
                            if (clearAll) {
                                withContext(Dispatchers.IO) {
                                    repository.clear()
                                }
                                // The list is emptied directly rather than reloaded from the
                                // database.
                                mAdapter?.updateData(listOf())
                                showEmpty(this@apply, true)
                            }
                        }
                    }
                dialog.show()
                (dialog.binding as BrowserConfirmDialogBinding).apply {
                    // The dialog is shown before its content text is recoloured.
                    content.setTextColor(
                        ContextCompat.getColor(
                            dialog.context,
                            R.color.colorBlueGray
                        )
                    )
                }
            }
            context?.also { ctx ->
                launch {
                    // Load the history with each site's icon off the main thread, then show it
                    withContext(Dispatchers.IO) {
                        val historyList = HistoryRepository.getInstance(ctx).source.historyDao.getAll()?.map {
                            // The icon is looked up by host, so all entries from one site share an
                            // icon; with no stored row the holder gets a null icon.
                            val host = UrlUtils.extractHost(it.url)
                            IconHolder(
                                it,
                                (DatabaseProvider.provideHistoryRepository(ctx) as IconRepository).getByDomain(host)?.icon
                            )
                        }
                        withContext(Dispatchers.Main) {
                            // A null result from getAll is shown as an empty list.
                            mAdapter?.updateData(historyList ?: listOf())
                            // The binding is read again here because the view may have been
                            // destroyed during the IO work; in that case the empty state is not
                            // updated.
                            _binding?.also { binding ->
                                showEmpty(binding, historyList.isNullOrEmpty())
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BrowserFragmentHistoryBinding {
        return BrowserFragmentHistoryBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onItemSelected(item: HistoryEntity) {
        EventTracker.trackEvent("browser_history_list_click")
        item?.also {
            ((parentFragment as? BrowseFragment)?.mHomeFragment)?.let { it.loadUrl(item.url) }
            fragmentParentAction?.remove(this)
        }
    }

    /**
     * For example, isEmpty = true hides the clear icon and shows the container; false does the
     * reverse.
     */
    override fun showEmpty(binding: BrowserFragmentHistoryBinding, isEmpty: Boolean) {
        if (isEmpty) {
            binding.apply {
                icon.visibility = View.GONE
                container.visibility = View.VISIBLE
            }
        } else {
            binding.apply {
                icon.visibility = View.VISIBLE
                container.visibility = View.GONE
            }
        }
    }


    companion object {
        private const val TAG = "WebHistoryFragment"
    }
}
