/*
 * Rename callback that reads the current entry, then notifies the event listener of closing on the
 * main dispatcher, from a coroutine started on IO.
 */
package app.preview.popup

import app.util.file.CoroutineUtils
import com.obdator.libpreview.image.PhotoPreviewPopup
import kotlinx.coroutines.Dispatchers

internal class RenameAction(private val popup: PhotoPreviewPopup) : (String) -> Unit {
    override fun invoke(new: String) {
        // photoIndex must be within photoList, or this throws before any coroutine starts.
        val entity = popup.photoList[popup.photoIndex]
        CoroutineUtils.launch(popup.coroutineScope, Dispatchers.IO) {
            CoroutineUtils.withContext(Dispatchers.Main) {
                popup.eventListener?.onClose()
            }
        }
    }
}
