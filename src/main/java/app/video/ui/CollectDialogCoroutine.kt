/*
 * Wraps creating a collection with the given name through the fragment's view model in one suspend
 * call.
 */
package app.video.ui

import com.obdator.play.video.ui.AnyVideoFragment

class CollectDialogCoroutine(
    private val mAnyVideoFragment: AnyVideoFragment,
    private val videolistName: String
) {

    // 以给定名称创建收藏夹
    suspend operator fun invoke() {
        mAnyVideoFragment.mVideoViewModel.createCollect(videolistName)
    }
}
