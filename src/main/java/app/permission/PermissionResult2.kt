package app.permission

/** What a port's request gives back: granted, denied, an error, or a failed request. */
sealed class PermissionResult2
