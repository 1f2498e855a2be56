package app.util.file

import app.permission.PermissionHandler

/**
 * Arguments are swapped, giving descending requestCode order. Both elements must be
 * PermissionHandler, or the cast throws.
 */
class PortComparator<T> : Comparator<T> {
    override fun compare(
        o1: T?,
        o2: T?,
    ): Int = CoroutineUtils.compareInts((o2 as PermissionHandler).requestCode, (o1 as PermissionHandler).requestCode)
}
