/*
 * Delete handler that starts a coroutine on IO and then does all its work on the main dispatcher.
 * It records the current page as pending and passes that page and its photo to the state listener.
 * It then removes the photo, refreshes the pager, and dismisses the popup once the list is empty.
 */
package app.preview.popup

import app.util.file.CoroutineUtils
import com.obdator.libpreview.image.PhotoPreviewPopup
import kotlinx.coroutines.Dispatchers

internal class LaunchDeleteAction(private val popup: PhotoPreviewPopup) : () -> Unit {
    override fun invoke() {
        CoroutineUtils.launch(popup.coroutineScope, Dispatchers.IO) {
            CoroutineUtils.withContext(Dispatchers.Main) {
                popup.pendingPage = popup.photoIndex
                // An out-of-range index does nothing, not even a pager refresh.
                if (popup.pendingPage in popup.photoList.indices) {
                    popup.stateListener?.onPreviewChanged(
                        popup.pendingPage,
                        popup.photoList[popup.pendingPage]
                    )
                    // The index is checked again after the listener call, so removeAt only runs
                    // with an index that is still in range.
                    if (popup.pendingPage in popup.photoList.indices) {
                        /* 删除图片 */
                        popup.photoList.removeAt(popup.pendingPage)
                    }
                    popup.pagerAdapter?.notifyDataSetChanged()
                    /* 全部删除完了 */
                    if (popup.photoList.isEmpty())
                        popup.animateDismiss()
                }
            }
        }
    }
}
