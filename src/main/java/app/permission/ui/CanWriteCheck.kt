/*
 * Grant check for writing system settings: true on releases before M, otherwise whatever
 * Settings.System.canWrite answers.
 */
package app.permission.ui

import android.content.Context
import android.os.Build
import android.provider.Settings

internal object CanWriteCheck : (Context, String, Int) -> Boolean {

    override fun invoke(ctx: Context, permission: String, requestCode: Int): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(ctx)
    }
}
