package app.preview.popup

import app.util.file.CoroutineUtils
import com.obdator.libpreview.image.PhotoPreviewPopup
import m.a.e2.m_2
import m.a.l0

internal class RenameAction(private val popup: PhotoPreviewPopup) : (String) -> Unit {
    override fun invoke(new: String) {
        // The lookup runs on the calling thread, so an out-of-range photoIndex throws before the
        // coroutine starts.
        val entity = popup.photoList[popup.photoIndex]
        CoroutineUtils.launch(popup.coroutineScope, l0.b) {
            CoroutineUtils.withContext(m_2.c) {
                popup.eventListener?.onClose()
            }
        }
    }
}
