/*
 * Hosts a child list fragment for the watch history and adds a toolbar with a list/grid toggle and
 * a clear-history button. initView attaches the child only once and then wires the buttons. Layout
 * changes are pushed to the child through setViewType and also saved to preferences.
 */
package com.obdator.play.video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.databinding.FragmentHistoryVideosBinding
import com.obdator.play.video.ui.base.BaseVideoChildFragment
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding

/**
 * Hosts a VideoListFragment for "history". Its list/grid choice is saved in
 * videoPrefs.getHistoryLayoutType().
 */
class HistoryVideosFragment : BaseVideoChildFragment<FragmentHistoryVideosBinding>() {

    companion object

    /**
     * The saved layout type is read on first access, in initView, unless a restored child is
     * reused. Later changes go through setViewType.
     */
    private val fragment by lazy(LazyThreadSafetyMode.NONE) {
        // After recreation, a child restored by childFragmentManager is found by its tag and
        // reused instead of a second one being created.
        childFragmentManager.findFragmentByTag(VideoListFragment::class.java.simpleName) as? VideoListFragment
            ?: VideoListFragment.newInstance(
            "history",
            AnyPlayApplication.videoPrefs.getHistoryLayoutType(),
            null
        )
    }

    private fun initView() {
        // This step is skipped when the child is already attached, so the container never gets a
        // duplicate. The tag used here equals the lookup tag in the lazy block.
        if (!fragment.isAdded) childFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_NONE)
            add(R.id.linear_history, fragment, fragment.javaClass.simpleName)
            commit()
        }
        _binding?.run {
            toolbar.title = getString(R.string.history)
            toolbar.run {
                addStatusBarTopPadding()
                setNavigationOnClickListener { onBackPressed() }
            }

            imageView2.setOnClickListener {
                // Activated means the grid is showing. A tap in grid switches the child to list
                // and saves 1, and otherwise switches it to grid and saves 2. The flag is then
                // flipped.
                if (it.isActivated) {
                    fragment.setViewType(1)
                    AnyPlayApplication.videoPrefs.setHistoryLayoutType(1)
                } else {
                    fragment.setViewType(2)
                    AnyPlayApplication.videoPrefs.setHistoryLayoutType(2)
                }
                it.isActivated = !it.isActivated
            }
            imageView2.isActivated = AnyPlayApplication.videoPrefs.getHistoryLayoutType() == 2

            imageView1.setOnClickListener {
                // The dialog is left to parentAction, and nothing happens when parentAction is
                // null.
                parentAction?.showClearHistoryDialog()
            }

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentHistoryVideosBinding {
        return FragmentHistoryVideosBinding.inflate(inflater, container, false)
    }

}
