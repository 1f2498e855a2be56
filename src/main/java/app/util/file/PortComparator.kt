package app.util.file

import app.permission.PermissionRequest

/**
 * Arguments are swapped, giving descending requestCode order. Both elements must be
 * PermissionRequest, or the cast throws.
 */
class PortComparator<T> : Comparator<T> {
    override fun compare(
        o1: T?,
        o2: T?,
    ): Int = CoroutineUtils.compareInts((o2 as PermissionRequest).requestCode, (o1 as PermissionRequest).requestCode)
}
