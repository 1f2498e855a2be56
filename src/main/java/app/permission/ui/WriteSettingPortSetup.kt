/*
 * Configures the settings-write request, also with request code 90, using WriteSettingsCheck,
 * CanWriteCheck and the WriteSettingsLauncher screen.
 */
package app.permission.ui

import app.permission.PermissionRequest

internal object WriteSettingPortSetup : (PermissionRequest) -> Unit {

    override fun invoke(port: PermissionRequest) {
        port.label = "WriteSetting"
        port.requestCode = 90
        port.setGrantPredicate(WriteSettingsCheck)
        port.setSingleGrantPredicate(CanWriteCheck)
        port.setScheduler(WriteSettingsLauncher)
    }
}
