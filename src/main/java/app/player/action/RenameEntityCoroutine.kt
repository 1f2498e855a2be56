/*
 * Renames a preview entity on the main thread and rebuilds the pager, passing the current position
 * through the intent's "position" extra.
 */
package app.player.action

import com.obdator.libpreview.PreviewEntity
import com.obdator.libpreview.player.VideoPlayActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun renameEntity(
    entity: PreviewEntity,
    name: String,
    activity: VideoPlayActivity,
) {
    withContext(Dispatchers.Main) {
        entity.name = name
        activity.intent.putExtra("position", activity.currentPosition)
        activity.initViewPager()
    }
}
