package com.preview.core.popup.view.callback.base

/** What a drag-to-dismiss container reports to its popup. */
interface PopupCallbacks {
    /** The drag went far enough: the popup closes. */
    fun onDragDismiss()

    /** The content is dragged dy pixels; range runs from 0 (in place) to 1 (at the dismiss distance). */
    fun onDragChange(dy: Int, alpha: Float, range: Float)
}
