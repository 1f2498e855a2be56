/*
 * Builds dialog contents for two permission prompts, one for storage and one for changing system
 * settings. Each call returns a fresh DialogArguments filled with localized strings and theme 0.
 * Only the title and description differ; both use the same go-to-settings and cancel button
 * labels.
 */
package app.permission.ui

import app.permission.DialogArguments
import app.util.file.CoroutineUtils
import com.obdator.play.R

object RationaleFactory {

    fun storageRationale(): DialogArguments =
        DialogArguments().apply {
            title = CoroutineUtils.getString(R.string.permission_dialog_title_storage)
            positive = CoroutineUtils.getString(R.string.permission_dialog_button_go_to_settings)
            negative = CoroutineUtils.getString(R.string.permission_dialog_button_cancel)
            description = CoroutineUtils.getString(R.string.permission_dialog_description_storage)
            theme = 0
        }

    fun settingsRationale(): DialogArguments =
        DialogArguments().apply {
            title = CoroutineUtils.getString(R.string.permission_dialog_title_setting_change)
            positive = CoroutineUtils.getString(R.string.permission_dialog_button_go_to_settings)
            negative = CoroutineUtils.getString(R.string.permission_dialog_button_cancel)
            description = CoroutineUtils.getString(R.string.permission_dialog_description_setting_change)
            theme = 0
        }
}
