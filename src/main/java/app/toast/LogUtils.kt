/*
 * Logging helpers defaulting to a tag read from AppGlobals.appLogName, which must be set before
 * first use.
 */
package app.toast

import app.core.AppGlobals

object LogUtils {

    val LOG_TAG: String = AppGlobals.appLogName

    fun logError(tag: Any = LOG_TAG, msg: String, throwable: Throwable? = null) {
    }

    fun logDebug(tag: Any = LOG_TAG, msg: String, throwable: Throwable? = null) {
    }
}
