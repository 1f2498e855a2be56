/*
 * True only when Environment.isExternalStorageManager reports all-files access; every argument is
 * ignored.
 */
package app.permission.ui

import android.content.Context
import android.os.Environment

internal object ExternalStorageCheck : (Context, String, Int) -> Boolean {

    override fun invoke(context: Context, permission: String, requestCode: Int): Boolean {
        return Environment.isExternalStorageManager()
    }
}
