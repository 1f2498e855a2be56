/*
 * Drives an Android WebView for a browser screen that also sniffs pages for media. WebView
 * callbacks push the address, progress, errors and icon to mUi, and save each finished page to
 * history on an IO thread. They also feed pageState: a page start cancels resource filtering and
 * prepares for the new host, and each loaded sub-resource is filtered on an IO coroutine. A sniff
 * job starts once a page on a new url reports full progress, and pageState's scope and observed
 * status are shared by all these paths. Page HTML is fetched through a JavaScript call that comes
 * back to showSource.
 */
package com.obdator.play.browser.ui.presenter

import app.browser.sniffer.SnifferCheckRunnable
import app.browser.sniffer.SnifferObserver
import app.browser.sniffer.BrowserController
import app.browser.sniffer.SnifferDialog
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import app.analytics.EventTracker
import app.browser.repository.HistoryRepository
import app.browser.utils.icon.DomainCategories
import app.browser.utils.icon.UrlUtils
import app.browser.video.filterLoadResource
import app.browser.video.MediaResult
import app.browser.video.PageSourceReader
import app.browser.video.SnifferItemMapper
import app.browser.video.startSniffVideo
import app.browser.video.VideoInfoLoadManager
import app.stats.model.HistoryEntity
import app.toast.LogUtils
import com.obdator.play.R
import com.obdator.play.browser.data.ResourceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrowserWebClient(
    val mUi: SnifferDialog,
    val webView: WebView?
) : WebViewClient(), BrowserController, PageSourceReader {
    private var urlHandled = false
    private val failedUrls: MutableSet<String> = HashSet()
    private val loadingUrls: MutableSet<String> = HashSet()
    /**
     * Null when mUi offers no context, and then onPageFinished saves no history.
     */
    private var cacheStore: HistoryRepository? = mUi.offerContext()?.let { HistoryRepository.getInstance(it) }
    private val resources: MutableMap<String, ResourceEntity> = LinkedHashMap()

    //URL到协程 Job 的映射，用于跟踪和管理每个页面加载对应的异步任务
    private var pendingJobs: MutableMap<String, Job> = LinkedHashMap()
    val pageState = SnifferItemMapper(this)

    val isSniffing: Boolean
        get() = pageState.sniffJob?.isActive == true

    /**
     * The url last handed to the sniffer. It is set only once the page reports progress 100, and
     * stopPage empties it so the same url can be sniffed again.
     */
    private var currentUrl = ""

    override fun getCurrentTab(): MediaResult? = pageState.currentEntity

    /** What the sniffer found on this page; null before anything was found. */
    val media: MediaResult?
        get() = pageState.currentEntity

    /** The sniffer's status: 0 results shown, 1 not ready, 2 parsed, 3 a streaming site. */
    val state: Int
        get() = pageState.status.value ?: 0

    /**
     * True only when an entity exists and it holds at least one resource.
     */
    fun hasSniffed(): Boolean = pageState.currentEntity?.resources?.isNotEmpty() == true

    /** Forgets the sniffed page before another url is loaded. */
    fun reset() {
        pageState.filterJob?.cancel()
        pageState.currentResources.clear()
        pageState.prepareParse("")
    }

    /** Stops the sniffer's work for good. */
    fun release() {
        // Unlike reloadPage, this cancels the scope itself, so jobs launched in it afterwards are
        // cancelled at once and no sniff or filter work runs.
        pageState.scope.cancel()
    }

    override fun reloadPage() {
        // Cancels running sniff and filter jobs but keeps the scope usable for the next load; the
        // shared load queue is cleared only if something was already found.
        pageState.scope.coroutineContext.cancelChildren()
        if (pageState.currentEntity != null) {
            val loadQueue = VideoInfoLoadManager.loadQueue
            if (loadQueue.isNotEmpty()) {
                loadQueue.clear()
            }
        }
    }

    override fun stopPage() {
        currentUrl = ""
    }

    /**
     * The sniffer status is reported as progress, falling back to 0 when unset.
     */
    override fun getProgress(): Int = pageState.status.value?: DEFAULT_PROGRESS

    override fun canGoBack(): Boolean {
        return with(pageState) { (status.value ?: DEFAULT_PROGRESS).isStateReady }
    }


    fun checkUrlUpdate(webView: WebView?, url: String, from: String, requestId:Long = 0){
        // currentUrl changes only at full progress, so every call before that re-prepares for the
        // host, and later calls for the same url do nothing.
        if(currentUrl != url){
            val host = UrlUtils.extractHost(url)
            LogUtils.logDebug("CHEN", "$from checkUrlUpdate: $host, url: $url")
            pageState.prepareParse(host)
            // A call from handleUrl while the page is still loading only prepares; the sniff
            // starts from a later call, such as onPageFinished, once progress reads 100.
            if(webView?.progress==100){
                // Recorded before the streaming check, so a blocked host is not checked again on
                // later calls for this url.
                currentUrl = url
                // 命中排除列表的域名不做嗅探
                if (DomainCategories.streamingDomains.any { host.contains(it, ignoreCase = true) }) {
                    return
                }
                if (pageState.status.value != 1) {
                    pageState.status.value = 1
                }
                // Keeping the job in sniffJob lets isSniffing report whether it is still active.
                pageState.sniffJob = pageState.scope.launch {
                    pageState.startSniffVideo(url, requestId, webView)
                }
            }
        }
    }

    /**
     * Only the latest evaluateHtml callback is kept; an earlier one never receives its HTML.
     */
    private var sourceCallback: ((String?) -> Unit) = { }

    init{
        // mUi must be a Fragment whose view already exists, or the cast or viewLifecycleOwner
        // throws; the observer stops with the fragment's view.
        pageState.status.observe((mUi as Fragment).viewLifecycleOwner,SnifferObserver(this))
    }

    override fun evaluateHtml(webView: WebView, webSourceLoaded: (String?) -> Unit) {
        sourceCallback = webSourceLoaded
        // The reply reaches showSource only if this object is exposed to the page under the name
        // java_obj.
        webView.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);")
    }

    private fun handleUrl(view: WebView?, url: String): Boolean {
        urlHandled = true
        LogUtils.logDebug("BrowserWebClient", "handleUrl: $url")
        mUi.updateEditText(url)
        checkUrlUpdate(view, url, "handleUrl")
        // Returning true keeps the WebView from loading the url, so only http and https links
        // load; an intent: link, for example, returns true.
        return !url.startsWith("http://") && !url.startsWith("https://")
    }

    private fun reportError(errorCode: Int, errorMessage: String, failingUrl: String) {
        // Failing urls gather here until the next onPageFinished clears them.
        failedUrls.add(failingUrl)
        mUi.showError(errorCode, errorMessage, failingUrl)
    }

    @TargetApi(23)
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        val errorCode = error.errorCode
        val errorMessage = error.description.toString()
        val failingUrl = request.url.toString()
        reportError(errorCode, errorMessage, failingUrl)
    }

    override fun onReceivedError(
        view: WebView, errorCode: Int,
        description: String, failingUrl: String
    ) {
        failedUrls.add(failingUrl)
        mUi.showError(errorCode, description, failingUrl)
    }

    override fun onReceivedHttpError(
        view: WebView?, request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // 视图为空时抛出异常
        view!!
        reportError(4, errorResponse?.reasonPhrase ?: "", request?.url?.toString() ?: "")
    }

    override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
        // Only a jump of more than 7 is undone: going from 1.0 to 9.0 sets the initial scale to
        // 1.0 / 9.0 * 100, which becomes 11 percent.
        if (newScale - oldScale > 7.0f) {
            view.setInitialScale((oldScale / newScale * 100).toInt())
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // This runs off the UI thread for every request, so the check is posted to the view's
        // thread; returning super's result leaves loading to the WebView.
        view?.post(SnifferCheckRunnable(view, this))
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val url = request.url.toString()
        return handleUrl(view, url)
    }

    @JavascriptInterface
    fun showSource(html: String?) {
        LogUtils.logDebug("CHEN", "showSource")
        // This is called on the WebView's JavaScript bridge thread, not the main thread, so the
        // callback runs there too.
        sourceCallback.invoke(html)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleUrl(view, url)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        val pageUrl = view?.url

        // Requests for the page url itself are not filtered, only its other resources.
        if(url != null && pageUrl!=url ){
            launchFilterResourceJob(url, pageUrl)
        }

        super.onLoadResource(view, url)
    }

    /**
     * 启动一个协程来过滤资源 URL；状态为 2 或 3 时改为取消过滤任务并清空当前资源
     *
     * @param url 要过滤的资源 URL
     * @param pageUrl 当前页面 URL
     */
    private fun launchFilterResourceJob(url: String, pageUrl: String?) {
        val status = pageState.status.value
        if (status != 3 && status != 2) {
            // 在 IO 线程中启动过滤协程
            pageState.filterJob = pageState.scope.launch(Dispatchers.IO) {
                pageState.filterLoadResource(url, pageUrl ?: "")
            }
            return
        }
        pageState.filterJob?.cancel()
        pageState.currentResources.clear()
        pageState.filterJob = null
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        //终止任务
        pageState.filterJob?.cancel()

        // Clearing here keeps resources found on the previous page out of the new one.
        pageState.currentResources.clear()
        pageState.filterJob = null

        pageState.prepareParse(UrlUtils.extractHost(url))
        LogUtils.logDebug("CHEN", "onPageStarted: $url")
        urlHandled = false
        mUi.onPageStart(url == "about:blank")
        resources.clear()
        // A url stays here until its onPageFinished removes it.
        loadingUrls.add(url)
        mUi.updateProgressBar(0)
        mUi.updateWeb(url == "about:blank")
        mUi.updateEditText(url)

        // 事件上报
        if (url.isNotBlank() && url != "about:blank") {
            val host = UrlUtils.extractHost(url)
            val eventData: MutableMap<String, String> = mutableMapOf()
            eventData["type"] = DomainCategories.getCategory(host)
            // Records whether the host is on the streaming list, next to its category.
            eventData["banlist"] = DomainCategories.isStreamingSite(host).toString()
            EventTracker.trackEvent("browser_net_visit", eventData)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        LogUtils.logDebug("CHEN", "onPageFinished: ${UrlUtils.extractHost(url)}, url: $url")

        val job = pendingJobs[url]
        if (job != null) {
            job.cancel()
            pendingJobs.remove(url)
        }
        loadingUrls.remove(url)
        if (failedUrls.isNotEmpty()) {
            failedUrls.clear()
        }
        // MainScope posts this block to the main thread, so checkUrlUpdate below runs before it;
        // each call makes a fresh scope.
        MainScope().launch {
            // The title is read on the main thread before the switch to IO, as the WebView is used
            // from its own thread.
            val title = view.title
            mUi.updateProgressBar(100)
            mUi.updateNavController()
            mUi.onPageFinish(url == "about:blank")
            if (url == "about:blank") {
                ContextCompat.getDrawable(view.context, R.drawable.bg_404)?.let {
                    mUi.setWebIcon(it.toBitmap())
                }
            }
            withContext(Dispatchers.IO) {
                if (url != "about:blank" && cacheStore != null) {
                    // A page with no title is stored as unknown, and blank pages are not recorded.
                    cacheStore!!.source.historyDao.insert(HistoryEntity(url, title ?: "unknown"))
                }
            }
        }

        // When progress reads 100 here, this call starts the sniff for the page.
        checkUrlUpdate(view, url, "onPageFinished")
    }

    companion object{
        private const val DEFAULT_PROGRESS = 0
    }
}
