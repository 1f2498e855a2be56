package app.permission

/**
 * One request's state as it goes through rationale, system request and result. Chains are keys
 * of the pending requests, so equality is identity.
 *
 * @property index how many times the rationale panel was dispatched (starts at the given value)
 * @property maxRetryCount how many times a plain denial may be asked again
 */
class PermissionChain(
    val permissions: Array<out String>,
    val rationaleArgs: DialogArguments?,
    val permanentlyDeniedArgs: DialogArguments?,
    var index: Int,
    val maxRetryCount: Int,
    val flag: Int,
    val rationaleStrategy: RationaleStrategy,
) {
    /** The rationale shows at most as often as the request may be retried. */
    val maxRationaleCount: Int = maxRetryCount

    /** Requests made through the permission host. */
    var retryCount = 0
        private set

    /** Requests made directly, without a host. */
    var attempts = 0
        private set

    /** Set once the chain's request is under way. */
    var active = false

    fun incrementRetry() {
        retryCount++
    }

    fun countAttempt() {
        attempts++
    }
}
