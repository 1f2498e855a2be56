/*
 * Grant handler that reruns ScopedFileOps.renameFile with the context, uri, new name, launcher and
 * callback captured when permission was requested. Its own arguments are ignored, so a repeated
 * failure is handled by renameFile again.
 */
package app.permission.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

internal class RenameRetryLambda(
    private val context: Context?,
    private val uri: Uri?,
    private val newName: String?,
    private val launcher: ActivityResultLauncher<Pair<IntentSenderRequest, Bundle>>?,
    private val callback: ((Boolean) -> Unit)?
) : (Int, List<String>, Boolean) -> Unit {

    override fun invoke(requestCode: Int, granted: List<String>, allGranted: Boolean) {
        ScopedFileOps.renameFile(context, uri, newName, launcher, callback)
    }
}
