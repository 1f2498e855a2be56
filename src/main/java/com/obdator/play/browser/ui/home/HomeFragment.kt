/*
 * Runs the browser home screen: a grid of saved shortcut links in front of a WebView, a search and
 * address field with a selectable search engine, a toolbar that slides away on scroll, a popup
 * menu, a shortcut edit mode, and the entry points for image and sniffed-video downloads.
 * onViewCreated calls initViewBefore, initView and initViewPost in that order; initView sets up
 * the WebView and the search field and loads mUrl, and initViewPost wires scrolling, the link grid
 * and the click listeners that all route to onClick. Database, icon and download work is launched
 * on Dispatchers.IO and handed back to the UI through helper coroutines or the Main dispatcher.
 */
package com.obdator.play.browser.ui.home

import com.obdator.play.browser.ui.home.checkReqShortcutIcon as loadShortcutIcon
import app.stats.model.IconHolder
import app.browser.home.bookmark.SnifferDownloader
import app.browser.home.bookmark.AddLinkLambda
import app.browser.home.bookmark.AddToShortcutCoroutine
import app.browser.home.bookmark.ClearSelectionTask
import app.browser.home.bookmark.ShortcutRenamer
import app.browser.home.bookmark.EditShortcutSaver
import app.browser.repository.IconRepository
import app.browser.repository.LinkRepository
import app.browser.sniffer.DatabaseProvider
import app.toast.LogUtils

