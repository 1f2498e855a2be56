package v3.arch.permissions

/** How a permission request ended. */
enum class PermissionResult {
    GRANTED, DENIED, PERMANENTLY_DENIED, ERROR, IGNORE;

    /** A plain denial may be asked again, while the chain has retries left. */
    val isRetryState: Boolean get() = this == DENIED
}
