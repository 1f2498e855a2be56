/*
 * Serves as an abstract base for a browser home fragment: it finds its child views lazily from the
 * binding and gives out one web client and one chrome-client presenter per web view. Each view
 * getter checks its own cached field and, when that field is null, runs initLayoutCore(), which
 * fills every field in one pass, so the first getter call after the binding exists fills in the
 * rest too. The client getters read the cached web view field directly and build clients on
 * demand, storing them in two maps that onDestroy empties, while onDetach releases the current web
 * client. The abstract members at the end leave page loading, progress, navigation and sniffer
 * reactions to subclasses.
 */
package com.obdator.play.browser.ui.home

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Guideline
import androidx.constraintlayout.widget.Placeholder
import androidx.core.view.get
import androidx.viewbinding.ViewBinding
import com.obdator.play.R
import app.player.ui.FullscreenHelper
import com.obdator.play.browser.ui.base.BaseBrowserFragment
import app.browser.sniffer.BrowserPresenter
import app.browser.sniffer.SnifferDialog
import com.obdator.play.browser.ui.presenter.BrowserWebClient
import com.obdator.play.browser.views.ScrollWebView
import com.obdator.play.browser.views.WrapRecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obdator.play.databinding.BrowserFragmentHomeBinding

/**
 * Generic over any ViewBinding type T, but view lookup only fills the fields when the binding is a
 * BrowserFragmentHomeBinding; with any other binding every view getter returns null.
 */
