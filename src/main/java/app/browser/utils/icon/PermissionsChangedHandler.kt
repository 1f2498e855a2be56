package app.browser.utils.icon

/**
 * Invokes the callback whenever a permission change is reported, ignoring its arguments.
 */
class PermissionsChangedHandler(
    private val callback: () -> Unit
) : (Int, List<String?>, Boolean) -> Unit {

    /**
     * All three arguments are ignored, so the callback runs on every report, including ones where
     * nothing was denied.
     */
    override fun invoke(requestCode: Int, deniedList: List<String?>, permanentlyDenied: Boolean) {
        callback.invoke()
    }
}
