package app.analytics

import app.core.AppGlobals

/**
 * The first access to this object runs init, which reads AppGlobals.appContext once.
 */
object AppContextHolder {

    init {
        // Reading the lateinit context fails fast while it is still unset.
        AppGlobals.appContext
    }
}
