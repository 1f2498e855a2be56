/*
 * Tracks sniffing state for the current page: cached and current media per URL, the active parse
 * strategy, and a status LiveData. prepareParse runs on a page change. It cancels jobs, clears the
 * pending load queue and the current entity, and picks a strategy by domain. It then sets status 3
 * for streaming domains, and 1 otherwise. showResults publishes what was collected, building a
 * MediaResult over currentResources when no strategy result exists.
 */
package app.browser.video

import androidx.lifecycle.MutableLiveData
import app.browser.utils.icon.DomainCategories
import app.video.xnxx.RedditParseStrategy
import app.video.xnxx.StrategyHolder
import app.video.xnxx.XnxxParseStrategy
import app.toast.LogUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

class SnifferItemMapper(val webViewSource: PageSourceReader) {

    var sniffJob: Job? = null
    val sourceParser = StrategyHolder()
    var filterJob: Job? = null
    private var parseJob: Job? = null
    val scope = MainScope()
    /**
     * Kept across pages so a URL is classified once; currentResources holds only what the current
     * page produced.
     */
    val videoResourceCache = ConcurrentHashMap<String, MediaInfo>()
    val currentResources = ConcurrentHashMap<String, MediaInfo>()
    private var lastDomain = ""

    val status = MutableLiveData<Int>()
    var currentEntity: MediaResult? = null

    // States 2 and 3 are ready, 1 is not; any other state is ready once resources were found
    val Int.isStateReady: Boolean
        get() = when {
            this == 3 -> true
            this == 2 -> true
            this == 1 -> false
            currentEntity?.resources.isNullOrEmpty() -> false
            else -> true
        }

    fun showResults(
        url: String?,
        isFirst: Boolean,
        fileResource: MediaInfo?
    ) {
        val entity = currentEntity
        if (entity == null) {
            LogUtils.logDebug("DEV", "default show download, size:${currentResources.size}")
            // The MediaResult wraps the currentResources map itself, so later inserts show through
            // it without rebuilding.
            currentEntity = MediaResult(url ?: "", 0, currentResources)
            status.postValue(0)
            currentEntity?.notifyResources()
        } else if (isFirst) {
            LogUtils.logDebug("DEV", "should show download, videos count: ${entity.resources.size}")
            status.postValue(0)
            currentEntity?.notifyResources()
        } else {
            LogUtils.logDebug("DEV", "videos count: ${entity.resources.size}")
            // A page whose results are already shown only enqueues loads for the newly added
            // resource.
            fileResource?.enqueueVideoLoads(0)
        }
    }

    fun prepareParse(domain: String) {
        LogUtils.logDebug("DEV", "prepareParse: $domain")
        sniffJob?.cancel()
        parseJob?.cancel()
        currentEntity?.let {
            val pendingMedia = VideoInfoLoadManager.loadQueue
            if (!pendingMedia.isEmpty()) {
                pendingMedia.clear()
            }
        }

        sniffJob = null
        parseJob = null
        currentEntity = null

        lastDomain?.let { last ->
            if (last == domain) return@let

            // Only a fixed list of exact domains gets a strategy; any other domain clears it to
            // null.
            sourceParser.strategy = when (domain) {
                "reddit.com" -> RedditParseStrategy()
                "xnxx.com", "xvideos.com", "xvideos2.com", "xvideos3.com", "xv-horezeedipaif.com" -> XnxxParseStrategy()
                else -> null
            }

        }


        // This is a case-insensitive substring match, so a domain that contains a listed entry
        // also counts.
        val isStreamingDomain = DomainCategories.streamingDomains.any {
            domain.contains(it, ignoreCase = true)
        }
        if (isStreamingDomain) {
            status.setValue(3)
        } else if (status.value != 1) {
            status.setValue(1)
        }
    }
}
