/*
 * A singleton failure outcome; PermissionRequest2 maps it to PermissionResult.ERROR.
 */
package app.permission

object ErrorResult : PermissionResult2()
