/*
 * Forwards named analytics events to StatisticalManager with the application context and echoes
 * each one to the debug log. Both methods pick the overload from the map: a null or empty map
 * sends the name alone, otherwise the map goes along too. trackEventWithFlag differs only in
 * passing an extra false argument to sendAllEvent.
 */
package app.analytics

import com.renrafen.lib.statistical.StatisticalManager
import com.obdator.play.AnyPlayApplication
import app.toast.LogUtils

object EventTracker {

    @JvmStatic
    fun trackEventWithFlag(name: String, values: Map<String, String>?) {
        val ctx = AnyPlayApplication.appContext
        if (values != null && values.isNotEmpty()) {
            StatisticalManager.getInstance().sendAllEvent(ctx, false, name, values)
            // The log text is key=value pairs, each followed by a tab, in the map's iteration
            // order; {a=1, b=2} gives "a=1\tb=2\t".
            var string = ""
            values.forEach {
                string += "${it.key}=${it.value}\t"
            }
            LogUtils.logDebug(EventTracker, "name-> $name\tvalues-> $string")
            return
        }
        StatisticalManager.getInstance().sendAllEvent(ctx, false, name)
        LogUtils.logDebug(EventTracker, "name-> $name")
    }

    @JvmStatic
    fun trackEvent(name: String, values: Map<String, String>? = null) {
        val ctx = AnyPlayApplication.appContext
        if (values != null && values.isNotEmpty()) {
            StatisticalManager.getInstance().sendAllEvent(ctx, name, values)
            var string = ""
            values.forEach {
                string += "${it.key}=${it.value}\t"
            }
            LogUtils.logDebug(EventTracker, "name-> $name\tvalues-> $string")
            return
        }
        StatisticalManager.getInstance().sendAllEvent(ctx, name)
        LogUtils.logDebug(EventTracker, "name-> $name")
    }
}
