/*
 * Process-wide holders that must be assigned before anything reads them.
 */
package app.core

import android.content.Context

object AppGlobals {
    lateinit var appContext: Context
    lateinit var appLogName: String
}
