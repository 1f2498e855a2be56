/*
 * Holds a request's outcome as granted, denied and permanently denied lists.
 */
package app.permission

data class GrantedResult(val granted: List<String> = emptyList(), val denied: List<String> = emptyList(), val permanentlyDenied: List<String> = emptyList())
    : PermissionResult2()
