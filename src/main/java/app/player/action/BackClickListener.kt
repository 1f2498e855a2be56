package app.player.action

import android.view.View
import com.obdator.libpreview.player.VideoPlayActivity

/** The title bar's back button acts as the system back press. */
class BackClickListener(private val activity: VideoPlayActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.onBackPressed()
}
