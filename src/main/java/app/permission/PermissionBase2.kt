/*
 * Declares PermissionKind, an empty sealed class that cannot be instantiated directly.
 */
package app.permission

sealed class PermissionKind
