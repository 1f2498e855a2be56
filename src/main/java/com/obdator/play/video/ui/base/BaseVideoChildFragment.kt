/*
 * Base for child fragments of the video page. It shares the activity-scoped VideoViewModel and, on
 * back press, asks the parent callback to re-check the bottom bar before normal back handling.
 */
package com.obdator.play.video.ui.base

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.video.ui.callback.VideoPageCallback
import com.obdator.libbase.base.BackPressDispatcherFragment
import com.obdator.play.video.VideoViewModel

abstract class BaseVideoChildFragment<T : ViewBinding> : BackPressDispatcherFragment<T>() {
    val mVideoViewModel: VideoViewModel by activityViewModels()

    val parentAction: VideoPageCallback? by lazy(LazyThreadSafetyMode.NONE) {
        getParent(VideoPageCallback::class.java)
    }

    override fun onBackPressed(): Boolean {
        parentAction?.checkBottomBarShow()
        return super.onBackPressed()
    }
}
