/*
 * Drives the browser tab of MainActivity under Robolectric the way a user would: typing addresses,
 * tapping shortcuts, bookmarks and window tiles, opening the sheet of sniffed videos and starting
 * downloads. A loopback HttpServer on a free port serves two playlists, two segments, a slowly
 * written large file and a fallback HTML page. Every test reaches it through base, and the server
 * is stopped after each test. Each UI test starts with openBrowser, which fills main and browse.
 * visit and pageLoads then replay the WebViewClient callbacks that Robolectric's WebView does not
 * fire by itself, and idleUntil calls separate the steps.
 */
package com.obdator.play.browser

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.os.Looper
import java.time.Duration
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browser.data.navscreen.TaskEntity
import app.browser.data.navscreen.TaskRepository
import app.browser.downloader.core.DownloadManager
import app.browser.utils.icon.StorageHelper
import app.video.xnxx.XnxxParseStrategy
import com.obdator.play.MainActivity
import com.obdator.play.R
import com.obdator.play.browser.ui.home.HomeFragment
import com.obdator.play.browser.ui.navscreen.NavScreenFragment
import com.obdator.play.idleUntil
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import kotlin.io.path.createTempDirectory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs

/**
 * Browser tab jobs as a person does them from MainActivity, with a loopback server for pages,
 * playlists and files and the page callbacks that a WebView fires.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserJobsTest {
    /**
     * Sizes in bytes of the two segments that master.m3u8 names. Their sum, 1000 + 2000 = 3000, is
     * the size the sniff sheet test expects to see.
     */
    private val segments = mapOf("/seg0.ts" to 1000, "/seg1.ts" to 2000)
    /**
     * Port 0 lets the system pick a free port, which base reads back. The cached thread pool lets
     * the slow big.bin response go on while other requests are served.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        executor = Executors.newCachedThreadPool()
        // One handler for every path. Any path not matched below, including a segment name not in
        // segments, gets the small HTML page.
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // master.m3u8 is a finished media playlist of two 5 s segments given by relative
            // names, so they resolve against the playlist's own URL. variants.m3u8 is a master
            // playlist with one 1280x720 stream that points at master.m3u8. big.bin is 2,000,000
            // zero bytes.
            val body = when (path) {
                "/master.m3u8" -> "#EXTM3U\n#EXT-X-TARGETDURATION:5\n#EXTINF:5,\nseg0.ts\n#EXTINF:5,\nseg1.ts\n#EXT-X-ENDLIST\n".toByteArray()
                "/variants.m3u8" -> "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=900000,RESOLUTION=1280x720,NAME=hd\nmaster.m3u8\n".toByteArray()
                "/big.bin" -> ByteArray(2_000_000)
                else -> segments[path]?.let { ByteArray(it) } ?: "<html><title>Page</title></html>".toByteArray()
            }
            // Only paths ending in .m3u8 get the HLS playlist MIME type. Everything else, the HTML
            // page included, is sent as application/octet-stream.
            exchange.responseHeaders.add("Content-Type", if (path.endsWith(".m3u8")) "application/vnd.apple.mpegurl" else "application/octet-stream")
            // Content-Length is set by hand, so a HEAD request also reports the size even though
            // no body is sent.
            exchange.responseHeaders.add("Content-Length", body.size.toString())
            try {
                if (exchange.requestMethod == "HEAD") {
                    // A length of -1 tells HttpServer that no body follows, which is what a HEAD
                    // reply needs.
                    exchange.sendResponseHeaders(200, -1)
                } else {
                    exchange.sendResponseHeaders(200, body.size.toLong())
                    // The big file trickles, so its download is still running when the network changes.
                    body.asList().chunked(if (path == "/big.bin") 2000 else body.size).forEach {
                        exchange.responseBody.write(it.toByteArray())
                        // 1000 chunks of 2000 bytes, with a 20 ms pause after each, take about 20
                        // s. That is far longer than the test needs to switch networks.
                        if (path == "/big.bin") Thread.sleep(20)
                    }
                }
            } catch (e: java.io.IOException) {
            }
            // Also reached after a failed write, since the IOException is caught above and
            // ignored. This means every exchange is closed, even when a client drops the
            // connection mid-body.
            exchange.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    /**
     * Stops with no grace delay, even if a big.bin transfer is still pausing between chunks.
     */
    @After
    fun stop() = server.stop(0)

    private lateinit var main: MainActivity
    private lateinit var browse: BrowseFragment

    /**
     * Valid only after openBrowser has set browse. The !! throws if the browse fragment has no
     * home fragment.
     */
    private fun home() = browse.mHomeFragment!!

    /**
     * Tab 2 is the one whose selection brings up a BrowseFragment with a home view. browse is read
     * from the fragment manager only after that wait, so it is never taken before the fragment
     * exists.
     */
    private fun openBrowser() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectTab(2)
        idleUntil {
            main.supportFragmentManager.fragments.filterIsInstance<BrowseFragment>().firstOrNull()?.mHomeFragment?.view != null
        }
        browse = main.supportFragmentManager.fragments.filterIsInstance<BrowseFragment>().first()
        // A window kept from an earlier run reopens its page.
        if (shadowOf(home().browserWebview()).lastLoadedUrl != null) pageLoads()
    }

    /** Types an address, lets the page load and fires the callbacks a WebView gives a finished page. */
    private fun visit(address: String, resource: String? = null) {
        val search = home().browserFragmentHomeSearchEt()!!
        search.setText(address)
        // IME_ACTION_GO submits the text as the keyboard's Go key would. The home page then
        // decides whether the text is an address or a search.
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        idleUntil { true }
        pageLoads(resource)
    }

    /** Fires what a WebView reports for the page it was last told to load. */
    private fun pageLoads(resource: String? = null) {
        // The callbacks go to the client the fragment installed, in the order a real page gives
        // them: started, then the optional resource, then finished. Both the start and finish
        // callbacks carry the last URL that loadUrl received.
        val web = home().browserWebview()!!
        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
        // A resource URL, such as a playlist, is reported between start and finish, as if the page
        // had fetched it.
        resource?.let { client.onLoadResource(web, it) }
        client.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        // The condition never holds, so this step lasts as long as idleUntil allows. It lets work
        // posted by the page callbacks settle.
        idleUntil { false }
    }

    /**
     * Gathers the text of every shown TextView under view, depth first in child order. EditText
     * and Button are TextViews, so their text counts too, while hidden views are left out.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        else -> emptyList()
    }

    /**
     * Returns the first shown TextView, depth first, whose whole text equals text. A partial match
     * doesn't count, and the result is null if nothing matches.
     */
    private fun findText(view: View, text: String): View? = when (view) {
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        is TextView -> view.takeIf { it.isShown && it.text.toString() == text }
        else -> null
    }

    private fun screenTexts() = texts(main.window.decorView)

    @Test
    fun aFinishedPageIsRecordedInHistoryAndListed() {
        openBrowser()
        visit("$base/page.html")

        // The menu, then the entry behind info_turnoff_hint, brings up the listed pages. The match
        // is on the loopback host in the address, not on the page title.
        main.findViewById<View>(R.id.action_show_menu).performClick()
        main.findViewById<View>(R.id.info_turnoff_hint).performClick()
        idleUntil { screenTexts().any { it.contains("127.0.0.1") } }
        assertTrue(screenTexts().toString(), screenTexts().any { it.contains("127.0.0.1") })
    }

    @Test
    fun wordsThatAreNoAddressAreSearchedWhole() {
        openBrowser()
        visit("tom & jerry")
        val loaded = shadowOf(home().browserWebview()).lastLoadedUrl
        // The space and the ampersand come out percent-encoded as %20 and %26. The whole phrase
        // stays one search term instead of being cut at the &.
        assertTrue(loaded, loaded.endsWith("tom%20%26%20jerry"))
    }

    @Test
    fun anAddedShortcutLoadsItsAddressWhenTapped() {
        openBrowser()
        // The tab reopens the last window's page; the home button shows the shortcuts.
        main.findViewById<View>(R.id.action_flexible_bottom_icon).performClick()
        idleUntil { true }
        pageLoads()
        // linkAdapter puts header rows before its items, so an item's adapter position is its
        // index plus headerCount.
        val adapter = home().linkAdapter!!
        // Scrolling first lets the RecyclerView bind the row. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, which the waits below poll on.
        val cell = { index: Int ->
            home().browserLinkRv()!!.let { it.scrollToPosition(adapter.headerCount + index); it.findViewHolderForAdapterPosition(adapter.headerCount + index) }
        }
        val url = "$base/page.html"

        // The last tile is "+": it asks for the address to keep.
        idleUntil { cell(adapter.itemCount - 1) != null }
        cell(adapter.itemCount - 1)!!.itemView.performClick()
        idleUntil { true }
        // R.id.input takes the address and label2 confirms. Both are looked up on the newest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.input).setText(url)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.label2).performClick()
        // Index in items of the shortcut whose url matches, or -1 until the list updates. cell
        // adds headerCount to it.
        val added = { adapter.items.indexOfFirst { it.item.value.url == url } }
        idleUntil { added() >= 0 && cell(added()) != null }

        cell(added())!!.itemView.performClick()
        idleUntil { shadowOf(home().browserWebview()).lastLoadedUrl == url }
        assertEquals(url, shadowOf(home().browserWebview()).lastLoadedUrl)
    }

    @Test
    fun theStarStoresThePageAndItsEditRenamesIt() {
        openBrowser()
        val url = "$base/page.html"
        visit(url)
        // The browser repository is cast to BookmarkRepository to reach getByUrl and its DAO. The
        // cast throws if the provider returns another type.
        val bookmarks = app.browser.sniffer.DatabaseProvider.provideBrowserRepository(main) as app.browser.repository.BookmarkRepository

        home().addBookmark()!!.performClick()
        idleUntil { runBlocking { bookmarks.getByUrl(url) } != null }
        // The snackbar shown once the bookmark is stored has an action that opens the dialog with
        // the title field.
        idleUntil { main.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action) != null }
        main.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        idleUntil { false }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.input).setText("Renamed")
        dialog.findViewById<View>(R.id.label2).performClick()
        idleUntil { runBlocking { bookmarks.getByUrl(url) }?.title == "Renamed" }

        // Reads every row straight from the DAO. A single row with the new title shows that the
        // edit changed the bookmark instead of adding a second one.
        val rows = runBlocking { bookmarks.source.favorDao.getAll() }.filter { it.url == url }
        assertEquals(listOf("Renamed"), rows.map { it.title })
    }

    @Test
    fun windowsOpenSwitchAndClose() {
        openBrowser()
        val first = "$base/page.html"
        visit(first)
        // Opens the window switcher on each call and waits until its fragment has a view. It
        // returns the first NavScreenFragment in browse's child manager.
        fun windows(): NavScreenFragment {
            main.findViewById<View>(R.id.action_show_tab).performClick()
            idleUntil { browse.childFragmentManager.fragments.any { it is NavScreenFragment && it.view != null } }
            return browse.childFragmentManager.fragments.filterIsInstance<NavScreenFragment>().first()
        }
        // Waits until the list has laid out at least one child, because getChildAt returns null
        // before then.
        fun list(page: NavScreenFragment) = page.view!!.findViewById<RecyclerView>(R.id.recycler_view).also { list -> idleUntil { list.childCount > 0 } }
        // The window count shown on the home page, read as text.
        val count = { home().browserTvNavScreen()!!.text.toString() }

        // second_button adds a window, so the count goes from 1 to 2, and the new window is then
        // sent to other.html.
        windows().view!!.findViewById<View>(R.id.second_button).performClick()
        idleUntil { count() == "2" }
        assertEquals("2", count())
        visit("$base/other.html")

        // Child 0 is the window that holds the first page. Tapping it switches back, so the web
        // view's last URL returns to first.
        list(windows()).getChildAt(0).performClick()
        idleUntil { shadowOf(home().browserWebview()).lastLoadedUrl == first }
        assertEquals(first, shadowOf(home().browserWebview()).lastLoadedUrl)

        // first_image2 in the second row closes that window, and the count drops back to 1.
        list(windows()).getChildAt(1).findViewById<View>(R.id.first_image2).performClick()
        idleUntil { count() == "1" }
        assertEquals("1", count())
    }

    /** A WebView that reports a loaded page as a real one does: progress 100 once it finished. */
    @Implements(WebView::class)
    class LoadedWebView : ShadowWebView() {
        /**
         * Always returns 100, so any check of the web view's progress sees a finished page.
         */
        @Implementation
        protected fun getProgress() = 100
    }

    /** Visits a page that plays a playlist and opens the sheet of the videos the sniffer found. */
    private fun openSniffSheet(): View {
        openBrowser()
        // The page is loaded with master.m3u8 reported as a resource it fetched.
        visit("$base/page.html", "$base/master.m3u8")
        // The page's source never arrives here, so the sniffer shows what it found after 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        // action_video_observer opens a first dialog, and its button opens the sheet. The sheet is
        // the newest dialog after that, returned as its decor view so its rows can be searched by
        // text.
        main.findViewById<View>(R.id.action_video_observer).performClick()
        idleUntil { false }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button).performClick()
        idleUntil { false }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** The sheet's row of the video shown as [name]. */
    private fun sniffedRow(sheet: View, name: String): View {
        // Climbs from the matched TextView to the direct child of the RecyclerView, which is the
        // row that takes clicks. The !! throws if no shown text equals name.
        var row = findText(sheet, name)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** Chooses [row] and downloads it; gives the task stored under a name that starts [prefix]. */
    private fun download(sheet: View, row: View, prefix: String): TaskEntity? {
        // Registers 100,000 total, free and available blocks for the storage root. A free space
        // check then sees room for the download.
        ShadowStatFs.registerStats(StorageHelper.getStorageRoot(), 100_000, 100_000, 100_000)
        row.performClick()
        findText(sheet, main.getString(R.string.download))!!.performClick()
        // The trailing % makes the file name a prefix pattern, so master matches master.mp4. The
        // first match is returned, or null while none is stored.
        val task = { runBlocking { TaskRepository.dao.findByFileName("$prefix%") }?.firstOrNull() }
        idleUntil { task() != null }
        return task()
    }

    @Test
    @Config(shadows = [LoadedWebView::class])
    fun aSniffedPlaylistShowsTheSizeOfItsSegments() {
        val sheet = openSniffSheet()
        // 3000 bytes is seg0 plus seg1, formatted the way Android formats file sizes for main's
        // locale.
        val expected = Formatter.formatFileSize(main, 3000)
        idleUntil { expected in texts(sheet) }
        assertTrue(texts(sheet).toString(), expected in texts(sheet))

        // Chosen and downloaded, the task is named for the merged video, not for its playlist.
        assertEquals("master.mp4", download(sheet, sniffedRow(sheet, "master.mp4"), "master")?.fileName)
    }

    @Test
    @Config(shadows = [LoadedWebView::class])
    fun aSniffedVideoRenamedInTheSheetDownloadsUnderTheNewName() {
        val sheet = openSniffSheet()
        idleUntil { findText(sheet, "master.mp4") != null }
        val row = sniffedRow(sheet, "master.mp4")

        // background_image on the row opens a rename dialog. Its field shows the name without
        // .mp4, which is why findText looks for master.
        row.findViewById<View>(R.id.background_image).performClick()
        idleUntil { false }
        val rename = ShadowDialog.getLatestDialog().window!!.decorView
        (findText(rename, "master") as EditText).setText("holiday")
        // After OK, the row keeps the new base name and the stored task becomes holiday.mp4, with
        // the extension kept.
        findText(rename, main.getString(R.string.ok))!!.performClick()
        idleUntil { false }

        assertEquals("holiday.mp4", download(sheet, row, "holiday")?.fileName)
    }

    @Test
    fun aPlayerPagesVariantIsNamedByItsHeight() = runBlocking {
        // A minimal player page: a setVideoHLS call inside a script, naming the variants playlist
        // on the loopback server.
        val page = "<div class=\"video-player-bg\"><script>new HTML5Player();\nhtml5player.setVideoHLS('$base/variants.m3u8');\n</script></div>"

        // The parsed result has one resource. single() fails the test if there are none or more
        // than one.
        val videos = XnxxParseStrategy().parseVideo("$base/page.html", page)!!.resources.values.single().videos

        // The variant's RESOLUTION of 1280x720 gives the height 720, so the quality is 720p rather
        // than its NAME attribute, hd.
        assertEquals(listOf("720p"), videos.map { it.quality })
    }

    @Test
    fun movingToMobileDataPausesAWifiOnlyDownload() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Builds capabilities for one transport, with the internet and validated capabilities. It
        // sets them on the active network and passes them to every registered callback, as a real
        // network change would.
        fun network(transport: Int) = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(transport)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, it)
            shadowOf(connectivity).networkCallbacks.forEach { callback -> callback.onCapabilitiesChanged(connectivity.activeNetwork!!, it) }
        }
        // The manager lives as long as the process; a new one follows this test's network service.
        DownloadManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Wi-Fi is in place before the manager and the activity start, so the download begins on
        // Wi-Fi.
        network(NetworkCapabilities.TRANSPORT_WIFI)
        ShadowStatFs.registerStats(StorageHelper.getStorageRoot(), 100_000, 100_000, 100_000)
        openBrowser()
        // In this test, the toggle reached from the transfer tab through second_icon3 is what
        // limits downloads to Wi-Fi.
        main.findViewById<View>(R.id.action_show_tab_main_transfer).performClick()
        idleUntil { main.findViewById<View>(R.id.second_icon3)?.isShown == true }
        main.findViewById<View>(R.id.second_icon3).performClick()
        idleUntil { main.findViewById<View>(R.id.toggle)?.isShown == true }
        main.findViewById<View>(R.id.toggle).performClick()

        // The task points at the slow big.bin and saves into a fresh temporary directory.
        val task = runBlocking { TaskEntity.createTask("$base/big.bin", createTempDirectory().toFile().path, "big.bin", status = 1) }
        runBlocking { DownloadManager.startTask(task.taskId) }
        // The network changes only once the engine is running the task, so the change hits a
        // transfer in progress. big.bin's slow writing keeps it running long enough.
        idleUntil { DownloadManager.getInstance().engine?.isActive(task.taskId) == true }
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        // The stored status is then polled until the manager has reacted to the switch to
        // cellular.
        idleUntil { runBlocking { TaskRepository.getTaskById(task.taskId) }?.status == 7 }

        assertEquals(7, runBlocking { TaskRepository.getTaskById(task.taskId) }?.status)
    }
}
