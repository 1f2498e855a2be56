/*
 * Denial handler for a delete retry: reports false to the caller and clears
 * ScopedFileOps.pendingCallback.
 */
package app.permission.ui

internal class DeleteCallbackLambda(
    private val callback: ((Boolean) -> Unit)?
) : (Int, List<String>, List<String>) -> Unit {

    override fun invoke(requestCode: Int, granted: List<String>, denied: List<String>) {
        callback?.invoke(false)
        ScopedFileOps.pendingCallback = null
    }
}
