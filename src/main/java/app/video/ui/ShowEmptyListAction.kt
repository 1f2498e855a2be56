/*
 * Ignores all its arguments; it hides groupOne and shows the button, and does nothing once the
 * fragment's binding is null.
 */
package app.video.ui

import android.view.View
import com.obdator.play.video.ui.AnyVideoFragment

class ShowEmptyListAction(private val mAnyVideoFragment: AnyVideoFragment) : (Int, List<String>, List<String>) -> Unit {
    override fun invoke(index: Int, denied: List<String>, permanentlyDenied: List<String>) {
        mAnyVideoFragment._binding?.let {
            it.groupOne.visibility = View.GONE
            it.button.visibility = View.VISIBLE
        }
    }

}
