/*
 * Removes an entity from the shared preview list on the main thread, then reopens the pager one
 * slot back, or leaves the screen once the list is empty.
 */
package app.player.action

import com.obdator.libpreview.PreviewEntity
import com.obdator.libpreview.player.VideoPlayActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteEntity(entity: PreviewEntity, activity: VideoPlayActivity) {
    withContext(Dispatchers.Main) {
        VideoPlayActivity.previewEntities?.remove(entity)
        val count = VideoPlayActivity.previewEntities?.size ?: 0
        if (count > 0) {
            // Position 0 stays at 0; any other index steps back by one.
            if (activity.currentPosition > 0) {
                activity.currentPosition--
            }
            activity.intent.putExtra("position", activity.currentPosition)
            activity.initViewPager()
        } else {
            activity.onBackPressed()
        }
    }
}
