package app.permission

/**
 * 默认权限选项配置
 */
class DefaultPermissionPort : PermissionOptions(id = "defaultPort", priority = Int.MIN_VALUE) {

    /**
     * Accepts every request through AllowAllFilter; grant decisions fall to
     * PermissionGrantChecker.
     */
    init {
        grantPredicate(predicate = AllowAllFilter)
        singleGrantPredicate(predicate = PermissionGrantChecker)
        scheduler = PermissionStrategy.IMPLEMENTATION
    }
}
