/*
 * Receives the PermissionChain once a request completes or fails.
 */
package app.permission

interface PermissionCallback {
    fun onResult(response: PermissionChain)

    fun onError(response: PermissionChain)
}
