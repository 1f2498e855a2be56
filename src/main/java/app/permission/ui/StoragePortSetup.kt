/*
 * Configures the all-files-access request: its label, request code 90, ManageStorageCheck,
 * ExternalStorageCheck and the ManageAllFilesLauncher screen.
 */
package app.permission.ui

import app.permission.PermissionRequest

internal object StoragePortSetup : (PermissionRequest) -> Unit {

    override fun invoke(port: PermissionRequest) {
        port.label = "StorageManager"
        port.requestCode = 90
        port.setGrantPredicate(ManageStorageCheck)
        port.setSingleGrantPredicate(ExternalStorageCheck)
        port.setScheduler(ManageAllFilesLauncher)
    }
}