abstract class HomeFragmentParent<T : ViewBinding> :
    BaseBrowserFragment<T>(), SnifferDialog {
    /**
     * Each view field stays null until initLayoutCore() finds a matching view, and a null field
     * makes its getter run the whole lookup again on every call.
     */
    private var browserFragmentHomeToolbarView: View? = null
    private var browserFragmentHomeWebWrapperView: View? = null
    private var browserFragmentHomeBottomBarView: View? = null
    private var bottomEditClView: View? = null
    private var lineDividerView: View? = null
    private var popupMenuView: View? = null
    private var browserWebviewView: ScrollWebView? = null
    private var browserLinkRvView: WrapRecyclerView? = null
    private var editToolbarView: View? = null
    private var searchLayoutView: View? = null
    private var browserFragmentHomeEngineView: View? = null
    private var browserFragmentHomeNavScreenView: View? = null
    private var menuMaskView: View? = null

    private var toolbarSearchImageviewFaviconView: ImageView? = null
    private var browserFragmentHomeActionExitView: ImageView? = null
    private var browserFragmentHomeEngineIvView: ImageView? = null
    private var browserFragmentHomeCloseView: ImageView? = null
    private var browserFragmentHomeBackView: ImageView? = null
    private var browserFragmentHomeForwardView: ImageView? = null
    private var browserFragmentHomeHomeView: ImageView? = null
    private var browserFragmentHomeMenuView: ImageView? = null
    private var downloadMgrView: ImageView? = null
    private var ivCloseView: ImageView? = null
    private var addBookmarkView: ImageView? = null

    private var browserFragmentHomeSearchEtView: EditText? = null
    private var menuBookmarksView: TextView? = null
    private var browserTvNavScreenView: TextView? = null
    private var menuAddToShortcutView: TextView? = null
    private var menuHistoryView: TextView? = null
    private var tvSelectAllView: TextView? = null
    private var tvItemSelectedView: TextView? = null
    private var editTvView: TextView? = null
    private var deleteTvView: TextView? = null

    private var browserFragmentHomeSnifferView: FloatingActionButton? = null
    private var snackBarPlaceHolderView: Placeholder? = null
    private var browserHomeGuideLineView: Guideline? = null

    /**
     * Holds the client last returned by webClient(); it may belong to an earlier web view, and it
     * keeps its value after onDestroy empties the map.
     */
    private var mWebClient: BrowserWebClient? = null
    /**
     * Holds the presenter last returned by webChromeClient(), with the same lifetime as
     * mWebClient.
     */
    private var mWebChromeClient: BrowserPresenter? = null
    /**
     * Empties both client maps, so a lookup after this builds new clients; the two last-returned
     * fields are not reset here.
     */
    override fun onDestroy() {
        super.onDestroy()
        webClientMap.clear()
        webChromeClientMap.clear()
    }

    /**
     * Fragments reach onDetach after onDestroy, so the map is already empty here, but mWebClient
     * still holds the last client returned by webClient() and can be released.
     */
    override fun onDetach() {
        mWebClient?.release()
        super.onDetach()
    }

    // One client is cached per web view; without a web view the last client is returned
    fun webClient(): BrowserWebClient? {
        // Reads the field rather than browserWebview(), so this never triggers initLayoutCore();
        // before the views are found it returns mWebClient unchanged, which is null on first use.
        val browserWebview = browserWebviewView
        if (browserWebview != null) {
            // Example: with web view A cached, the first call finds no entry, builds a client for
            // A and stores it; the next call finds that entry and returns the same instance.
            mWebClient = webClientMap[browserWebview]
            if (mWebClient == null) {
                mWebClient = BrowserWebClient(this, browserWebview)
                // The cast is needed because mWebClient is a mutable property, which Kotlin does
                // not smart cast after the null check.
                webClientMap[browserWebview] = mWebClient as BrowserWebClient
            }
        }
        return mWebClient
    }

    /**
     * Works like webClient(), but a new presenter also gets a FullscreenHelper built from the host
     * activity and this web view.
     */
    fun webChromeClient(): BrowserPresenter? {
        val browserWebview = browserWebviewView
        if (browserWebview != null) {
            mWebChromeClient = webChromeClientMap[browserWebview]
            if (mWebChromeClient == null) {
                // Throws if the fragment has no host or the host is not an AppCompatActivity, so a
                // presenter can only be built while the fragment is attached to one.
                val activity = activity as AppCompatActivity
                val fullscreenHelper =
                    FullscreenHelper(
                        activity, browserWebview
                    )
                mWebChromeClient = BrowserPresenter(this, fullscreenHelper)
                webChromeClientMap[browserWebview] = mWebChromeClient as BrowserPresenter
            }
        }
        return mWebChromeClient
    }

    /**
     * HashMap keyed by the web view instance: a different ScrollWebView gets its own client, while
     * the same instance reuses the stored one.
     */
    private val webClientMap: MutableMap<View, BrowserWebClient> = HashMap()
    private val webChromeClientMap: MutableMap<View, BrowserPresenter> = HashMap()

    // Looks up the views inside the first child of the root layout
    fun initLayoutCore() {
        // Reads _binding, so this must run after the binding has been set; before that, or with
        // another binding type, nothing is assigned.
        val melon = _binding
        if (melon is BrowserFragmentHomeBinding) {
            val v = melon.root
            // The guard matters because v[0] throws IndexOutOfBoundsException on a root with no
            // children.
            if (v.childCount > 0) {
                val webIcon = v[0]
                // findViewById returns null for any id missing from this subtree, leaving that
                // field null so its getter reruns the whole lookup each time it is called.
                browserHomeGuideLineView = webIcon.findViewById<Guideline>(R.id.content_container_guide)
                browserFragmentHomeToolbarView =
                    webIcon.findViewById<View>(R.id.action_home)
                browserFragmentHomeActionExitView =
                    webIcon.findViewById<ImageView>(R.id.action_refresh_ui_image)
                browserFragmentHomeEngineView =
                    webIcon.findViewById<View>(R.id.action_search)
                browserFragmentHomeEngineIvView =
                    webIcon.findViewById<ImageView>(R.id.action_search_image)
                searchLayoutView = webIcon.findViewById<View>(R.id.list_padding)
                toolbarSearchImageviewFaviconView =
                    webIcon.findViewById<ImageView>(R.id.empty_state_web)
                browserFragmentHomeSearchEtView =
                    webIcon.findViewById<EditText>(R.id.action_url_edit)
                browserFragmentHomeCloseView =
                    webIcon.findViewById<ImageView>(R.id.footer_transfer)
                addBookmarkView = webIcon.findViewById<ImageView>(R.id.action_show_tab_main)
                downloadMgrView = webIcon.findViewById<ImageView>(R.id.action_show_tab_main_transfer)
                editToolbarView = webIcon.findViewById<View>(R.id.footer_container)
                ivCloseView = webIcon.findViewById<ImageView>(R.id.nav_icon)
                tvItemSelectedView = webIcon.findViewById<TextView>(R.id.default_title)
                tvSelectAllView = webIcon.findViewById<TextView>(R.id.empty_state_text)
                browserHomeFragmentProgressbarView =
                    webIcon.findViewById<ProgressBar>(R.id.browser_progress)
                browserFragmentHomeWebWrapperView =
                    webIcon.findViewById<View>(R.id.auto_tab)
                // Pauses the web view found by an earlier run before replacing it, then resumes
                // the newly found one, so every rerun of this method pauses and resumes the web
                // view even when the same instance is found again.
                browserWebviewView?.onPause()
                browserWebviewView =
                    webIcon.findViewById<ScrollWebView>(R.id.default_web_view)
                browserWebviewView?.onResume()
                browserFragmentHomeSnifferView =
                    webIcon.findViewById<FloatingActionButton>(R.id.action_video_observer)
                browserLinkRvView = webIcon.findViewById<WrapRecyclerView>(R.id.default_site_list)
                snackBarPlaceHolderView =
                    webIcon.findViewById<Placeholder>(R.id.list_top_holder)
                browserFragmentHomeBottomBarView =
                    webIcon.findViewById<View>(R.id.action_flexible_bottom)
                browserFragmentHomeBackView =
                    webIcon.findViewById<ImageView>(R.id.action_back)
                browserFragmentHomeForwardView =
                    webIcon.findViewById<ImageView>(R.id.action_forward)
                browserFragmentHomeHomeView =
                    webIcon.findViewById<ImageView>(R.id.action_flexible_bottom_icon)
                browserFragmentHomeNavScreenView =
                    webIcon.findViewById<View>(R.id.action_show_tab)
                browserTvNavScreenView = webIcon.findViewById<TextView>(R.id.nav_text)
                browserFragmentHomeMenuView =
                    webIcon.findViewById<ImageView>(R.id.action_show_menu)
                lineDividerView = webIcon.findViewById<View>(R.id.info_bottom_border)
                bottomEditClView = webIcon.findViewById<View>(R.id.auto_hide_fab)
                editTvView = webIcon.findViewById<TextView>(R.id.footer_text)
                deleteTvView = webIcon.findViewById<TextView>(R.id.text)
                menuMaskView = webIcon.findViewById<View>(R.id.info_wallpaper)
                popupMenuView = webIcon.findViewById<View>(R.id.list_container)
                menuBookmarksView = webIcon.findViewById<TextView>(R.id.info_transfer_hint)
                menuHistoryView = webIcon.findViewById<TextView>(R.id.info_turnoff_hint)
                menuAddToShortcutView = webIcon.findViewById<TextView>(R.id.info_text)
            }
        }
    }

    /**
     * Each getter below follows the same pattern: a null field triggers initLayoutCore(), which
     * refreshes all fields at once, and the field is then returned, possibly still null.
     */
    fun browserFragmentHomeToolbar(): View? {
        if (browserFragmentHomeToolbarView == null) {
            initLayoutCore()
        }
        return browserFragmentHomeToolbarView
    }

    fun browserFragmentHomeWebWrapper(): View? {
        if (browserFragmentHomeWebWrapperView == null) {
            initLayoutCore()
        }
        return browserFragmentHomeWebWrapperView
    }

    fun browserFragmentHomeBottomBar(): View? {
        if (browserFragmentHomeBottomBarView == null) {
            initLayoutCore()
        }
        return browserFragmentHomeBottomBarView
    }

    fun bottomEditCl(): View? {
        if (bottomEditClView == null) {
            initLayoutCore()
        }
        return bottomEditClView
    }

    fun lineDivider(): View? {
        if (lineDividerView == null) {
            initLayoutCore()
        }
        return lineDividerView
    }

    fun popupMenu(): View? {
        if (popupMenuView == null) {
            initLayoutCore()
        }
        return popupMenuView
    }

    /**
     * Unlike webClient() and webChromeClient(), this getter can trigger the lookup, so calling it
     * first lets those two methods find a web view.
     */
    fun browserWebview(): ScrollWebView? {
        if (browserWebviewView == null) {
            initLayoutCore()
        }
        return browserWebviewView
    }

    fun browserLinkRv(): WrapRecyclerView? {
        if (browserLinkRvView == null) {
            initLayoutCore()
        }
        return browserLinkRvView
    }

    fun editToolbar(): View? {
        if (editToolbarView == null) {
            initLayoutCore()
        }
        return editToolbarView
    }

    fun searchLayout(): View? {
        if (searchLayoutView == null) {
            initLayoutCore()
        }
        return searchLayoutView
    }

    fun browserFragmentHomeEngine(): View? {
        if (browserFragmentHomeEngineView == null) {
            initLayoutCore()
        }
        return browserFragmentHomeEngineView
    }

    fun browserFragmentHomeNavScreen(): View? {
        if (browserFragmentHomeNavScreenView == null) {
            initLayoutCore()
        }
        return browserFragmentHomeNavScreenView
    }

    fun menuMask(): View? {
        if (menuMaskView == null) {
            initLayoutCore()
        }
        return menuMaskView
    }

    fun toolbarSearchImageviewFavicon(): ImageView? {
        if (toolbarSearchImageviewFaviconView == null) {
            initLayoutCore()
        }
        return toolbarSearchImageviewFaviconView
    }

    fun browserFragmentHomeActionExit(): ImageView? {
        if (browserFragmentHomeActionExitView == null) {
            initLayoutCore()
        }
        return browserFragmentHomeActionExitView
    }

    fun browserFragmentHomeEngineIv(): ImageView? {
        if (browserFragmentHomeEngineIvView == null) {
            initLayoutCore()
        }
        return browserFragmentHomeEngineIvView
    }

    fun browserFragmentHomeClose(): ImageView? {
        if (browserFragmentHomeCloseView == null) {
            initLayoutCore()
        }
        return browserFragmentHomeCloseView
    }

    fun browserFragmentHomeBack(): ImageView? {
        if (browserFragmentHomeBackView == null) {
            initLayoutCore()
        }
        return browserFragmentHomeBackView
    }

    fun browserFragmentHomeForward(): ImageView? {
        if (browserFragmentHomeForwardView == null) {
            initLayoutCore()
        }
        return browserFragmentHomeForwardView
    }

    fun browserFragmentHomeHome(): ImageView? {
        if (browserFragmentHomeHomeView == null) {
            initLayoutCore()
        }
        return browserFragmentHomeHomeView
    }

    fun browserFragmentHomeMenu(): ImageView? {
        if (browserFragmentHomeMenuView == null) {
            initLayoutCore()
        }
        return browserFragmentHomeMenuView
    }

    fun downloadMgr(): ImageView? {
        if (downloadMgrView == null) {
            initLayoutCore()
        }
        return downloadMgrView
    }

    fun ivClose(): ImageView? {
        if (ivCloseView == null) {
            initLayoutCore()
        }
        return ivCloseView
    }

    fun addBookmark(): ImageView? {
        if (addBookmarkView == null) {
            initLayoutCore()
        }
        return addBookmarkView
    }

    fun browserFragmentHomeSearchEt(): EditText? {
        if (browserFragmentHomeSearchEtView == null) {
            initLayoutCore()
        }
        return browserFragmentHomeSearchEtView
    }

    fun menuBookmarks(): TextView? {
        if (menuBookmarksView == null) {
            initLayoutCore()
        }
        return menuBookmarksView
    }

    fun browserTvNavScreen(): TextView? {
        if (browserTvNavScreenView == null) {
            initLayoutCore()
        }
        return browserTvNavScreenView
    }

    fun menuAddToShortcut(): TextView? {
        if (menuAddToShortcutView == null) {
            initLayoutCore()
        }
        return menuAddToShortcutView
    }

    fun menuHistory(): TextView? {
        if (menuHistoryView == null) {
            initLayoutCore()
        }
        return menuHistoryView
    }

    fun tvSelectAll(): TextView? {
        if (tvSelectAllView == null) {
            initLayoutCore()
        }
        return tvSelectAllView
    }

    fun tvItemSelected(): TextView? {
        if (tvItemSelectedView == null) {
            initLayoutCore()
        }
        return tvItemSelectedView
    }

    fun editTv(): TextView? {
        if (editTvView == null) {
            initLayoutCore()
        }
        return editTvView
    }

    fun deleteTv(): TextView? {
        if (deleteTvView == null) {
            initLayoutCore()
        }
        return deleteTvView
    }

    /**
     * Declared down here but assigned in initLayoutCore() together with the other view fields.
     */
    private var browserHomeFragmentProgressbarView: ProgressBar? = null

    fun browserHomeFragmentProgressbar(): ProgressBar? {
        if (browserHomeFragmentProgressbarView == null) {
            initLayoutCore()
        }
        return browserHomeFragmentProgressbarView
    }

    fun browserFragmentHomeSniffer(): FloatingActionButton? {
        if (browserFragmentHomeSnifferView == null) {
            initLayoutCore()
        }
        return browserFragmentHomeSnifferView
    }

    fun snackBarPlaceHolder(): Placeholder? {
        if (snackBarPlaceHolderView == null) {
            initLayoutCore()
        }
        return snackBarPlaceHolderView
    }

    fun browserHomeGuideLine(): Guideline? {
        if (browserHomeGuideLineView == null) {
            initLayoutCore()
        }
        return browserHomeGuideLineView
    }

    /**
     * Subclasses must implement all of these; those marked override come from the parent class or
     * SnifferDialog, while onOpen, stopUrl and onPermissionsDeny are introduced by this class.
     */
    abstract override fun loadUrl(url: String?, change: Boolean)
    abstract override fun showError(code: Int, desc: String?, url: String?)
    abstract fun onOpen(user: String?, callback: Handler.Callback)
    abstract fun stopUrl()

    abstract fun onPermissionsDeny(perm: Array<String>, title: String, desc: String)
    abstract override fun updateNavController()
    abstract override fun updateEditText(url: String?)
    abstract override fun updateProgressBar(progress: Int)
    abstract override fun updateWeb(show: Boolean)
    abstract override fun setWebIcon(icon: Bitmap?)

    abstract override fun onPageFinish(changed: Boolean)

    abstract override fun showSniffer(show: Boolean, count: Int)

    abstract override fun onPageStart(changed: Boolean)

    abstract override fun saveFavicon(picture: String?, url: String?)

    abstract override fun offerContext(): Context?
}
