package app.permission

/** Decides whether the rationale shows before a chain's next request. */
interface RationaleStrategy {
    fun shouldShowRationale(chain: PermissionChain, reasonCount: Int, infoCount: Int): Boolean
}
