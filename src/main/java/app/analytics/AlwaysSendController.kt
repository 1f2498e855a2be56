/*
 * Overrides needSend so that every event is marked to be sent, whatever the context or tag.
 */
package app.analytics

import android.content.Context
import com.renrafen.lib.statistical.firebase.extra.DefaultEventController

internal class AlwaysSendController : DefaultEventController() {

    override fun needSend(context: Context?, eventTag: String?): Boolean = true
}
