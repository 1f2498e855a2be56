/*
 * Forwards named analytics events to StatisticalManager with the application context and logs each
 * event at debug level.
 */
package app.player.action

import android.content.Context
import app.core.AppGlobals
import app.toast.LogUtils
import com.renrafen.lib.statistical.StatisticalManager

object StatisticsTracker {

    fun sendEvent(
        name: String?,
        values: Map<String, String>?
    ) {
        val context: Context = AppGlobals.appContext
        // Null and empty maps both take the name-only send.
        if (values == null || values.isEmpty()) {
            // send event
            StatisticalManager.getInstance().sendAllEvent(context, name)
            LogUtils.logDebug(this@StatisticsTracker, "name-> $name")
        } else {
            // send event
            StatisticalManager.getInstance().sendAllEvent(context, name, values)
            // Joins pairs in map iteration order as key=value, each followed by a tab, so a=1 and
            // b=2 log as a=1, tab, b=2, tab.
            var log = ""
            for ((k, v) in values) {
                log = "$log$k=$v\t"
            }
            LogUtils.logDebug(
                this@StatisticsTracker, "name-> $name" +
                        "\tvalues-> $log"
            )
        }
    }

    /**
     * Sends video_play through the name-only path.
     */
    fun trackPlayEvent() {
        sendEvent("video_play", null)
    }
}
