/*
 * Hands StoragePortSetup to the registry's configure method.
 */
package app.permission.ui

import app.permission.PortRegistry

internal object MakePortsLambda : (PortRegistry) -> Unit {

    override fun invoke(reg: PortRegistry) {
        reg.configure(StoragePortSetup)
    }
}
