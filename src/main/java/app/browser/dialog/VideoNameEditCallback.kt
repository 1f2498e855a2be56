/*
 * Rename handler for a normal video row of SniffVideoDialog. It stores the new file name on the
 * MediaInfo and shows it in the row. If the url of the first stream is currently selected in the
 * dialog, it also renames that selection entry.
 */
package app.browser.dialog

import com.obdator.play.browser.ui.dialog.SniffVideoDialog
import app.browser.video.MediaInfo

class VideoNameEditCallback(
    private val video: MediaInfo,
    private val holder: SniffVideoDialog.NormalVideoViewHolder,
    private val dialog: SniffVideoDialog
) : (String) -> Unit {

    override fun invoke(name: String) {

        video.fileName = name

        holder.nameText.text = video.fileName

        val info = video.videos.firstOrNull()



        if (info != null) {

            // For a video that is not selected, only the MediaInfo name changes; no selection
            // entry is added.
            if (dialog.selectedVideos.containsKey(info.url)) {

                dialog.selectedVideos[info.url]?.name = name

            }

        }

    }

}
