package app.player.prefs

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import i.t.b

internal class ArtworkTarget(
    private val errorCallback: (Bitmap?) -> Unit,
    private val useBitmap: Boolean,
    private val bitmap: Bitmap?,
    private val successCallback: (Bitmap) -> Unit,
) : b {

    override fun d(drawable: Drawable?) = Unit

    override fun c(drawable: Drawable?) {
        // Passes the preset bitmap only when useBitmap is true; otherwise the error callback
        // receives null.
        errorCallback(bitmap.takeIf { useBitmap })
    }

    override fun b(result: Drawable) {
        successCallback(result.toBitmap())
    }
}
