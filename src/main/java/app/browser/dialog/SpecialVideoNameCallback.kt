/*
 * Rename handler for the header entry of SniffVideoDialog. It stores the new name on the adapter's
 * header resource and shows it in the header row. It then rebuilds the name of the first selected
 * video from the header's base name, quality and showType.
 */
package app.browser.dialog

import com.obdator.play.browser.ui.dialog.SniffVideoDialog

class SpecialVideoNameCallback(
    private val adapter: SniffVideoDialog.VideosAdapter,
    private val holder: SniffVideoDialog.SpecialVideoHeaderViewHolder,
    private val dialog: SniffVideoDialog
) : (String) -> Unit {

    override fun invoke(name: String) {

        adapter.headerResource?.fileName = name

        // If headerResource is null, the assignment above is skipped and the row shows "file".
        holder.nameText.text = adapter.headerResource?.fileName ?: "file"



        // Only the first entry of selectedVideos is renamed; any other selected entries keep their
        // names.
        val video = dialog.selectedVideos.values.firstOrNull()

        if (video != null) {
            video.name = adapter.buildFileName(
                adapter.headerResource?.getBaseName(),
                video.quality,
                video.showType
            )
        }

    }

}
