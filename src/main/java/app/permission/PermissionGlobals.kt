/*
 * Holds the process-wide registry, checker and hub that every permission request shares.
 */
package app.permission

import app.util.file.PermissionChecker

object PermissionGlobals {
    @JvmStatic
    val registry: PortRegistry = PortRegistry()

    @JvmStatic
    val requester: PermissionChecker = PermissionChecker()

    @JvmStatic
    val hub: RequestManager = RequestManager()


    /**
     * Removes the head session from the hub's queue and returns its chain, or null when the queue
     * is empty.
     */
    @JvmStatic
    fun pollChain(): PermissionChain? = hub.pendingSessions.poll()?.chain
}
