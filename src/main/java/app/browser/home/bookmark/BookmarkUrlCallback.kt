/*
 * Acts as a two-argument callback that receives the edited title and url of a bookmark. A null url
 * only logs and records the event. A url equal to originUrl sends the work to
 * AddBookmarkCoroutine. A different url sends it to SaveBookmarkCoroutine, which checks for a
 * clash before moving or adding the row. Both are launched on Dispatchers.IO through the fragment.
 */
package app.browser.home.bookmark

import android.content.Context
import app.stats.StatsTracker
import app.toast.LogUtils
import com.obdator.play.browser.data.BookmarkEntity
import com.obdator.play.browser.ui.home.HomeFragment
import kotlinx.coroutines.Dispatchers

internal class BookmarkUrlCallback(
    private val originUrl: String,
    private val entity: BookmarkEntity,
    private val fragment: HomeFragment,
    private val context: Context,
) : (String?, String?) -> Unit {

    override fun invoke(title: String?, url: String?) {
        LogUtils.logDebug("HomeFragment", "addBookMark:url: $url")
        // Tracked before the null check, so a dismissed edit with no url is recorded too.
        StatsTracker.trackBookmarkSnackEdit(url != null)
        if (url != null) {
            LogUtils.logDebug("HomeFragment", "addBookMark: begin ")
            // With an unchanged url, both branches go through AddBookmarkCoroutine, which renames
            // the stored row. It takes url first and title second by position.
            if (originUrl == url) {
                if (title == entity.title) {
                    LogUtils.logDebug("HomeFragment", "addBookMark: no change ")
                } else {
                    LogUtils.logDebug("HomeFragment", "addBookMark: change title ")
                }
                fragment.launch(Dispatchers.IO) {
                    AddBookmarkCoroutine(url, title, context, fragment).run()
                }
            } else {
                fragment.launch(Dispatchers.IO) {
                    // The new url goes in as title, for example originUrl a.com edited to b.com
                    // makes Save look for an existing b.com row.
                    SaveBookmarkCoroutine(
                        context = context,
                        originUrl = originUrl,
                        title = url,
                        rawTitle = title,
                        fragment = fragment,
                    ).run()
                }
            }
        }
    }
}
