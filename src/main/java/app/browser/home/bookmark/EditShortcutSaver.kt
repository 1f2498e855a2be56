/*
 * Saves an edited shortcut after a duplicate check on the repository. A match shows a toast on the
 * main thread and stops the save. Otherwise it writes the new values onto the entity in place and
 * stores them under the old URL.
 */
package app.browser.home.bookmark

import android.content.Context
import app.browser.repository.LinkRepository
import app.browser.sniffer.DatabaseProvider
import app.stats.model.LinkEntity
import com.obdator.play.browser.ui.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditShortcutSaver(val shortcut:LinkEntity?,val context: Context,val newTitle:String,val newUrl:String,val fragment: HomeFragment
) {

    suspend fun run() {
        // The URL is read before the fields change, since the update must find the stored row
        // under its previous key.
        val oldUrl:String? = shortcut?.url
        val linkRepository = DatabaseProvider.provideDownloadRepository(context) as LinkRepository
        // If a link already exists for this value, nothing is changed or stored.
        if (linkRepository.getByUrl(newTitle) != null) {
            withContext(
                Dispatchers.Main
            ) {
                EditShortcutToast(fragment).run()
            }
            return
        }
        if (shortcut != null) {
            shortcut.title = newUrl
        }
        if (shortcut != null) {
            shortcut.url = newTitle
        }
        // A null shortcut gives a null oldUrl, so it returns here without touching the repository.
        if(oldUrl==null){
            return
        }
        (DatabaseProvider.provideDownloadRepository(context) as LinkRepository).updateUrl(oldUrl, shortcut)
    }
}
