/*
 * Callbacks for the remove and play taps on a music row.
 */
package app.music.ui.listener

import android.view.View
import com.obdator.play.music.models.Music

interface MusicItemListener {

    fun onRemoveClick(view: View, music: Music)

    fun onPlayClick(realData: List<Music>, music: Music)
}
