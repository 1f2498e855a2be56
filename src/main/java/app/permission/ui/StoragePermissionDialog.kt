/*
 * Shows a two-button dialog for a permission chain in the same way as SettingsPermissionDialog.
 * Storage permissions get the factory's storage rationale, the write-settings permission gets the
 * settings rationale, and anything else gets fixed string resources. Only the fallback title and
 * description resources and the confirm and cancel listener classes differ.
 */
package app.permission.ui

import app.util.file.CoroutineUtils

import android.Manifest
import android.app.Activity
import app.browser.dialog.SimpleDialog
import app.permission.DialogArguments
import app.permission.PermissionCallback
import app.permission.PermissionChain

public class StoragePermissionDialog(
    private val rationaleDialogs: RationaleFactory
) : (Activity, PermissionCallback, PermissionChain) -> Unit {
    override fun invoke(activity: Activity, uiResponder: PermissionCallback, chain: PermissionChain) {
        // The storage check comes first, so a chain with both storage and write-settings
        // permissions shows the storage text.
        val dialogArgs = if (
            chain.permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            || chain.permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ) {
            rationaleDialogs.storageRationale()
        } else if (chain.permissions.contains("com.obdator.play.permission.WRITE_SETTINGS")) {
            rationaleDialogs.settingsRationale()
        } else {
            DialogArguments().apply {
                title = CoroutineUtils.getString(2131821041)
                positive = CoroutineUtils.getString(2131820776)
                negative = CoroutineUtils.getString(2131820775)
                description = CoroutineUtils.getString(2131820971)
                theme = 0
            }
        }

        val dialog = SimpleDialog(activity, 2131886378)
        dialog.title = dialogArgs.title
        dialog.message = dialogArgs.description
        dialog.cancelText = dialogArgs.negative
        dialog.confirmText = dialogArgs.positive
        // Both listeners are given the callback, the chain and the dialog they belong to.
        dialog.confirmListener = ChainClickListener(uiResponder, chain, dialog)
        dialog.cancelListener = DismissClickListener(uiResponder, chain, dialog)
        dialog.show()
    }
}
