/*
 * Background worker that fills the link and icon tables with seven default sites when the link
 * table is empty. It reads all links through the link DAO. Only if there are none does it insert
 * each default link, each followed by an icon row keyed by that link's host. Otherwise it writes
 * nothing, and it reports success in both cases.
 */
package com.obdator.play.browser.work

import app.toast.LogUtils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.stats.model.IconEntity
import app.stats.model.IconHolder
import app.stats.model.LinkEntity
import app.browser.utils.icon.UrlUtils
import com.obdator.play.browser.data.db.BrowserDatabase
import kotlinx.coroutines.coroutineScope

class LinkDataInitWork(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    /**
     * Each holder pairs a link with an icon image address; the icon row is keyed by the host of
     * the link URL, not the host of the icon address.
     */
    private val initLinks: List<IconHolder<LinkEntity>> = listOf(
        IconHolder(
            LinkEntity("https://www.google.com", "Google"),
            "https://www.google.com.hk//images/branding/googleg/1x/googleg_standard_color_128dp.png"
        ),
        IconHolder(
            LinkEntity("https://m.youtube.com", "Youtube"),
            "https://www.youtube.com/s/desktop/bb401db8/img/favicon_144x144.png"
        ),
        IconHolder(
            LinkEntity("https://m.facebook.com", "Facebook"),
            "https://www.facebook.com/images/fb_icon_325x325.png"
        ),
        IconHolder(
            LinkEntity("https://www.amazon.com", "Amazon"),
            "https://amazon.com/favicon.ico"
        ),
        IconHolder(
            LinkEntity("https://www.reddit.com", "Reddit"),
            "https://www.redditstatic.com/mweb2x/favicon/76x76.png"
        ),
        IconHolder(
            LinkEntity("https://mobile.twitter.com", "Twitter"),
            "https://abs.twimg.com/responsive-web/client-web/icon-ios.b1fc7275.png"
        ),
        IconHolder(
            LinkEntity("https://www.wikipedia.org", "Wikipedia"),
            "https://www.wikipedia.org/static/apple-touch/wikipedia.png"
        )
    )

    override suspend fun doWork(): Result {
        LogUtils.logDebug("TAG", "doWork")
        // Exceptions from the DAO calls propagate out of doWork, because the only result built
        // here is Result.success.
        return coroutineScope {
            val linkEntityDao = BrowserDatabase.getInstance(applicationContext).getLinkDao()
            val iconEntityDao = BrowserDatabase.getInstance(applicationContext).getIconDao()
            val links = linkEntityDao.getAll()
            // Both a null and an empty result count as a first run, so running the work again
            // after seeding inserts no duplicates.
            if (links.isNullOrEmpty()) {
                initLinks.forEach {
                    linkEntityDao.insert(it.value)
                    iconEntityDao.insert(IconEntity(UrlUtils.extractHost(it.value.url), it.icon))
                }
            }
            Result.success()
        }
    }
}
