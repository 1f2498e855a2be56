/*
 * Shows the permanently-denied dialog through the owning RationaleDialogs, taking each value from
 * the chain's permanentlyDeniedArgs. When the args or a value are null, it falls back to the
 * library's settings-dialog strings, the platform OK and Cancel labels, and theme 0.
 */
package app.permission

import android.app.Activity
import arch.talent.permissions.R

internal class SettingsDialogResponder(private val owner: RationaleDialogs) :
    (Activity, PermissionCallback, PermissionChain) -> Unit {

  override fun invoke(activity: Activity, responder: PermissionCallback,
                      chain: PermissionChain) {

    owner.showRationaleDialog(activity,
        chain.permanentlyDeniedArgs?.title
            ?: activity.getString(R.string.title_settings_dialog),
        chain.permanentlyDeniedArgs?.description
            ?: activity.getString(R.string.rationale_ask_again),
        chain.permanentlyDeniedArgs?.positive
            ?: activity.getString(android.R.string.ok),
        chain.permanentlyDeniedArgs?.negative
            ?: activity.getString(android.R.string.cancel),
        chain.permanentlyDeniedArgs?.theme
            ?: 0,
        responder,
        chain)
  }

}
