/*
 * Adds a typed link to the home screen's link list unless a link with the same URL is already
 * stored. All work runs on the IO dispatcher, and it switches to the main thread only for the
 * toast and adapter updates. Text that fails the web-URL pattern is saved with itself as the
 * title. For a web URL, page metadata is fetched and an icon row is saved for the host before the
 * link is inserted and shown.
 */
package app.browser.home.bookmark

import app.util.file.CoroutineUtils

import android.content.Context
import android.util.Patterns
import app.browser.repository.IconRepository
import app.browser.repository.LinkRepository
import app.browser.sniffer.DatabaseProvider
import app.browser.utils.icon.IconUtils
import app.browser.utils.icon.UrlUtils
import app.stats.model.IconEntity
import app.stats.model.IconHolder
import app.stats.model.LinkEntity
import app.toast.LogUtils
import com.obdator.play.R
import com.obdator.play.browser.ui.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal class AddLinkLambda(
    private val context: Context,
    private val url: String,
    private val fragment: HomeFragment
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val linkRepo = DatabaseProvider.provideDownloadRepository(context) as LinkRepository
            val existing = linkRepo.getByUrl(url)
            if (existing != null) {
                withContext(Dispatchers.Main) {
                    CoroutineUtils.showToast(R.string.toast_link_already_exist)
                }
                // Leaves only the IO block, but that block is the whole body of invoke, so nothing
                // further runs.
                return@withContext
            }
            // Locale.ROOT keeps the lowercasing, and so the pattern match, the same on every
            // device locale.
            val isValid = Patterns.WEB_URL.matcher(url.lowercase(Locale.ROOT)).matches()
            if (!isValid) {
                // Not a web URL: store it as-is, using the text itself as the title
                val link = LinkEntity(url, url)
                // insert returns the new row id, which is set on the entity before the adapter
                // receives it.
                link.linkId = linkRepo.insert(link)
                withContext(Dispatchers.Main) {
                    fragment.linkAdapter?.addIcon(IconHolder(link, null))
                }
                return@withContext
            }
            try {
                val meta = IconUtils.getUrlMeta(url, 300)
                val host = UrlUtils.extractHost(url)
                val iconRepo = DatabaseProvider.provideHistoryRepository(context) as IconRepository
                iconRepo.saveEntityUnchecked(IconEntity(host, meta.icon))
                var resolvedIcon = meta.icon
                if (meta.icon.isNullOrEmpty()) {
                    // Fall back to an icon previously stored for this host
                    val iconSubject = DatabaseProvider.provideHistoryRepository(context) as IconRepository
                    val fetched = iconSubject.getByDomain(host)
                    resolvedIcon = fetched?.icon
                }
                val link = LinkEntity(url, meta.title)
                link.linkId = linkRepo.insert(link)
                withContext(Dispatchers.Main) {
                    fragment.linkAdapter?.addIcon(IconHolder(link, resolvedIcon))
                }
                // This runs on the IO dispatcher after the link is already shown without an icon.
                if (resolvedIcon.isNullOrEmpty()) {
                    fragment.checkReqShortcutIcon(url)
                }
            } catch (e: Exception) {
                // Any failure is only logged. If it happens before the insert, the link is not
                // saved and no toast is shown.
                LogUtils.logError("HomeFragment", e.message ?: "")
            }
        }
    }
}
