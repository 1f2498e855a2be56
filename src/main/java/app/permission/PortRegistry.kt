/*
 * Holds the permission ports and rationale dialogs, and lets callers add a custom port.
 */
package app.permission

class PortRegistry {
    /**
     * The ten built-in ports are added in a fixed order; configure appends custom ports after
     * them.
     */
    val ports: ArrayList<PermissionRequest> = ArrayList<PermissionRequest>().apply {
        add(OverlayPermission())
        add(WriteSettingsPermission())
        add(NotificationPolicyPermission())
        add(NotificationListenerPermission())
        add(GpsPermission())
        add(UsagePermission())
        add(BackgroundRunPermission())
        add(BelowLPermission())
        add(BelowMPermission())
        add(AtLeastMPermission())
    }
    val rationaleDialogs = RationaleDialogs()

    /**
     * Builds options from the block. A grant predicate without a single-permission predicate
     * throws, and a missing scheduler defaults to IMPLEMENTATION. Options with no grant predicate
     * are added without any check.
     */
    fun configure(block: PermissionOptions.() -> Unit) {
        val options = PermissionOptions().apply(block)
        if (options.grantPredicate != null) {
            if (options.singleGrantPredicate == null) {
                throw IllegalArgumentException("If you configure the PermissionPort, it means use you want use change the behavior of at least one of Checker or Scheduler through the matcher, so please configure Checker at least.")
            } else if (options.scheduler == null) {
                options.scheduler = PermissionStrategy.IMPLEMENTATION
            }
        }
        this.ports.add(options)
    }
}
