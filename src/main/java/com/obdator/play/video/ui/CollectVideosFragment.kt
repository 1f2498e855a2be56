/*
 * Shows the videos of one collect: a child list fragment built for the collect id fills the
 * layout, the toolbar title follows that collect's name from the repository, and two toolbar
 * buttons switch the list layout or open the parent's sort dialog. onViewCreated runs both setup
 * steps, first attaching the child fragment and wiring the toolbar, then observing the title.
 */
package com.obdator.play.video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.databinding.FragmentCollectVideosBinding
import com.obdator.play.video.ui.base.BaseVideoChildFragment
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import kotlin.LazyThreadSafetyMode

class CollectVideosFragment : BaseVideoChildFragment<FragmentCollectVideosBinding>() {
    companion object

    /**
     * Found by its tag or else created on first access, after arguments are available. It reads the
     * stored layout type only once, at creation. NONE is used because it is touched only on the main thread.
     */
    private val fragment: VideoListFragment by lazy(LazyThreadSafetyMode.NONE) {
        // The tag looked up here matches the tag initView adds the child with, so a recreated
        // fragment reuses the restored child instead of adding a second one.
        childFragmentManager.findFragmentByTag(VideoListFragment::class.java.simpleName) as? VideoListFragment
            ?: VideoListFragment.newInstance(
            "collect",
            AnyPlayApplication.videoPrefs.getListLayoutType(),
            collectId
        )
    }
    /**
     * -1 when there are no arguments or no "collectId" entry; the value is passed unchanged to the
     * list fragment and the repository query.
     */
    private val collectId: Long by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getLong("collectId", -1) ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        mVideoViewModel.repository.getCollectById(collectId).observe(viewLifecycleOwner) {
            // Observed with the view lifecycle; _binding is null-checked before use.
            _binding?.toolbar?.title = it.name
        }
    }

    private fun initView() {
        // Skips the add when the child is already attached, e.g. after the fragment manager
        // restored it.
        if (!fragment.isAdded) {
            val transition = childFragmentManager.beginTransaction()
            transition.setTransition(FragmentTransaction.TRANSIT_NONE)
            transition.add(R.id.spacer_layout3, fragment, fragment.javaClass.simpleName)

            transition.commit()
        }

        _binding?.run {
            toolbar.addStatusBarTopPadding()
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            imageOne.setOnClickListener {
                // An activated button means layout type 2 is in use; a click switches to the other
                // type, stores it and flips the flag, e.g. stored 2, click, type 1 with the button
                // no longer activated.
                if (it.isActivated) {
                    fragment.setViewType(1)
                    AnyPlayApplication.videoPrefs.setListLayoutType(1)
                } else {
                    fragment.setViewType(2)
                    AnyPlayApplication.videoPrefs.setListLayoutType(2)
                }
                it.isActivated = !it.isActivated
            }
            imageOne.isActivated = AnyPlayApplication.videoPrefs.getListLayoutType() == 2
            imageTwo.setOnClickListener {
                parentAction?.showSortDialog()
            }
        }

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCollectVideosBinding {
        return FragmentCollectVideosBinding.inflate(inflater, container, false)
    }

}
