/*
 * Runs the permission setup on the global registry in a fixed order: makes the ports, configures
 * the write-setting port, then installs both dialog panels.
 */
package app.permission.ui

import app.permission.PermissionGlobals
import app.permission.PortRegistry

internal class SetupBlock(
    private val rationaleFactory: RationaleFactory
) : () -> Unit {
    override fun invoke() {
        val registry: PortRegistry = PermissionGlobals.registry
        MakePortsLambda(registry)
        PortsBlock(registry)
        UiFactoryBlock(rationaleFactory)(registry.rationaleDialogs)
    }
}
