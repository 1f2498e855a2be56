/*
 * Registers the write-setting port setup on the given port registry.
 */
package app.permission.ui

import app.permission.PortRegistry

internal val PortsBlock: (PortRegistry) -> Unit = { registry ->
    registry.configure(WriteSettingPortSetup)
}
