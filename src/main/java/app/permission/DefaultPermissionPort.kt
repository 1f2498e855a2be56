/*
 * A fallback port whose grant predicate accepts every request. It checks each permission with
 * PermissionGrantChecker and is scheduled by PermissionStrategy.IMPLEMENTATION.
 */
package app.permission

/**
 * 默认权限选项配置
 */
class DefaultPermissionPort : PermissionRequest("defaultPort", Int.MIN_VALUE) {

    /**
     * Because AllowAllFilter matches anything, this port can serve requests that no narrower port
     * claims.
     */
    init {
        setGrantPredicate(AllowAllFilter)
        setSingleGrantPredicate(PermissionGrantChecker)
        scheduler = PermissionStrategy.IMPLEMENTATION
    }
}
