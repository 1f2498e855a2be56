/*
 * Fills a rationale-dialog holder with its two permission panels, and gives both panels the same
 * rationale factory for their storage and settings texts.
 */
package app.permission.ui

import app.permission.RationaleDialogs

internal class UiFactoryBlock(
    private val rationaleFactory: RationaleFactory
) : (RationaleDialogs) -> Unit {
    override fun invoke(rationaleDialogs: RationaleDialogs) {
        rationaleDialogs.permanentlyDeniedPanel = SettingsPermissionDialog(rationaleFactory)
        rationaleDialogs.rationalePanel = StoragePermissionDialog(rationaleFactory)
    }
}
