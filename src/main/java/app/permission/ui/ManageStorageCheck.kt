/*
 * Matches a request for all-files access: true only on R or later, and only when
 * containsPermission finds MANAGE_EXTERNAL_STORAGE among the permissions.
 */
package app.permission.ui

import android.Manifest
import android.content.Context
import android.os.Build
import app.util.file.CoroutineUtils

internal object ManageStorageCheck : (Context, Array<out String>, Int) -> Boolean {

    override fun invoke(context: Context, permissions: Array<out String>, requestCode: Int): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && CoroutineUtils.containsPermission(
            permissions,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
        )
    }
}
