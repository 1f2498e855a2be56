/*
 * Hosts the browser's HomeFragment in the R.id.browse container, toggles the parent's bottom bar,
 * and keeps a list of saved "nav screen" layouts stored through NavScreenRepository. onCreate
 * reads the stored rows on the IO dispatcher, then creates HomeFragment on the main thread and
 * sets mNeedRestoreNav when any row is active and not blank. initNavScreen rebuilds
 * mLayoutCoreList from every stored row and shows the active one, and addNewWindow appends and
 * shows a fresh layout. snapScreen and saveNavScreen store the shown layout's URL, title and a
 * JPEG thumbnail, keyed by the row id kept in that layout's tag.
 */
package com.obdator.play.browser

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obdator.libbase.base.BaseFragment
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.base.AnyPlayBaseFragment
import com.obdator.play.browser.ui.home.HomeFragment
import com.obdator.play.databinding.BrowserLayoutCoreBinding
import com.obdator.play.databinding.FragmentBrowserBinding
import com.zackratos.ultimatebarx.ultimatebarx.statusBarHeight
import app.splash.BottomBarController
import app.analytics.EventTracker
import app.stats.BottomBarNavigator
import app.stats.StatsTracker
import app.stats.model.NavScreenEntity
import app.browser.repository.NavScreenRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class BrowseFragment : AnyPlayBaseFragment<FragmentBrowserBinding>(), BottomBarNavigator {
    companion object

    /**
     * Resolved on first use and may be null, so every bottom-bar call goes through ?. and does
     * nothing when no BottomBarController parent exists.
     */
    private val mainParentAction by lazy(LazyThreadSafetyMode.NONE) {
        getParent(BottomBarController::class.java)
    }

    /**
     * Assigned only inside onCreate's coroutine, after the database query returns; until then
     * every public method that begins with `mHomeFragment ?: return` does nothing.
     */
    var mHomeFragment: HomeFragment? = null

    private val appContext: Context = AnyPlayApplication.appContext

    /**
     * Root views of the inflated core layouts, in the order the rows came from the database, so an
     * index here matches the row index chosen as `position` in initNavScreen; its size is what
     * updateNavScreenCount receives.
     */
    val mLayoutCoreList = mutableListOf<View>()

    private fun getChildFragmentCount() =
        childFragmentManager.fragments.count { it is BaseFragment<*> }

    /**
     * True when exactly two BaseFragment children are attached, for example HomeFragment plus one
     * page pushed on top of it.
     */
    private fun isTowLevel() = getChildFragmentCount() == 2

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBrowserBinding.inflate(inflater, container, false)

    /**
     * Any fragment other than HomeFragment hides a visible bottom bar before it goes into
     * R.id.browse; adding HomeFragment leaves the bar as it is.
     */
    override fun add(fragment: Fragment, addToBackStack: Boolean) {
        if (fragment !is HomeFragment) {
            if (mainParentAction?.isBottomBarVisible() == true) {
                mainParentAction?.hideBottomBar()
            }
        }
        addFragment(R.id.browse, fragment, addToBackStack)
    }

    fun replace(fragment: Fragment, addToBackStack: Boolean) {
        if (fragment !is HomeFragment) {
            if (mainParentAction?.isBottomBarVisible() == true) {
                mainParentAction?.hideBottomBar()
            }
        }
        replaceFragment(R.id.browse, fragment, addToBackStack)
    }

    /**
     * Visibility is checked first so the parent is only called when the state actually changes;
     * hideBottomBar below follows the same rule.
     */
    override fun showBottomBar() {
        if (mainParentAction?.isBottomBarVisible() != true) {
            mainParentAction?.showBottomBar()
        }
    }

    override fun hideBottomBar() {
        if (mainParentAction?.isBottomBarVisible() == true) {
            mainParentAction?.hideBottomBar()
        }
    }

    override fun remove(fragment: Fragment) {
        removeFragment(fragment)
    }

    /**
     * Consumes back and shows the bar only when all three hold: the bar is hidden, the home
     * WebView is on about:blank, and exactly two child fragments exist. A missing WebView or a
     * null URL makes isUrlBlank false, so the result is false.
     */
    override fun onBackCheckBottomBarShow(): Boolean {
        val mUrl = mHomeFragment?.browserWebview()?.url

        val isUrlBlank = mUrl == "about:blank"

        val isBottomBarVisible = mainParentAction?.isBottomBarVisible() == true

        return if (!isBottomBarVisible && isUrlBlank && isTowLevel()) {
            mainParentAction?.showBottomBar()
            true
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventTracker.trackEvent("browser_open")

        // The key holder is created on demand; the flag defaults to true, so "browser_first_open"
        // is sent once and then the flag is stored as false.
        if (StatsTracker.firstOpenBrowserKey == null) {
            StatsTracker.firstOpenBrowserKey = StatsTracker.FirstOpenBrowserKey()
        }
        val isFirstOpenBrowser =
            StatsTracker.firstOpenBrowserKey!!.getBoolean("is_first_open_browser", true)
        if (isFirstOpenBrowser) {
            EventTracker.trackEvent("browser_first_open")

            if (StatsTracker.firstOpenBrowserKey == null) {
                StatsTracker.firstOpenBrowserKey = StatsTracker.FirstOpenBrowserKey()
            }
            StatsTracker.firstOpenBrowserKey!!.putBoolean("is_first_open_browser", false)
        }

        // Rows with state 1 and a URL other than about:blank count as restorable; a null result
        // from getAll leaves mNeedRestoreNav false.
        launch(Dispatchers.IO) {
            val list = NavScreenRepository
                .getInstance(appContext)
                .source.navScreenDao
                .getAll()
                ?.filterNot {
                    it.url == "about:blank" || it.state != 1
                }
            withContext(Dispatchers.Main) {
                HomeFragment()
                    .also {
                        mHomeFragment = it
                        it.mNeedRestoreNav = list?.isNotEmpty() ?: false
                    }.apply {
                        // The qualified this is needed because inside apply `this` is the
                        // HomeFragment; it is added without a back-stack entry, and since it is a
                        // HomeFragment the bar stays untouched.
                        this@BrowseFragment.add(this, false)
                    }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume so the divider matches the status bar height; nothing happens while
        // the binding is null.
        _binding?.divider?.layoutParams?.height = statusBarHeight
    }

    /**
     * Works on the first child of HomeFragment's root. A tag of "ignore" skips it. A null tag
     * means no stored row yet, so a row with state 1 is inserted first and its id becomes the tag
     * before capture. An existing tag is used at once.
     */
    fun snapScreen() {
        val homeFragment = mHomeFragment ?: return
        val layout = homeFragment.binding?.root ?: return
        if (layout.childCount > 0) {
            val view = layout[0]
            if (view.tag == "ignore") return

            if (view.tag == null) {
                val webUrl = homeFragment.browserWebview()?.url ?: "about:blank"
                val webTitle = homeFragment.browserWebview()?.title
                val title = if (webTitle.isNullOrEmpty() || webTitle == "about:blank")
                    resources.getString(R.string.home_page) else webTitle
                launch(Dispatchers.IO) {
                    val id = NavScreenRepository.getInstance(appContext)
                        .source.navScreenDao
                        .insert(NavScreenEntity(webUrl, title, 1))

                    view.tag = id

                    withContext(Dispatchers.Main) {
                        snapScreen(layout, view)
                    }
                }
            } else snapScreen(layout, view)
        }
    }

    /**
     * Captures the site list when it is visible, otherwise the WebView when its wrapper is
     * visible, and nothing when neither is shown; the tag text becomes the file name.
     */
    private fun snapScreen(viewGroup: View, view: View) {
        view.tag?.let {
            val id = it.toString()

            val rvSiteLink = viewGroup.findViewById<RecyclerView>(R.id.default_site_list)
            val webViewContentWrapper = viewGroup.findViewById<View>(R.id.auto_tab)
            val webView = viewGroup.findViewById<WebView>(R.id.default_web_view)
            if (rvSiteLink.visibility == View.VISIBLE) {
                snapScreen(rvSiteLink, id)
            } else if (webViewContentWrapper.visibility == View.VISIBLE) {
                snapScreen(webView, id)
            }
        }
    }

    private fun snapScreen(view: View?, name: String) {
        try {
            view?.isDrawingCacheEnabled = true
            view?.buildDrawingCache()

            view?.drawingCache?.let {
                // Square crop from the top-left using the shorter side, e.g. a 1080×1920 cache
                // gives a 1080×1080 bitmap.
                val width = if (it.width <= it.height) it.width else it.height
                val bitmap = Bitmap.createBitmap(it, 0, 0, width, width)
                // The cropped bitmap is taken before the cache is destroyed, and only that bitmap
                // is passed to the IO write.
                view.destroyDrawingCache()

                launch(Dispatchers.IO) {
                    try {
                        val cacheDir = AnyPlayApplication.appContext.externalCacheDir
                        val file = File(cacheDir?.absoluteFile, "images")
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        // Writes <external cache>/images/<id>.j as JPEG at quality 30; any I/O
                        // error is only printed.
                        FileOutputStream(File(file.absolutePath, "$name.j")).use { fos ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos)
                            fos.flush()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds mLayoutCoreList from every stored row, unfiltered. Each row gets its own inflated
     * layout, with the row id on the root, the URL on the WebView and the title on the auto tab.
     * The last row with state 1 becomes the shown one, and with no usable rows a single blank
     * layout is created instead.
     */
    fun initNavScreen() {
        val homeFragment = mHomeFragment ?: return
        var url = "about:blank"
        var position = 0
        launch(Dispatchers.IO) {
            val list = NavScreenRepository
                .getInstance(appContext)
                .source.navScreenDao
                .getAll()
            withContext(Dispatchers.Main) {
                mLayoutCoreList.clear()
                if (!list.isNullOrEmpty()) {
                    for (i in list.indices) {
                        val entity = list[i]
                        // An empty or null URL is treated as the home page, giving about:blank and
                        // the home_page string as title.
                        val webUrl = if (entity.url.isNullOrEmpty()) "about:blank" else entity.url!!
                        val title =
                            if (entity.url.isNullOrEmpty()) resources.getString(R.string.home_page) else entity.title

                        context?.let {
                            val rootBinding = BrowserLayoutCoreBinding
                                .inflate(
                                    LayoutInflater.from(it)
                                ).apply {
                                    root.tag = entity.navId
                                    defaultWebView.tag = webUrl
                                    autoTab.tag = title
                                }

                            mLayoutCoreList.add(rootBinding.root)

                            // Later rows with state 1 overwrite earlier ones, e.g. states [1, 0,
                            // 1] select position 2; with none, position stays 0.
                            if (1 == entity.state) {
                                url = webUrl
                                position = i
                            }
                        }
                    }
                }

                if (mLayoutCoreList.isEmpty()) {
                    context?.let {
                        BrowserLayoutCoreBinding
                            .inflate(
                                LayoutInflater.from(it)
                            ).apply {
                                mLayoutCoreList.add(root)

                                initNavScreen("about:blank", root)
                            }
                    }
                } else {
                    if (position in mLayoutCoreList.indices) {
                        val rootLayout = mLayoutCoreList[position]
                        // The layout is first set up on about:blank, and the stored URL is then
                        // loaded through HomeFragment so the page opens inside the installed
                        // layout.
                        initNavScreen("about:blank", rootLayout)
                        if (url != "about:blank") {
                            homeFragment.loadUrl(url)
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends a new untagged layout, puts it in place of whatever HomeFragment was showing, and
     * reports the new count. For a real URL, HomeFragment is set up twice, first on about:blank
     * and then on the URL; a null or empty URL gives a single about:blank setup.
     */
    fun addNewWindow(url: String?) {
        val homeFragment = mHomeFragment ?: return
        context?.let {
            val rootBinding =
                BrowserLayoutCoreBinding
                    .inflate(LayoutInflater.from(it))
                    .apply {
                        mLayoutCoreList.add(root)
                    }

            homeFragment.binding?.root?.apply {
                removeAllViews()
                addView(rootBinding.root)
            }

            homeFragment.apply {
                initLayoutCore()

                val saveUrl = if (url.isNullOrEmpty()) "about:blank" else url
                if (saveUrl != "about:blank") {
                    mUrl = "about:blank"
                    initView()
                    initViewPost()
                }
                mUrl = saveUrl
                initView()
                initViewPost()

                updateNavScreenCount(mLayoutCoreList.size)
            }
        }
    }

    /**
     * Shared by both initNavScreen paths: swaps the given layout into HomeFragment's root, then
     * sets mUrl before initLayoutCore, initView and initViewPost run.
     */
    private fun initNavScreen(url: String, view: View) {
        val homeFragment = mHomeFragment ?: return
        homeFragment.binding?.root?.apply {
            removeAllViews()
            addView(view)
        }
        homeFragment.apply {
            mUrl = url
            initLayoutCore()
            initView()
            initViewPost()

            updateNavScreenCount(mLayoutCoreList.size)
        }
    }

    /**
     * Does nothing while mNeedRestoreNav is set or the shown layout is tagged "ignore". Otherwise,
     * on IO it clears stored rows, then either inserts the current URL and title as the active
     * row, putting the new id on the tag, or updates the row whose id the tag holds.
     */
    fun saveNavScreen() {
        val homeFragment = mHomeFragment ?: return
        val layout = homeFragment.binding?.root ?: return
        if (layout.childCount > 0) {
            val view = layout[0]
            if (view.tag == "ignore") return
            if (!homeFragment.mNeedRestoreNav) {
                val webUrl = homeFragment.browserWebview()?.url ?: "about:blank"
                val webTitle = homeFragment.browserWebview()?.title
                val title = if (webTitle.isNullOrEmpty() || webTitle == "about:blank")
                    resources.getString(R.string.home_page) else webTitle
                launch(Dispatchers.IO) {
                    NavScreenRepository.getInstance(appContext).apply {
                        clearAll()
                        if (view.tag == null) {
                            view.tag = source.navScreenDao.insert(NavScreenEntity(webUrl, title, 1))
                        } else getById(view.tag.toString().toLong())?.apply {
                            this.url = webUrl
                            this.title = title
                            this.state = 1
                            source.navScreenDao.update(this)
                        }
                    }
                }
            }
        }
    }
}
