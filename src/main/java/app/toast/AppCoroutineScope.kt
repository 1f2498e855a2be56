/*
 * One app-wide coroutine scope on the main thread.
 */
package app.toast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object AppCoroutineScope : CoroutineScope {
    /**
     * SupervisorJob stops a failing child from cancelling the other children.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate + SupervisorJob()
}
