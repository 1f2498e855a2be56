/*
 * True when containsPermission finds the package-prefixed WRITE_SETTINGS permission string among
 * the requested permissions; the context and request code are ignored.
 */
package app.permission.ui

import android.content.Context
import app.util.file.CoroutineUtils

internal object WriteSettingsCheck : (Context, Array<out String>, Int) -> Boolean {

    override fun invoke(context: Context, permissions: Array<out String>, requestCode: Int): Boolean {
        return CoroutineUtils.containsPermission(permissions, "com.obdator.play.permission.WRITE_SETTINGS")
    }
}
