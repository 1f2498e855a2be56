/*
 * Callback that shows group and hides imageSix on the fragment's binding, then enqueues one
 * MusicUpdateWorker run through WorkManager; its three arguments are ignored.
 */
package app.music.ui.action

import android.view.View
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.obdator.play.AnyPlayApplication
import com.obdator.play.music.db.MusicUpdateWorker
import com.obdator.play.music.ui.AnyMusicFragment

class MusicUpdateEnqueuer(private val fragment: AnyMusicFragment) : (Int, List<*>, Boolean) -> Unit {
    override fun invoke(size: Int, indexes: List<*>, isScan: Boolean) {
        // Skipped when the binding is null, but the work below is still enqueued.
        fragment.binding?.apply {
            this.group.visibility = View.VISIBLE
            this.imageSix.visibility = View.GONE
        }
        val workRequest = OneTimeWorkRequestBuilder<MusicUpdateWorker>()
            .build()
        // The unique name with KEEP drops the new request while a "MusicUpdate" run is still
        // pending or running, so repeated calls do not stack runs.
        WorkManager.getInstance(AnyPlayApplication.appContext)
            .beginUniqueWork("MusicUpdate", ExistingWorkPolicy.KEEP, workRequest)
            .enqueue()
    }
}
