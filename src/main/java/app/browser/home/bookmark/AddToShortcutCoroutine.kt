/*
 * Saves a shortcut link, taking one of three paths by comparing originUrl with title and
 * customName with the stored shortcut title. Both icon-fetching paths first reject a URL already
 * stored; otherwise page metadata is fetched, the icon saved, the link inserted and the fragment's
 * link list refreshed, with only the success toast run on the main dispatcher.
 */
package app.browser.home.bookmark

import app.util.file.CoroutineUtils

import app.browser.repository.IconRepository
import app.browser.repository.LinkRepository
import app.browser.sniffer.DatabaseProvider
import app.browser.utils.icon.IconUtils
import app.browser.utils.icon.UrlUtils
import app.stats.model.IconEntity
import app.stats.model.LinkEntity
import com.obdator.play.R
import com.obdator.play.browser.ui.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddToShortcutCoroutine(
    private val fragment: HomeFragment,
    private val originUrl: String,
    private val title: String,
    private val customName: String?,
    private val shortcut: LinkEntity,
    private val iconUrl: String
) {
    suspend fun execute() {
        // Returns silently when the fragment has no context, so nothing is stored or shown.
        val ctx = fragment.context ?: return
        val linkRepo = DatabaseProvider.provideDownloadRepository(ctx) as LinkRepository
        // Consulted only in the final branch, where neither URL nor name changed.
        val existing = linkRepo.getByUrl(originUrl)

        if (originUrl != title) {
            // The URL was edited: check for a duplicate under the new URL
            val byActualUrl = linkRepo.getByUrl(title)
            if (byActualUrl != null) {
                CoroutineUtils.showToast(R.string.duplicate_shortcut)
            } else {
                // Metadata comes from the new URL, but its icon is keyed by the host of iconUrl.
                val meta = IconUtils.getUrlMeta(title, 300)
                val host = UrlUtils.extractHost(iconUrl)
                // Without a custom name, the base domain of the new URL becomes the label.
                val info = LinkEntity(title, customName ?: UrlUtils.getBaseDomain(title))
                val iconRepo = DatabaseProvider.provideHistoryRepository(ctx) as IconRepository
                iconRepo.saveEntityUnchecked(IconEntity(host, meta.icon))
                linkRepo.insert(info)
                fragment.linkViewModel.update(ctx)
                // The refresh above runs in the caller's context; only the toast is switched to
                // the main dispatcher.
                withContext(Dispatchers.Main) { ShortcutToastThree(fragment).execute() }
            }
        } else {
            // Reached only with an unchanged URL, so this path does no duplicate lookup.
            if (customName != shortcut.title) {
                // Only the name changed: store the link again without fetching the icon
                val info = LinkEntity(title, customName ?: UrlUtils.getBaseDomain(title))
                linkRepo.insert(info)
                fragment.linkViewModel.update(ctx)
                withContext(Dispatchers.Main) { ShortcutToastTwo(fragment).execute() }
            } else {
                if (existing != null) {
                    CoroutineUtils.showToast(R.string.duplicate_shortcut)
                } else {
                    val meta = IconUtils.getUrlMeta(title, 300)
                    val host = UrlUtils.extractHost(iconUrl)
                    // Here customName is passed as is, with no base-domain fallback.
                    val info = LinkEntity(title, customName)
                    val iconRepo = DatabaseProvider.provideHistoryRepository(ctx) as IconRepository
                    iconRepo.saveEntityUnchecked(IconEntity(host, meta.icon))
                    linkRepo.insert(info)
                    fragment.linkViewModel.update(ctx)
                    withContext(Dispatchers.Main) { ShortcutToastOne(fragment).execute() }
                }
            }
        }
    }
}
