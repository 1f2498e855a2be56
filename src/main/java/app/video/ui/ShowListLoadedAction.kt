package app.video.ui

import android.view.View
import com.obdator.play.video.ui.AnyVideoFragment

class ShowListLoadedAction(private val mAnyVideoFragment: AnyVideoFragment) : (Int, List<String>, Boolean) -> Unit {
    /**
     * Ignores its arguments. It shows the list group, hides the button, scans the device's videos,
     * and then reloads data even if the binding is gone.
     */
    override fun invoke(index: Int, granted: List<String>, flag: Boolean) {
       mAnyVideoFragment._binding?.let {
           it.groupOne.visibility = View.VISIBLE
           it.button.visibility = View.GONE
       }
        mAnyVideoFragment.mVideoViewModel.getDeviceVideo()
        mAnyVideoFragment.initData()
    }

}
