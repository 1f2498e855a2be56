/*
 * Suspends the caller while the Runnable runs on the main dispatcher.
 */
package app.toast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runOnMainThread(task: Runnable){
    withContext(Dispatchers.Main){
        task.run()
    }
}
