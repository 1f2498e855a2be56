/*
 * Gives the PreferenceStore base class global_sp as its preference name.
 */
package app.permission.ui

import app.ui.PreferenceStore

internal object GlobalPrefs : PreferenceStore() {

    override fun getPreferenceName(): String =
        "global_sp"
}
