package app.browser.dialog

import com.obdator.play.browser.ui.dialog.SniffVideoDialog
import app.browser.video.MediaInfo

class VideoNameEditCallback(
    private val video: MediaInfo,
    private val holder: SniffVideoDialog.NormalVideoViewHolder,
    private val dialog: SniffVideoDialog
) : (String) -> Unit {

    override fun invoke(name: String) {

        video.name = name

        holder.nameText.text = video.name

        // Only the first source is checked; its key finds the matching selected entry, which gets
        // the same name.
        val info = video.sources.firstOrNull()



        if (info != null) {

            if (dialog.selectData.containsKey(info.key)) {

                dialog.selectData[info.key]?.name = name

            }

        }

    }

}
