/*
 * Shows a two-button dialog for a permission chain, with its texts chosen by which permissions the
 * chain holds. Storage permissions take the rationale factory's storage text, the write-settings
 * permission its settings text, and any other chain falls back to fixed string resources. The
 * dialog then gets confirm and cancel listeners built from the callback, the chain and the dialog
 * itself.
 */
package app.permission.ui

import app.util.file.CoroutineUtils

import android.Manifest
import android.app.Activity
import app.browser.dialog.SimpleDialog
import app.permission.DialogArguments
import app.permission.PermissionCallback
import app.permission.PermissionChain

public class SettingsPermissionDialog(
    private val rationaleDialogs: RationaleFactory
) : (Activity, PermissionCallback, PermissionChain) -> Unit {
    override fun invoke(activity: Activity, uiResponder: PermissionCallback, chain: PermissionChain) {
        // Storage is checked before write-settings, so a chain holding both kinds of permission
        // gets the storage text.
        val dialogArgs = if (
            chain.permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || chain.permissions.contains(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ) {
            rationaleDialogs.storageRationale()
        } else if (chain.permissions.contains("com.obdator.play.permission.WRITE_SETTINGS")) {
            rationaleDialogs.settingsRationale()
        } else {
            DialogArguments().apply {
                title = CoroutineUtils.getString(2131821042)
                positive = CoroutineUtils.getString(2131820776)
                negative = CoroutineUtils.getString(2131820775)
                description = CoroutineUtils.getString(2131820972)
                theme = 0
            }
        }

        val dialog = SimpleDialog(activity, 2131886378)
        dialog.title = dialogArgs.title
        dialog.message = dialogArgs.description
        dialog.cancelText = dialogArgs.negative
        dialog.confirmText = dialogArgs.positive
        // These listener classes and the fallback strings are all that set this dialog apart from
        // StoragePermissionDialog.
        dialog.confirmListener = ConfirmClickListener(uiResponder, chain, dialog)
        dialog.cancelListener = CancelClickListener(uiResponder, chain, dialog)
        dialog.show()
    }
}
