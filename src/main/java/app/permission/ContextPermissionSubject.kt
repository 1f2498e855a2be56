package app.permission

import android.content.Context

/** A request from a plain Context; PermissionHolderActivity hosts it. */
class ContextPermissionSubject(context: Context) : PermissionSubject(context)
