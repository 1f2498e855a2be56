/*
 * Coil target that converts a loaded drawable to a Bitmap for successCallback. On error,
 * errorCallback gets the supplied bitmap when useBitmap is true and null otherwise. Start events
 * are ignored.
 */
package app.player.prefs

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import coil.target.Target

internal class ArtworkTarget(
    private val errorCallback: (Bitmap?) -> Unit,
    private val useBitmap: Boolean,
    private val bitmap: Bitmap?,
    private val successCallback: (Bitmap) -> Unit,
) : Target {

    override fun onStart(placeholder: Drawable?) = Unit

    override fun onError(error: Drawable?) {
        errorCallback(bitmap.takeIf { useBitmap })
    }

    override fun onSuccess(result: Drawable) {
        successCallback(result.toBitmap())
    }
}