import app.util.file.CoroutineUtils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Patterns
import android.view.ContextMenu
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.player.ui.SelectableItem
import app.stats.model.LinkEntity
import app.stats.model.PageInfo
import app.browser.downloader.core.DownloadManager
import app.browser.data.navscreen.TaskEntity
import app.download.core.util.ContentLengthUtil
import app.ui.common.CheckableItem
import app.prefs.DownloadPreferences
import app.browser.search.SearchEngineSelectionListener
import app.browser.search.SearchEnginePopup
import app.search.engines.DuckDuckGoEngine
import app.search.engines.GoogleEngine
import app.search.engines.QwantEngine
import app.browser.video.SniffedVideo
import app.browser.dialog.InputDialog
import app.browser.dialog.ConfirmDialog
import app.browser.dialog.DisclaimerDialog
import app.browser.dialog.DownloadGuideDialog
import app.browser.dialog.TwoInputDialog
import app.browser.sniffer.BrowserDownloadListener
import app.browser.utils.icon.DomainCategories
import app.browser.utils.icon.StorageHelper
import app.browser.utils.icon.UrlUtils
import app.analytics.EventTracker
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.browser.BrowseFragment
import com.obdator.play.browser.data.BookmarkEntity
import com.obdator.play.browser.downloader.core.viewmodel.TaskViewModel
import com.obdator.play.browser.search.SearchEngineAdapter
import com.obdator.play.browser.ui.bookmarks.BookmarkFragment
import com.obdator.play.browser.ui.dialog.SniffVideoDialog
import com.obdator.play.browser.ui.download.DownloadMgrFragment
import com.obdator.play.browser.ui.history.WebHistoryFragment
import com.obdator.play.browser.ui.link.LinkAdapter
import com.obdator.play.browser.ui.link.LinkItemDecoration
import com.obdator.play.browser.ui.navscreen.NavScreenFragment
import com.obdator.play.browser.ui.viewmodel.LinkViewModel
import com.obdator.play.browser.views.ScrollWebView
import com.obdator.play.browser.views.WrapRecyclerAdapter
import com.obdator.play.databinding.BrowserDialogCornerRadiusBinding
import com.obdator.play.databinding.BrowserFragmentHomeBinding
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class HomeFragment : HomeFragmentParent<BrowserFragmentHomeBinding>(), View.OnClickListener {

    companion object {
        /**
         * Tag value that initViewBefore puts on the first child of the binding root.
         */
        const val IGNORE = "ignore"
        /**
         * Computed once when the companion is initialised. It bounds the toolbar's translationY to
         * -TOOLBAR_HEIGHT..0 and the guideline's guideBegin to 0..TOOLBAR_HEIGHT, so the two move
         * in step.
         */
        private val TOOLBAR_HEIGHT = CoroutineUtils.dp(56)
        private const val TAG = "HomeFragment"
    }

    /**
     * 0 until the first updateEngineState call, 1 while the search field has focus, 2 otherwise;
     * the footer_transfer branch of onClick reads it to choose between clearing the text and
     * reloading.
     */
    private var searchState = 0
    /**
     * When true, initView and updateWeb(true) show the web wrapper with the WebView hidden instead
     * of the link grid. Going back in onClick and updateWeb(false) reset it to false.
     */
    var mNeedRestoreNav = false

    val linkViewModel: LinkViewModel by activityViewModels()

    /**
     * Created only once in initViewPost and kept across view recreation, so item callbacks always
     * reach this fragment. Other classes can read it but cannot replace it.
     */
    var linkAdapter: LinkAdapter? = null
        private set
    private var linkItemDecoration: LinkItemDecoration? = null
    /**
     * Saved from the WebView in onPause and loaded again by initView, so a recreated view reopens
     * the last page. about:blank stands for the home state.
     */
    var mUrl: String = "about:blank"
    private var mSearchEnginePopup: SearchEnginePopup? = null
    /**
     * Pair of page URL and favicon recorded by setWebIcon. updateEngineState restores the icon and
     * URL text from it only when the URL still equals the WebView's current URL.
     */
    private var lastFavicon: Pair<String?, Bitmap?>? = null

    private val tasksViewModel: TaskViewModel by activityViewModels()

    /**
     * Key that onDetach removes from the download task repository's observers. It stays -1 until
     * another method sets it.
     */
    var observerTaskId = -1L

    /**
     * Built on first access, which is in sniffer(). That needs requireContext() and
     * viewLifecycleOwner, so it must not be touched before the view exists.
     */
    private val sniffVideoDialog by lazy {
        SniffVideoDialog(requireContext(), viewLifecycleOwner)
    }

    /**
     * Gates the "download started" snackbar that progress(0) shows. The flag is read here, and its
     * atomic type allows it to be toggled from another thread.
     */
    var canShowDownloadSnake = AtomicBoolean(true)

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Long presses on the WebView arrive here because initView registers it for a context
        // menu; handleLongClick then shows the image-save dialog if the press hit an image.
        handleLongClick()
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility", "JavascriptInterface")
    fun initView() {
        // Restoring a nav screen: the wrapper stays visible but both the grid and the WebView are
        // hidden until loading starts.
        if (mNeedRestoreNav) {
            browserLinkRv()?.visibility = View.GONE
            browserFragmentHomeWebWrapper()?.visibility = View.VISIBLE
            browserWebview()?.visibility = View.GONE
        }

        browserFragmentHomeSearchEt()?.also {
            // Both GO and DONE submit the trimmed text and consume the event. Any other IME action
            // returns false so the default handling still runs.
            it.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    searchOrLoad(it.text.trim().toString())
                    true
                } else {
                    false
                }
            }
            // Focus decides the search-bar layout and what the close button does; see
            // updateEngineState.
            it.setOnFocusChangeListener { _, hasFocus ->
                updateEngineState(hasFocus)
            }
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // The close button shows only when the text has non-blank content, so typing only
                // spaces keeps it hidden. The binding check skips updates after the view is gone.
                override fun afterTextChanged(s: Editable?) {
                    binding?.let {
                        if (s == null) return@let
                        if (TextUtils.getTrimmedLength(s) > 0) {
                            browserFragmentHomeClose()?.visibility = View.VISIBLE
                        } else {
                            browserFragmentHomeClose()?.visibility = View.GONE
                        }
                    }
                }
            })
        }

        activity?.let {
            // Every engine chosen in the popup updates the engine icon and logs the engine's
            // toString() as an event.
            mSearchEnginePopup = SearchEnginePopup(it, null) { engine ->
                browserFragmentHomeEngineIv()?.setImageResource(engine.iconRes)
                EventTracker.trackEvent(
                    "browser_searchengine_change", mapOf(
                        "type" to engine.toString()
                    )
                )
            }
        }
        // Shows the popup's current engine icon straight away, before the user opens the popup.
        mSearchEnginePopup?.let {
            browserFragmentHomeEngineIv()?.setImageResource(it.selectedEngine.iconRes)
        }

        // JavaScript and DOM storage are on, pages get a wide viewport and pinch zoom without
        // on-screen zoom buttons, the user agent comes from DatabaseProvider, and mixed HTTP/HTTPS
        // content is loaded in compatibility mode.
        browserWebview()?.settings?.let {
            it.javaScriptEnabled = true
            it.domStorageEnabled = true
            it.useWideViewPort = true
            it.builtInZoomControls = true
            it.displayZoomControls = false
            it.setSupportZoom(true)
            it.loadWithOverviewMode = true
            it.userAgentString = DatabaseProvider.userAgentConfig.userAgent
            it.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // Page-triggered downloads go to BrowserDownloadListener, which reports back through
        // progress, success and waitForWifi on this fragment.
        context?.let {
            browserWebview()?.let { webView ->
                webView.setDownloadListener(
                    BrowserDownloadListener(
                        it,
                        tasksViewModel,
                        ::progress,
                        ::success,
                        ::waitForWifi
                    )
                )
                webView.setWebChromeClient(webChromeClient() as WebChromeClient)
                webView.setWebViewClient(webClient() as WebViewClient)
                // The same web client object is also exposed to page JavaScript under the name
                // java_obj, so scripts can call its JavaScript-interface methods.
                webView.addJavascriptInterface(webClient() as WebViewClient, "java_obj")
            }
        }

        // Loads the saved or default URL, then forces the unfocused state, which sets searchState
        // to 2 and the close button to the refresh icon.
        loadUrl(mUrl)
        updateEngineState(false)

        browserWebview()?.let {
            // Without this registration, onCreateContextMenu and the image long-press dialog would
            // never fire.
            registerForContextMenu(it)
        }
    }

    /**
     * Switches the search bar between editing (state 1, engine picker shown, exit button hidden,
     * search icon, cancel button) and idle (state 2, refresh button). In idle, the exit button
     * shows whenever the URL is not about:blank, including a null URL.
     */
    private fun updateEngineState(hasFocus: Boolean) {
        val res = if (hasFocus) {
            searchState = 1
            browserFragmentHomeActionExit()?.visibility = View.GONE
            browserFragmentHomeEngine()?.visibility = View.VISIBLE
            toolbarSearchImageviewFavicon()?.setImageResource(R.drawable.ic_search_ken)
            R.drawable.ic_cancel
        } else {
            searchState = 2
            val url = browserWebview()?.url
            if (url != "about:blank") {
                browserFragmentHomeActionExit()?.visibility = View.VISIBLE
            }
            browserFragmentHomeEngine()?.visibility = View.GONE

            // The saved favicon and URL come back only for the page they were taken from; a null
            // bitmap falls back to the search icon.
            lastFavicon?.takeIf { it.first != null && it.first == browserWebview()?.url }?.let {
                if (it.second == null) {
                    toolbarSearchImageviewFavicon()?.setImageResource(R.drawable.ic_search_ken)
                } else {
                    toolbarSearchImageviewFavicon()?.setImageBitmap(it.second)
                }
                browserFragmentHomeSearchEt()?.setText(it.first)
            }
            R.drawable.ic_refresh
        }
        browserFragmentHomeClose()?.setImageResource(res)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initViewPost() {
        // Makes the toolbar follow page scrolling and snap fully open or closed when scrolling
        // stops.
        browserWebview()?.setOnScrollListener(object : ScrollWebView.ScrollListener {
            override fun onScrolled(dy: Float) {
                val offset = browserFragmentHomeToolbar()?.translationY ?: 0f
                // Only moves while the toolbar is within its range. The new offset is clamped:
                // with TOOLBAR_HEIGHT 168, offset -100 and dy 30 give -130, while dy 100 would
                // give -200 and clamp to -168.
                if (offset in -TOOLBAR_HEIGHT.toFloat()..0f) {
                    val draw = offset - dy
                    browserFragmentHomeToolbar()?.translationY =
                        if (draw < -TOOLBAR_HEIGHT.toFloat()) {
                            -TOOLBAR_HEIGHT.toFloat()
                        } else if (draw > 0f) {
                            0f
                        } else {
                            draw
                        }
                    (browserHomeGuideLine()?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        // The guideline moves by the same dy and is clamped to 0..TOOLBAR_HEIGHT,
                        // so content below the toolbar follows it; guideBegin 68 with dy 30
                        // becomes 38.
                        var guideLine = (it.guideBegin - dy).toInt()
                        if (guideLine > TOOLBAR_HEIGHT) {
                            guideLine = TOOLBAR_HEIGHT
                        } else if (guideLine < 0) {
                            guideLine = 0
                        }
                        it.guideBegin = guideLine
                        browserHomeGuideLine()?.layoutParams = it
                    }
                }
                // Scrolling with an empty search field drops focus and the keyboard and puts the
                // current page URL back as text, except on about:blank.
                browserFragmentHomeSearchEt()?.also {
                    if (it.text.isNullOrEmpty()) {
                        CoroutineUtils.hideKeyboard(context, it)
                        it.clearFocus()
                        browserWebview()?.url?.let { url ->
                            if (url != "about:blank") {
                                it.setText(url)
                            }
                        }
                    }
                }
            }

            override fun onScrollEnd() {
                val offset = browserFragmentHomeToolbar()?.translationY ?: 0f
                // Snaps to whichever end is nearer: with TOOLBAR_HEIGHT 168 the midpoint is -84,
                // so offset -80 shows the toolbar and -90 hides it.
                if (offset > -TOOLBAR_HEIGHT.toFloat() / 2) {
                    showOrHideToolbarAnim(true)
                } else {
                    showOrHideToolbarAnim(false)
                }
                browserFragmentHomeSearchEt()?.clearFocus()
            }
        })

        // While the search field has focus, the first touch on the grid only clears and unfocuses
        // the field and hides the keyboard. The touch is consumed so no link opens.
        browserLinkRv()?.also { rv ->
            rv.setOnTouchListener { _, _ ->
                browserFragmentHomeSearchEt()?.also {
                    if (it.isFocused) {
                        it.setText("")
                        it.clearFocus()
                        CoroutineUtils.hideKeyboard(rv.context, it)
                        return@setOnTouchListener true
                    }
                }
                false
            }

            // The first lambda handles taps, the second handles long presses by entering edit mode
            // before running the same itemClick. The third asks the parent BrowseFragment for a
            // screenshot only while the web wrapper has no tag.
            if (linkAdapter == null) {
                linkAdapter = LinkAdapter(
                    mGlideRequestManager,
                    ResourcesCompat.getColor(rv.resources, R.color.browser_link_title, null),
                    ResourcesCompat.getColor(rv.resources, R.color.browser_link_url, null),
                    true,
                    { item, type ->
                        binding?.let { itemClick(it, item, type) }
                        browserFragmentHomeSearchEt()?.clearFocus()
                    },
                    { item, type ->
                        binding?.let {
                            toEditMode(it)
                            itemClick(it, item, type)
                        }
                        browserFragmentHomeSearchEt()?.clearFocus()
                    },
                    {
                        if (browserFragmentHomeWebWrapper()?.tag == null) {
                            (parentFragment as? BrowseFragment)?.snapScreen()
                        }
                    }
                )
            }
            // Every layout core brings its own grid, so each one gets a layout manager.
            rv.layoutManager = GridLayoutManager(rv.context, 4, GridLayoutManager.VERTICAL, false)

            linkAdapter?.initPending = true
            rv.adapter = linkAdapter

            // The decoration is removed before it is added because initViewPost can run again for
            // a new view; adding alone would stack duplicate decorations on the same RecyclerView.
            if (linkItemDecoration == null) {
                linkItemDecoration = LinkItemDecoration(linkAdapter!!)
            }
            rv.removeItemDecoration(linkItemDecoration!!)
            rv.addItemDecoration(linkItemDecoration!!)

            //  下载引导
            val sharedPreferences = AnyPlayApplication.appContext
                .getSharedPreferences("NetworkPreferences", Context.MODE_PRIVATE)

            // The guide header is added only while the downloadGuide preference is true. Finishing
            // the guide dialog sets it false and removes the header.
            val preferences = DownloadPreferences(sharedPreferences)
            if (preferences.downloadGuide) {
                LogUtils.logDebug(TAG, "downloadGuide = true")
                LayoutInflater.from(rv.context).inflate(R.layout.browser_recycler_item_self_defined, null)?.let {
                    it as Button
                }?.let { button ->
                    button.setOnClickListener {
                        EventTracker.trackEvent("browser_download_guide_click")

                        val dialog = DownloadGuideDialog(it.context, R.style.DownloadGuideDialog)
                        // Once the guide finishes, the preference is cleared, headerCount returns
                        // to 0, and the button is removed from the wrapping adapter's headers if
                        // it is still there.
                        dialog.onFinished = {
                            preferences.downloadGuide = false

                            linkAdapter!!.headerCount = 0
                            rv.wrapAdapter?.let { adapter ->
                                val index = adapter.headerViews.indexOfValue(button)
                                if (index >= 0) {
                                    adapter.headerViews.removeAt(index)
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                        dialog.show()
                    }
                    // headerCount tells LinkAdapter one header sits in front of its items. The
                    // indexOfValue check keeps the same button from being registered twice.
                    linkAdapter!!.headerCount = 1
                    rv.wrapAdapter?.let { adapter ->
                        if (adapter.headerViews.indexOfValue(button) < 0) {
                            // baseViewType++ gives the header a view type no other header uses.
                            adapter.headerViews.put(WrapRecyclerAdapter.baseViewType++, button)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            // Links are read on IO, and each valid URL's host is looked up in the icon cache. A
            // lookup that throws gives a null icon instead of aborting the whole list; an empty or
            // null result from the DAO produces an empty list.
            launch(Dispatchers.IO) {
                val links = LinkRepository.getInstance(requireContext()).source.linkDao.getAll()
                val pages = links?.map { link ->
                    // 有效链接才去查询缓存的图标
                    val icon = try {
                        if (UrlUtils.isValidUrl(link.url)) {
                            val host = UrlUtils.extractHost(link.url)
                            IconRepository.getInstance(requireContext()).getByDomain(host)?.icon
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                    IconHolder(link, icon)
                } ?: emptyList()
                // The grid is filled on Main first, so links show at once even without icons.
                withContext(Dispatchers.Main) {
                    updateLinkListCoroutine(this@HomeFragment, pages)
                }
                // Then each link still missing an icon gets a network icon request through
                // checkReqShortcutIcon.
                pages.forEach {
                    if (it.icon.isNullOrEmpty()) {
                        checkReqShortcutIcon(it.value.url)
                    }
                }
            }
        }

        // Starts outside edit mode, and every clickable control in the layout uses this fragment
        // as its listener, so all taps go through onClick.
        binding?.let { exitEditMode(it) }
        ivClose()?.setOnClickListener(this@HomeFragment)
        tvSelectAll()?.setOnClickListener(this@HomeFragment)
        editTv()?.setOnClickListener(this@HomeFragment)
        deleteTv()?.setOnClickListener(this@HomeFragment)
        addBookmark()?.setOnClickListener(this@HomeFragment)
        browserFragmentHomeBack()?.setOnClickListener(this@HomeFragment)
        browserFragmentHomeForward()?.setOnClickListener(this@HomeFragment)
        browserFragmentHomeHome()?.setOnClickListener(this@HomeFragment)
        browserFragmentHomeNavScreen()?.setOnClickListener(this@HomeFragment)
        browserFragmentHomeMenu()?.setOnClickListener(this@HomeFragment)
        browserFragmentHomeClose()?.setOnClickListener(this@HomeFragment)
        browserFragmentHomeSniffer()?.setOnClickListener(this@HomeFragment)
        browserFragmentHomeActionExit()?.setOnClickListener(this@HomeFragment)
        browserFragmentHomeEngine()?.setOnClickListener(this@HomeFragment)
        downloadMgr()?.setOnClickListener(this@HomeFragment)
        menuMask()?.setOnClickListener(this@HomeFragment)
        menuBookmarks()?.setOnClickListener(this@HomeFragment)
        menuHistory()?.setOnClickListener(this@HomeFragment)
        menuAddToShortcut()?.setOnClickListener(this@HomeFragment)

        // Brings the sniffer button and progress bar in line with the web client's current state
        // when the view is rebuilt.
        showSniffer(webClient()?.hasSniffed() == true, webClient()?.state ?: 0)
        updateProgressBar(browserWebview()?.progress ?: 0)
    }

    /**
     * Closes the popup menu by running the mask's click listener, then offers the current page as
     * a shortcut, using the page title or, if there is none, the base domain.
     */
    private fun addToShortcut() {
        menuMask()?.callOnClick()
        val originUrl = browserWebview()?.url ?: return
        val defaultTitle = browserWebview()?.title ?: UrlUtils.getBaseDomain(originUrl)
        val linkEntity = LinkEntity(originUrl, defaultTitle)
        TwoInputDialog(requireActivity(), R.string.shortcut_add_title, linkEntity) { title, url ->
            if (url == null) return@TwoInputDialog
            EventTracker.trackEvent(
                "browser_shortcut_add",
                mapOf(
                    "type" to "using"
                )
            )
            // Only reached when the dialog returned a URL; a null URL means the user cancelled.
            // originUrl is kept apart from the possibly edited url so the save code can see both.
            launch(Dispatchers.IO) {
                AddToShortcutCoroutine(this@HomeFragment, originUrl, url, title, linkEntity, url).execute()
            }
        }.show()
    }

    /**
     * Acts only when the press hit an image or an image link; result.extra then holds the image
     * source passed to downloadPic.
     */
    private fun handleLongClick() {
        val context = context ?: return
        browserWebview()?.also {
            val result = it.hitTestResult
            if (result.type == WebView.HitTestResult.IMAGE_TYPE || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                val containerView = BrowserDialogCornerRadiusBinding.inflate(
                    layoutInflater,
                    null,
                    false
                ).root
                val dialog = Dialog(context)
                dialog.setContentView(containerView)
                dialog.show()
                val window = dialog.window
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                // A tap on the dialog downloads at once if storage permission is held, or after
                // the permission request grants it.
                containerView.setOnClickListener { button ->
                    if (StorageHelper.hasStoragePermission()) {
                        downloadPic(context, result.extra)
                    } else {
                        StorageHelper.requestStoragePermission(context, {
                            downloadPic(context, result.extra)
                        })
                    }
                    // Removing the listener before dismissing means a quick second tap cannot
                    // start a second download.
                    button.setOnClickListener(null)
                    dialog.dismiss()
                }
            }
        }
    }

    //  基本逻辑没有放在onClick中
    private fun editShortcut(binding: BrowserFragmentHomeBinding) {
        // Edits the first selected shortcut, falling back to position 0 when nothing is selected.
        // The cast assumes the adapter holds CheckableItem<IconHolder<LinkEntity>> entries.
        val pos = linkAdapter?.getSelectedPositions()?.firstOrNull() ?: 0
        val selected = (linkAdapter?.items?.get(pos) as CheckableItem<IconHolder<LinkEntity>>?)?.item?.value
        TwoInputDialog(requireActivity(), R.string.shortcut_add_title, selected) { title, url ->
            EventTracker.trackEvent(
                "browser_shortcut_edit",
                mapOf(
                    "result" to (url != null).toString()
                )
            )

            //  界面改动的部分处理
            if (url.isNullOrBlank() || title.isNullOrBlank()) {
                //  编辑完成
                clearSelected(binding)
            } else {
                // A changed URL goes through EditShortcutSaver; the same URL with a new title goes
                // through ShortcutRenamer; if neither changed nothing is saved. In every non-blank
                // case the selection is cleared on Main.
                val context = context ?: return@TwoInputDialog
                //  数据的异步修改部分
                if (selected?.url != url) {
                    launch(Dispatchers.IO) { EditShortcutSaver(selected, context, url, title, this@HomeFragment).run() }
                } else if (selected != null && selected.title != title) {
                    launch(Dispatchers.IO) { ShortcutRenamer(selected, title, url, context).run() }
                }
                launch(Dispatchers.Main) { ClearSelectionTask(this@HomeFragment, binding).run() }
            }
        }.show()
    }

    /**
     * A non-null URL from the input dialog is logged and handed to AddLinkLambda in a coroutine;
     * cancelling does nothing.
     */
    private fun addLink() {
        context?.also { ctx ->
            InputDialog(ctx) { url ->
                if (url != null) {
                    EventTracker.trackEvent(
                        "browser_shortcut_add",
                        mapOf(
                            "type" to "main"
                        )
                    )
                    launch { AddLinkLambda(ctx, url, this@HomeFragment)() }
                }
            }.show()
        }
    }

    /**
     * A null URL ends the coroutine without touching the field.
     */
    override fun updateEditText(url: String?) {
        launch {
            updateEditTextCoroutine(url ?: return@launch, this@HomeFragment)
        }
    }

    /**
     * Animates from the current offset to fully shown (0) or fully hidden (-TOOLBAR_HEIGHT). A
     * duration of 0 jumps at once, as onPageFinish uses.
     */
    private fun showOrHideToolbarAnim(show: Boolean, duration: Long = 200L) {
        val start = browserFragmentHomeToolbar()?.translationY ?: 0f
        ValueAnimator.ofFloat(start, if (show) 0f else -TOOLBAR_HEIGHT.toFloat()).apply {
            this.duration = duration
            this.addUpdateListener {
                val value = it.animatedValue
                if (value is Float) {
                    browserFragmentHomeToolbar()?.translationY = value
                    (browserHomeGuideLine()?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        // The guideline sits at offset + TOOLBAR_HEIGHT: 0 when the toolbar is
                        // hidden at -168, 168 when it is fully shown at 0.
                        it.guideBegin = (value + TOOLBAR_HEIGHT).toInt()
                        browserHomeGuideLine()?.layoutParams = it
                    }
                }
            }
        }.start()
    }

    /**
     * isSelected is the state that a later tap passes to addBookMark.
     */
    fun updateBookmarkIcon(bookmarked: Boolean) {
        LogUtils.logDebug(TAG, "updateBookmarkIcon: $bookmarked")
        addBookmark()?.isSelected = bookmarked
    }

    /**
     * Runs after the toolbar has been laid out so its height is known. It opens the engine popup
     * under the toolbar and fills it with the three engines.
     */
    private fun switchEngine() {
        mSearchEnginePopup?.let { enginePopup ->
            browserFragmentHomeToolbar()?.let { toolbar ->
                toolbar.post {
                    val xOff = CoroutineUtils.dp(12)
                    // Negative 90% of the toolbar height pulls the popup up over the toolbar; a
                    // 150-pixel toolbar gives a yOff of -135.
                    val yOff = -(toolbar.height * 0.9).toInt()
                    if (enginePopup.binding != null) {
                        enginePopup.popup?.also {
                            if (!it.isShowing) {
                                it.elevation = CoroutineUtils.dp(5F)
                                it.showAsDropDown(toolbar, xOff, yOff)
                            }
                        }
                    }
                    val popupActivity = enginePopup.activity
                    enginePopup.binding?.let { popupBinding ->
                        if (enginePopup.adapter == null) {
                            enginePopup.adapter = SearchEngineAdapter(SearchEngineSelectionListener(enginePopup))
                        }
                        popupBinding.recyclerView.layoutManager =
                            LinearLayoutManager(popupActivity, LinearLayoutManager.VERTICAL, false)
                        popupBinding.recyclerView.adapter = enginePopup.adapter
                        enginePopup.adapter?.let { adapter ->
                            val selected = enginePopup.selectedEngine
                            // The list is rebuilt on every open, so the adapter always holds
                            // exactly these three engines in this order.
                            val engines = listOf(GoogleEngine(), DuckDuckGoEngine(), QwantEngine())
                            adapter.items.clear()
                            adapter.items.addAll(engines)
                            adapter.notifyDataSetChanged()
                            // The search starts at index 1: a match on the second or third engine
                            // sets selectedIndex and ends the block. A match on the first engine
                            // leaves selectedIndex at its existing value.
                            for (i in 1 until engines.size) {
                                if (selected.url == engines[i].url) {
                                    adapter.selectedIndex = i
                                    return@post
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the current bookmarked state to saveBookmark, which decides between adding and
     * removing. The title falls back to the base domain as in addToShortcut.
     */
    private fun addBookMark(saved: Boolean) {
        val context = context ?: return
        val url = browserWebview()?.url ?: return
        val title = browserWebview()?.title ?: UrlUtils.getBaseDomain(url)
        val entity = BookmarkEntity(url, title)
        launch(Dispatchers.IO) { saveBookmark(saved, entity, url, context) }
    }

    /**
     * A null URL makes the coroutine return without a request.
     */
    fun checkReqShortcutIcon(url: String?) {
        launch(Dispatchers.IO) {
            loadShortcutIcon(url ?: return@launch)
        }
    }

    /**
     * The WebView is resumed only while a binding exists.
     */
    override fun onResume() {
        LogUtils.logDebug(TAG, "onResume: ")
        super.onResume()
        if (binding != null) {
            browserWebview()?.onResume()
        }
    }

    /**
     * Stores the current URL for initView to reload later, pauses the WebView, and hides the
     * progress bar by reporting 100. onAction on the chrome client runs even with no binding.
     */
    override fun onPause() {
        LogUtils.logDebug(TAG, "onPause: ")
        super.onPause()
        if (binding != null) {
            mUrl = browserWebview()?.url ?: "about:blank"
            browserWebview()?.onPause()
            updateProgressBar(100)
        }
        webChromeClient()?.onAction()
    }

    /**
     * Dispatches on view id. Nothing runs without a binding or a view id.
     */
    override fun onClick(v: View?) {
        val binding = binding ?: return
        val id = v?.id ?: return
        when (id) {
            R.id.empty_state_text -> {
                selectAll(binding)
            }
            R.id.nav_icon -> {
                clearSelected(binding)
            }
            R.id.footer_text -> {
                editShortcut(binding)
            }
            R.id.text -> {
                // Deletion runs on IO through ProcessItems, and only when there is an activity and
                // at least one selected item.
                val selected = linkAdapter?.getSelectedItems()
                val activity = activity
                if (activity != null && !selected.isNullOrEmpty()) {
                    EventTracker.trackEvent("browser_shortcut_delete")
                    launch(Dispatchers.IO) { ProcessItems(selected, activity, this@HomeFragment, binding).process() }
                }
            }
            R.id.action_show_tab_main -> {
                CoroutineUtils.hideKeyboard(context, browserFragmentHomeSearchEt())
                // Passes the button's current selected state so the same button toggles between
                // adding and removing the bookmark.
                addBookMark(addBookmark()?.isSelected ?: false)
            }
            R.id.action_show_tab_main_transfer -> {
                CoroutineUtils.hideKeyboard(context, browserFragmentHomeSearchEt())
                browserFragmentHomeSearchEt()?.clearFocus()
                fragmentParentAction?.add(DownloadMgrFragment.newInstance(), true)
            }
            R.id.action_refresh_ui_image -> {
                EventTracker.trackEvent("browser_exit_click")
                // Loading about:blank returns the screen to its home state.
                loadUrl("about:blank")
            }
            R.id.action_search -> {
                switchEngine()
            }
            R.id.action_back -> {
                EventTracker.trackEvent("browser_backward_click")
                browserWebview()?.let {
                    // mNeedRestoreNav is cleared here so that going back shows a page instead of a
                    // restored nav-screen layout.
                    if (it.canGoBack()) {
                        mNeedRestoreNav = false
                        browserFragmentHomeSearchEt()?.clearFocus()
                        it.goBack()
                    }
                }
            }
            R.id.action_forward -> {
                EventTracker.trackEvent("browser_forward_click")
                browserWebview()?.let {
                    if (it.canGoForward()) {
                        browserFragmentHomeSearchEt()?.clearFocus()
                        it.goForward()
                    }
                }
            }
            R.id.action_flexible_bottom_icon -> {
                EventTracker.trackEvent("browser_home_click")
                loadUrl("about:blank")
            }
            R.id.action_show_tab -> {
                EventTracker.trackEvent("browser_windows_click")
                browserFragmentHomeSearchEt()?.clearFocus()
                CoroutineUtils.hideKeyboard(context, browserFragmentHomeSearchEt())
                // The 180 ms delay lets the keyboard hide before NavScreenFragment is added.
                launch {
                    delay(180)
                    fragmentParentAction?.add(NavScreenFragment(), true)
                }
            }
            R.id.action_show_menu -> {
                EventTracker.trackEvent("browser_menu_click")
                // 点击了menu
                if (popupMenu()?.visibility != View.VISIBLE) {
                    // Opening the menu also shows the mask. Add-to-shortcut appears only when the
                    // WebView is visible on a real page; the early return skips the line that
                    // hides it. If the menu is already visible this branch does nothing.
                    popupMenu()?.visibility = View.VISIBLE
                    menuMask()?.visibility = View.VISIBLE
                    if (browserWebview()?.visibility == View.VISIBLE) {
                        val url = browserWebview()?.url
                        if (!url.isNullOrBlank() && browserWebview()?.url != "about:blank") {
                            menuAddToShortcut()?.visibility = View.VISIBLE
                            return
                        }
                    }
                    menuAddToShortcut()?.visibility = View.GONE
                }
            }
            R.id.info_wallpaper -> {
                // 点击蒙版
                popupMenu()?.visibility = View.GONE
                menuMask()?.visibility = View.GONE
            }
            R.id.info_transfer_hint -> {
                // 点击了书签
                browserFragmentHomeSearchEt()?.clearFocus()
                fragmentParentAction?.add(BookmarkFragment(), true)
                EventTracker.trackEvent("browser_bookmarks_pv")

                menuMask()?.callOnClick()
            }
            R.id.info_turnoff_hint -> {
                // 点击了浏览记录
                EventTracker.trackEvent("browser_history_click")
                browserFragmentHomeSearchEt()?.clearFocus()
                fragmentParentAction?.add(WebHistoryFragment(), true)
                menuMask()?.callOnClick()
            }
            R.id.info_text -> {
                // 点击的添加到快捷方式
                addToShortcut()
            }
            R.id.footer_transfer -> {
                // In state 0, before updateEngineState first runs, a tap does nothing.
                when (searchState) {
                    // 1 为编辑状态 点击这个按钮等于清掉输入框
                    // 2 为非编辑状态 点击这个按钮就是刷新
                    1 -> {
                        browserFragmentHomeSearchEt()?.text?.clear()
                    }
                    2 -> {
                        val url = browserWebview()?.url
                        LogUtils.logDebug(TAG, "onClick: $url")
                        if (url == null) {
                            //  重来
                            browserWebview()?.reload()
                        } else {
                            // Reloads through loadUrl with preload set to true instead of calling
                            // WebView.reload, which is used only when the URL is null.
                            loadUrl(url, true)
                        }
                    }
                }
            }
            R.id.action_video_observer -> {
                // Sniffing starts at once if storage permission is held, otherwise after the
                // permission request grants it.
                if (StorageHelper.hasStoragePermission()) {
                    sniffer()
                } else {
                    StorageHelper.requestStoragePermission(requireActivity(), {
                        sniffer()
                    })
                }
            }
        }
    }

    /**
     * Logs the site category for the current page, then shows the sniffed media. A blank URL
     * counts as category "other" and not streaming.
     */
    private fun sniffer() {
        webClient()?.let { webClient ->
            val url = browserWebview()?.url
            val state = webClient.state

            val category: String
            val whiteList: Boolean
            if (url.isNullOrBlank()) {
                category = "other"
                whiteList = false
            } else {
                val domain = UrlUtils.extractHost(url)
                category = DomainCategories.getCategory(domain)
                whiteList = DomainCategories.isStreamingSite(domain)
            }
            // Web client state 3 is reported as "illegal"; every other state is "available".
            val status = if (state == 3) {
                "illegal"
            } else {
                "available"
            }
            EventTracker.trackEvent("browser_download_resource_click", mapOf(
                "status" to status,
                "type" to category,
                "banlist" to whiteList.toString()
            ))

            val dialog = sniffVideoDialog
            val media = webClient.media
            val mediaState = webClient.state
            // The dialog calls this with the videos the user picked. The category is worked out
            // again from the URL at that moment, because the page may have changed while the
            // dialog was open.
            val downloadClick: (List<SniffedVideo>) -> Unit = { selectData ->
                val webUrl = browserWebview()?.url
                val webCategory = if (webUrl.isNullOrBlank()) {
                    "other"
                } else {
                    DomainCategories.getCategory(UrlUtils.extractHost(webUrl))
                }
                EventTracker.trackEvent("browser_download_video_click", mapOf(
                    "type" to webCategory
                ))
                launch(Dispatchers.IO) { SnifferDownloader(selectData, this@HomeFragment).run() }
            }
            // While the preference asks for it, the disclaimer is shown first and the results
            // appear only after it is accepted.
            if (dialog.preferences.showDownloadDisclaimerDialog) {
                DisclaimerDialog(dialog.context) {
                    dialog.showSniffResult(media, mediaState, downloadClick)
                }.show()
            } else {
                dialog.showSniffResult(media, mediaState, downloadClick)
            }
        }
    }

    /**
     * Download progress callback. It does nothing while a DownloadMgrFragment is already open;
     * otherwise progress 0 shows a snackbar linking to the manager when allowed, and every value
     * goes to the progress bar.
     */
    fun progress(p: Int) {
        val f = fragmentParentAction?.getFragment(DownloadMgrFragment::class.java)
        if (f != null) return

        if (p == 0 && canShowDownloadSnake.get()) {
            CoroutineUtils.showToast(R.string.browser_download_start, R.string.look_at) {
                fragmentParentAction?.add(DownloadMgrFragment.newInstance(), true)
            }
        }
        updateProgressBar(p)
    }

    /**
     * Picks the audio or video success message and offers a link to the download manager, unless
     * the manager is already showing.
     */
    fun success(isAudio: Boolean) {
        val f = fragmentParentAction?.getFragment(DownloadMgrFragment::class.java)
        if (f != null) return
        CoroutineUtils.showToast(if (isAudio) R.string.download_success else R.string.download_video_success, R.string.look_at) {
            fragmentParentAction?.add(DownloadMgrFragment.newInstance(), true)
        }
    }

    /**
     * Shows or hides the sniffer button. State 3 uses the black tint and icon, every other state
     * the red ones.
     */
    override fun showSniffer(isSnifferShow: Boolean, state: Int) {
        browserFragmentHomeSniffer()?.apply {
            visibility = if (isSnifferShow) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (state == 3) {
                backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.text_black)
                setImageResource(R.drawable.ic_sniffer_black)
            } else {
                backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.primary_red)
                setImageResource(R.drawable.ic_sniffer_normal)
            }
        }
    }

    /**
     * Accepts asset, file, about, HTTP(S), JavaScript and content URLs, plus any string containing
     * "data"; anything else, or an empty source, gets a toast instead of a download.
     */
    private fun downloadPic(context: Context, image: String?) {
        if (!image.isNullOrEmpty() && (URLUtil.isAssetUrl(image) || image.contains("data") || URLUtil.isFileUrl(image) || URLUtil.isAboutUrl(image) || URLUtil.isHttpUrl(image) || URLUtil.isHttpsUrl(image) || URLUtil.isJavaScriptUrl(image) || URLUtil.isContentUrl(image))) {
            EventTracker.trackEvent("browser_download_click")
            download(context, image)
        } else {
            CoroutineUtils.showToast(R.string.unable_to_download_image_type)
        }
    }

    /**
     * The actual fetch runs in downloadCoroutine2 on IO.
     */
    private fun download(context: Context, url: String) {
        launch(Dispatchers.IO) {
            downloadCoroutine2(url, this@HomeFragment, context)
        }
    }

    /**
     * fileType 11 is logged as image and 12 as video. onlywifi is the opposite of useMobileData.
     */
    suspend fun download(task: TaskEntity, useMobileData: Boolean) {
        val type = when (task.fileType) {
            11 -> "image"
            12 -> "video"
            else -> "other"
        }
        EventTracker.trackEvent(
            "browser_download_click", mapOf(
                "type" to type,
                "size" to task.total.toString(),
                "onlywifi" to (!useMobileData).toString()
            )
        )
        LogUtils.logDebug(TAG, "download: ")
        // The status is set before progress(0) runs on Main, and the task is then observed on IO
        // inside that Main context.
        task.status = 1
        withContext(Dispatchers.Main) {
            progress(0)
            withContext(Dispatchers.IO) {
                observeDownloadCoroutine(this@HomeFragment, task)
            }
        }
    }

    /**
     * Builds a download task for a sniffed video, saved in an AnyPlay folder.
     */
    suspend fun downloadVideo(context: Context, downloadVideo: SniffedVideo) {
        // Uses public Downloads when external storage is mounted, otherwise the app's external
        // files folder, or internal files when that is null.
        val directory = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else {
            AnyPlayApplication.appContext.getExternalFilesDir(null)
                ?: AnyPlayApplication.appContext.filesDir
        }
        val file = File(directory, "AnyPlay")
        if (!file.exists()) {
            file.mkdirs()
        }

        // 缩略图转成 Base64 保存到任务中
        val bitmap = downloadVideo.thumbnail.value
        var thumbnail: String? = null
        // Without a thumbnail bitmap, an empty string is stored in the task.
        if (bitmap != null) {
            var stream: ByteArrayOutputStream? = null
            try {
                stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.flush()
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // data, and closing it again in finally is harmless.
                stream.close()
                thumbnail = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (stream != null) {
                    try {
                        stream.flush()
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // File type 12 is the value download(task) reports as "video".
        val task = TaskEntity.createTask(
            downloadVideo.url,
            file.absolutePath,
            downloadVideo.name,
            12,
            7,
            0,
            10,
            downloadVideo.thumbnailUrl,
            thumbnail ?: ""
        )
        // A known size is used as is; otherwise the content length is fetched, and a failed fetch
        // becomes -1.
        val size: Long = downloadVideo.size.value ?: try {
            ContentLengthUtil.getContentLength(downloadVideo.url)
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
        task.total = size
        // A size of 0 still downloads; only -1 gives the "unable to download" toast.
        if (size > -1L) {
            launch {
                downloadVideoCoroutine(context, this@HomeFragment, size, task)
            }
        } else {
            CoroutineUtils.showToast(R.string.unable_to_download_image_type)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BrowserFragmentHomeBinding {
        return BrowserFragmentHomeBinding.inflate(inflater, container, false)
    }

    /**
     * The live link list replaces the adapter's items, each wrapped as a SelectableItem, whenever
     * it changes during this view's lifetime. The init calls then run in order, and the parent's
     * nav screen and the window count are brought up to date.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtils.logDebug(TAG, "onViewCreated: ")
        super.onViewCreated(view, savedInstanceState)
        linkViewModel.getLiveItems().observe(viewLifecycleOwner) { links ->
            launch(Dispatchers.Main) {
                linkAdapter?.setItems(links.map { SelectableItem(it) }, true)
            }
        }

        initViewBefore()
        initView()
        initViewPost()
        (parentFragment as? BrowseFragment)?.initNavScreen()
        updateNavScreenCount()
    }

    /**
     * Marks the first child of the root with the IGNORE tag; an empty root is skipped.
     */
    private fun initViewBefore() {
        binding?.also {
            val v = it.root.getChildAt(0) ?: return@also
            v.tag = IGNORE
        }
    }

    /**
     * A positive count is shown as given. 0 or the default -1 falls back to the size of the parent
     * BrowseFragment's mLayoutCoreList, and nothing changes when the parent is some other
     * fragment.
     */
    fun updateNavScreenCount(count: Int = -1) {
        if (count > 0) {
            browserTvNavScreen()?.text = count.toString()
        } else {
            val fragment = parentFragment
            if (fragment is BrowseFragment) {
                browserTvNavScreen()?.text = fragment.mLayoutCoreList.size.toString()
            }
        }
    }

    fun searchOrLoad(url: String) {
        updateWeb(false)
        if (Patterns.WEB_URL.matcher(url.toLowerCase(Locale.ROOT)).matches()) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                loadUrl("http://$url")
            } else {
                loadUrl(url)
            }
        } else {
            mSearchEnginePopup?.let {
                loadUrl(it.selectedEngine.url + Uri.encode(url))
            }
        }
        CoroutineUtils.hideKeyboard(context, browserWebview())
    }

    /**
     * Back presses are handled in order: leave edit mode, close the popup menu, go back in the
     * WebView history. Only then is the press passed on, with the progress bar hidden first.
     */
    override fun onBackPressed(): Boolean {
        //  如果没初始化,则不处理返回键
        if (binding == null) return super.onBackPressed()
        //  编辑模式下先退出编辑
        val adapter = linkAdapter
        // ivClose runs the same click path as the close button, which clears the selection.
        if (adapter != null && !adapter.selectMode) {
            ivClose()?.callOnClick()
            return true
        }

        if (popupMenu()?.visibility == View.VISIBLE) {
            popupMenu()?.visibility = View.GONE
            return true
        }

        if (browserWebview()?.canGoBack() == true) {
            browserWebview()?.goBack()
            return true
        }

        updateProgressBar(100)
        return super.onBackPressed()
    }

    /**
     * Asks before leaving the app for another page. callback.handleMessage runs only when the user
     * confirms. If the app label cannot be found, appName is null inside the message.
     */
    override fun onOpen(url: String?, callback: Handler.Callback) {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val context = this.context ?: return

        val res = resources
        val appName = try {
            context.packageManager.getApplicationLabel(
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    0
                )
            ) as String
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        ConfirmDialog(context, res.getString(R.string.browser_leave_app_and_go_other_page, appName)) {
            callback.handleMessage(Message.obtain())
        }.show()
    }

    /**
     * Rebinds every grid item so it picks up resources for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        linkAdapter?.notifyDataSetChanged()
    }

    /**
     * Drops the popup binding and the download listener, and removes this fragment's task observer
     * while holding the repository's lock, so concurrent changes to the observers are kept in
     * order.
     */
    override fun onDetach() {
        LogUtils.logDebug(TAG, "onDetach: ")
        mSearchEnginePopup?.binding = null
        browserWebview()?.setDownloadListener(null)
        val taskId = observerTaskId
        DownloadManager.getInstance().taskRepository?.let {
            synchronized(it) {
                it.observers.remove(taskId)
            }
        }
        super.onDetach()
    }

    override fun onPermissionsDeny(location: Array<String>, position: String, tip: String) {
        LogUtils.logDebug(TAG, "onPermissionsDeny: ")
    }

    override fun offerContext(): Context? {
        return this.context
    }

    /**
     * Loading runs in loadUrlCoroutine, which receives this fragment and the preload flag.
     */
    override fun loadUrl(url: String?, preload: Boolean) {
        launch {
            loadUrlCoroutine(url, this@HomeFragment, preload)
        }
    }

    /**
     * Shows the wait-for-Wi-Fi message with a link to the download manager, unless the manager is
     * already showing.
     */
    fun waitForWifi() {
        val f = fragmentParentAction?.getFragment(DownloadMgrFragment::class.java)
        if (f != null) return
        CoroutineUtils.showToast(R.string.wait_for_wifi, R.string.look_at) {
            fragmentParentAction?.add(DownloadMgrFragment.newInstance(), true)
        }
    }

    /**
     * Member extension that launches a coroutine and passes the message on to
     * CoroutineUtils.showToast.
     */
    fun CoroutineUtils.showToast(@StringRes message: Int) {
        launch {
            CoroutineUtils.showToast(message)
        }
    }

    /**
     * Shows a short styled snackbar anchored to the placeholder view, whose action runs the
     * callback; if there is no placeholder, nothing is shown.
     */
    fun CoroutineUtils.showToast(@StringRes message: Int, @StringRes action: Int, callback: () -> Unit) {
        snackBarPlaceHolder()?.let {
            val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_SHORT)
            snackbar.setAction(action) { callback() }
            snackbar.setAnchorView(it)
            try {
                val layout = snackbar.view as Snackbar.SnackbarLayout
                layout.setBackgroundResource(R.drawable.shape_snack_bar_bg)
                layout.setPadding(0, CoroutineUtils.dp(8), 0, CoroutineUtils.dp(8))
                val params = layout.layoutParams as FrameLayout.LayoutParams
                // The snackbar is the screen width minus dp(8) on each side; on a 1080-pixel-wide
                // screen where dp(8) is 24 it is 1032 pixels wide.
                params.width = resources.displayMetrics.widthPixels - CoroutineUtils.dp(8) * 2
                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                layout.layoutParams = params
                val textView = layout.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                val button = layout.findViewById<View>(com.google.android.material.R.id.snackbar_action) as Button
                // 设置边距
                val tvLp = textView.layoutParams as ViewGroup.MarginLayoutParams
                tvLp.marginStart = CoroutineUtils.dp(12)
                textView.layoutParams = tvLp
                val btnLp = button.layoutParams as ViewGroup.MarginLayoutParams
                btnLp.marginEnd = CoroutineUtils.dp(12)
                button.layoutParams = btnLp
                // 其他设置
                textView.textSize = 14f
                button.textSize = 14f
                textView.typeface = ResourcesCompat.getFont(AnyPlayApplication.appContext, R.font.google_sans_regular)
                button.typeface = ResourcesCompat.getFont(AnyPlayApplication.appContext, R.font.google_sans_medium)
                textView.letterSpacing = 0.02f
                button.letterSpacing = 0.02f
                button.isAllCaps = true
                textView.setTextColor(Color.WHITE)
                snackbar.setActionTextColor(ResourcesCompat.getColor(resources, R.color.blue_7CA, null))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The styling casts are inside try, so the snackbar is still shown unstyled if any
                // of them fail.
                snackbar.show()
            }
        }
    }

    /**
     * Runs only while the link grid is hidden and the WebView visible. Progress 0 shows the bar
     * and animates it linearly from 0 to 60 over three seconds; 100 hides it; other values set the
     * bar directly.
     */
    override fun updateProgressBar(progress: Int) {
        launch {
            val linkRv = browserLinkRv()
            if (linkRv != null && linkRv.visibility != View.VISIBLE) {
                val webView = browserWebview()
                if (webView != null && webView.visibility == View.VISIBLE) {
                    browserHomeFragmentProgressbar()?.also {
                        it.progress = progress
                        if (progress == 0) {
                            it.visibility = View.VISIBLE
                            ObjectAnimator.ofInt(it, "progress", 0, 60).apply {
                                this.duration = 3000
                                this.interpolator = LinearInterpolator()
                            }.start()
                        } else if (progress == 100) {
                            it.clearAnimation()
                            it.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun showError(errorCode: Int, description: String?, failingUrl: String?) {
        LogUtils.logError(TAG, "showError:$errorCode, $description, $failingUrl")
    }

    /**
     * The icon is always shown, but it is remembered for updateEngineState only for pages other
     * than about:blank.
     */
    override fun setWebIcon(icon: Bitmap?) {
        launch {
            toolbarSearchImageviewFavicon()?.let { view ->
                view.setImageBitmap(icon)
                if (browserWebview()?.url != "about:blank") {
                    lastFavicon = Pair(browserWebview()?.url, icon)
                }
            }
        }
    }

    /**
     * Each arrow shows the enabled or disabled drawable and enables the view according to the
     * WebView history.
     */
    override fun updateNavController() {
        browserWebview()?.also {
            browserFragmentHomeBack()?.setImageResource(if (it.canGoBack()) R.drawable.ic_home_back_state else R.drawable.ic_home_back_disable)
            browserFragmentHomeBack()?.isEnabled = it.canGoBack()
            browserFragmentHomeForward()?.setImageResource(if (it.canGoForward()) R.drawable.ic_home_forward_state else R.drawable.ic_home_forward_disable)
            browserFragmentHomeForward()?.isEnabled = it.canGoForward()
        }
    }

    /**
     * true shows the home layout: the link grid, or the web wrapper with the WebView hidden when
     * restoring navigation. false shows the page and clears mNeedRestoreNav. In both cases the
     * bookmark button and favicon are set to match.
     */
    override fun updateWeb(start: Boolean) {
        if (start) {
            addBookmark()?.visibility = View.GONE
            toolbarSearchImageviewFavicon()?.visibility = View.GONE
            if (mNeedRestoreNav) {
                browserLinkRv()?.visibility = View.GONE
                browserFragmentHomeWebWrapper()?.visibility = View.VISIBLE
                browserWebview()?.visibility = View.GONE
            } else {
                browserLinkRv()?.visibility = View.VISIBLE
                browserFragmentHomeWebWrapper()?.visibility = View.GONE
            }
        } else {
            addBookmark()?.visibility = View.VISIBLE
            browserFragmentHomeWebWrapper()?.visibility = View.VISIBLE
            browserWebview()?.visibility = View.VISIBLE
            toolbarSearchImageviewFavicon()?.visibility = View.VISIBLE
            browserLinkRv()?.visibility = View.GONE
            mNeedRestoreNav = false
        }
    }

    /**
     * Blank values are dropped; otherwise the favicon is stored on IO.
     */
    override fun saveFavicon(url: String?, t: String?) {
        if (url.isNullOrBlank() || t.isNullOrBlank()) return
        launch(Dispatchers.IO) { saveFaviconCoroutine(t, this@HomeFragment, url) }
    }

    /**
     * The local progress bar, the bottom bar and the exit button follow the start flag, and the
     * parent's bottom bar is shown or hidden to match.
     */
    override fun onPageStart(start: Boolean) {
        addBookmark()?.visibility = View.GONE
        browserHomeFragmentProgressbar()?.visibility = if (start) View.GONE else View.VISIBLE
        browserFragmentHomeBottomBar()?.visibility = if (start) View.GONE else View.VISIBLE
        browserFragmentHomeActionExit()?.visibility = if (!start) View.VISIBLE else View.GONE

        fragmentParentAction?.let { f ->
            if (start) {
                f.showBottomBar()
            } else {
                f.hideBottomBar()
            }
        }
    }

    /**
     * On the home URL, the field loses focus, the toolbar jumps back into view, the WebView tag is
     * cleared and the bookmark button is hidden; on other pages the button is shown. The parent
     * then saves the nav screen before taking a snapshot.
     */
    override fun onPageFinish(isHomeUrl: Boolean) {
        LogUtils.logDebug(TAG, "onPageFinish: $isHomeUrl")
        addBookmark()?.let { view ->
            val visibility = if (isHomeUrl) {
                browserFragmentHomeSearchEt()?.clearFocus()
                showOrHideToolbarAnim(true, 0L)
                browserWebview()?.tag = null
                View.GONE
            } else {
                View.VISIBLE
            }
            view.visibility = visibility
        }

        (parentFragment as? BrowseFragment)?.let { fragment ->
            fragment.saveNavScreen()
            fragment.snapScreen()
        }
    }

    /**
     * Posting puts stopLoading on the WebView's UI queue, after any work already waiting there.
     */
    override fun stopUrl() {
        browserWebview()?.post {
            browserWebview()?.stopLoading()
        }
    }

    /**
     * Deselects every item, resets the counter and the select-all label, then leaves edit mode.
     */
    override fun clearSelected(binding: BrowserFragmentHomeBinding) {
        linkAdapter?.deselectAll(true)
        updateSelected(binding, 0)
        updateSelectAll(binding, false)
        exitEditMode(binding)
    }

    /**
     * Delete works with one or more items selected; otherwise it is made unclickable and dimmed to
     * 30% alpha.
     */
    override fun deleteable(binding: BrowserFragmentHomeBinding) {
        val enabled = (linkAdapter?.selectedCount ?: 0) > 0
        deleteTv()?.isClickable = enabled
        deleteTv()?.alpha = if (enabled) 1.0f else 0.3f
    }

    /**
     * Edit works only with exactly one item selected, since editShortcut edits a single shortcut.
     */
    override fun editable(binding: BrowserFragmentHomeBinding) {
        val enabled = linkAdapter?.selectedCount == 1
        editTv()?.isEnabled = enabled
        editTv()?.alpha = if (enabled) 1.0f else 0.3f
    }

    /**
     * Hides the edit bars and divider and brings back the normal toolbar and progress bar.
     */
    override fun exitEditMode(binding: BrowserFragmentHomeBinding) {
        editToolbar()?.visibility = View.GONE
        bottomEditCl()?.visibility = View.GONE
        lineDivider()?.visibility = View.GONE
        browserFragmentHomeToolbar()?.visibility = View.VISIBLE
        browserHomeFragmentProgressbar()?.visibility = View.VISIBLE
    }

    /**
     * When the adapter's selectMode is true, type 1 opens the link and any other type opens the
     * add-link dialog. Otherwise the click only refreshes the counter, the select-all label and
     * the edit and delete buttons.
     */
    fun itemClick(binding: BrowserFragmentHomeBinding, item: CheckableItem<IconHolder<LinkEntity>>, type: Int) {
        val adapter = linkAdapter
        if (adapter != null && adapter.selectMode) {
            // type 为 1 时是已有的链接,否则是添加入口
            if (type == 1) {
                searchOrLoad(item.item.value.url)
            } else {
                addLink()
            }
        } else {
            updateSelected(binding, adapter?.selectedCount ?: 0)
            updateSelectAll(binding, linkAdapter?.isAllSelected() ?: false)
            editable(binding)
            deleteable(binding)
        }
    }

    /**
     * toggleSelectAll returns whether all items are now selected, and that result sets the label
     * text.
     */
    override fun selectAll(binding: BrowserFragmentHomeBinding) {
        updateSelectAll(binding, linkAdapter?.toggleSelectAll() ?: false)
        updateSelected(binding, linkAdapter?.selectedCount ?: 0)
    }

    /**
     * Shows the edit bars in place of the toolbar and progress bar, then sets the edit and delete
     * buttons for the current selection.
     */
    override fun toEditMode(binding: BrowserFragmentHomeBinding) {
        editToolbar()?.visibility = View.VISIBLE
        bottomEditCl()?.visibility = View.VISIBLE
        lineDivider()?.visibility = View.VISIBLE
        browserFragmentHomeToolbar()?.visibility = View.GONE
        browserHomeFragmentProgressbar()?.visibility = View.GONE
        editable(binding)
        deleteable(binding)
    }

    override fun updateSelectAll(binding: BrowserFragmentHomeBinding, allSelected: Boolean) {
        if (allSelected) {
            tvSelectAll()?.text = resources.getString(R.string.cancel_select_all)
        } else {
            tvSelectAll()?.text = resources.getString(R.string.select_all)
        }
    }

    /**
     * Every change to the count also updates the edit and delete buttons, so they always match the
     * selection.
     */
    override fun updateSelected(binding: BrowserFragmentHomeBinding, count: Int) {
        tvItemSelected()?.text = getString(R.string.item_selected_count, count)
        editable(binding)
        deleteable(binding)
    }

}
