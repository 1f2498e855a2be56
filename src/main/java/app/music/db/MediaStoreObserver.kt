/*
 * Coalesces MediaStore change notifications. Each onChange pushes this Runnable's handler post 500
 * ms later and collects the row id parsed from the Uri. A burst of changes therefore ends in one
 * changeCallback call with the gathered ids and the last flags.
 */
package app.music.db

import android.content.ContentUris
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import app.toast.LogUtils

class MediaStoreObserver(private val mHandler: Handler) : ContentObserver(mHandler), Runnable {

    /**
     * Ids gathered since the last delivery; it is a set, so an id changed several times in a burst
     * is reported once.
     */
    private val changedIds = HashSet<Long>()
    private var changeFlags = -1

    var changeCallback: ((LongArray, Int) -> Unit)? = null

    override fun run() {
        // runs after delay
        changeCallback?.invoke(changedIds.toLongArray(), changeFlags)
        changedIds.clear()
    }

    override fun onChange(selfChange: Boolean) {
        onChange(selfChange, null as Uri?, -1)
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        onChange(selfChange, uri, -1)
    }

    override fun onChange(selfChange: Boolean, uri: Uri?, flags: Int) {
        // cancels any pending runnable
        mHandler.removeCallbacks(this)
        mHandler.postDelayed(this, 500)

        LogUtils.logDebug("DEV", "MediaStoreObserver --> uri: $uri,  -- flags: $flags")
        val changedId = if (uri != null) {
            try {
                ContentUris.parseId(uri)
            } catch (e: Exception) {
                -1L//Ignore the exception and set changedId to -1
            }
        } else -1L
        // A change whose Uri has no parsable id still resets the flags to -1, even when earlier
        // ids are waiting in the set.
        if (changedId != -1L) {
            changedIds.add(changedId)
            changeFlags = flags
        } else
            changeFlags = -1
    }

}
