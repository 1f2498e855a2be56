/*
 * Renames a shortcut by setting its title and URL in place, then storing the entity through the
 * repository's update, without checking for duplicates.
 */
package app.browser.home.bookmark

import android.content.Context
import app.browser.repository.LinkRepository
import app.browser.sniffer.DatabaseProvider
import app.stats.model.LinkEntity

class ShortcutRenamer(val shortcut:LinkEntity,val newTitle:String,val newUrl:String,val context:Context) {

    suspend fun run() {
        shortcut.title = newTitle
        shortcut.url = newUrl
        val linkRepository = DatabaseProvider.provideDownloadRepository(context) as LinkRepository
        linkRepository.update(shortcut)
    }
}
