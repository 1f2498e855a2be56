/*
 * Groups everything one request needs: the port, target, chain and result and rationale callbacks.
 * The hub queues it and indexes it by chain.
 */
package app.permission

import v3.arch.permissions.PermissionResult

data class Session(
    var sessionPort: PermissionRequest,
    val target: PermissionSubject,
    val chain: PermissionChain,
    val grantedCall: ((Int, List<String>, Boolean) -> Unit)?,
    val deniedCall: ((Int, List<String>, List<String>) -> Unit)?,
    val finishCall: ((PermissionResult) -> Unit)?,
    val allowRationaleCall: ((PermissionChain) -> Unit)? = null,
    val refuseRationaleCall: ((PermissionChain) -> Unit)? = null,
    val block: (() -> Unit)? = null
)
