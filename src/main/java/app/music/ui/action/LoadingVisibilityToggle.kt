/*
 * Callback that hides group and shows imageSix on the fragment's binding, ignoring all three of
 * its arguments.
 */
package app.music.ui.action

import android.view.View
import com.obdator.play.music.ui.AnyMusicFragment

class LoadingVisibilityToggle(val fragment: AnyMusicFragment) : (Int, List<*>, List<*>) -> Unit {
    override fun invoke(size: Int, indexes: List<*>, musicItems: List<*>) {
        // Nothing happens when the binding is null, as after the fragment's view is gone.
        fragment.binding?.let {
            it.group.visibility = View.GONE
            it.imageSix.visibility = View.VISIBLE
        }
    }
}
