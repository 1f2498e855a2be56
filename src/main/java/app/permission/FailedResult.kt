package app.permission

/** The request could not be made. The request path maps it to PermissionResult.ERROR. */
object FailedResult : PermissionResult2()
