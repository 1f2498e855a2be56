/*
 * The outcome of a port request that lists denied and permanently denied permissions.
 */
package app.permission

data class DeniedResult(
    val denied: List<String> = emptyList(),
    val permanentlyDenied: List<String> = emptyList(),
) : PermissionResult2()
