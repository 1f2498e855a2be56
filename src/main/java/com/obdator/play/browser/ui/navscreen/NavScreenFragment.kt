/*
 * Shows the parent BrowseFragment's open browser windows as a grid, each with a title, favicon and
 * square snapshot, and lets the user switch to, close, add or clear windows. onCreate calls
 * initData, which reads the parent's mLayoutCoreList into LayoutCoreItem entries and notes which
 * window is attached to the home fragment. initView then hands that list to NavScreenAdapter along
 * with tap and close callbacks. Switching and removing swap the chosen layout into the home
 * fragment's root, then on the IO dispatcher call clearAll on the repository and set state 1 on
 * the chosen window's entity. Snapshots are cached as "<tag>.j" files under an "images" folder in
 * the external cache dir, keyed by the layout's tag.
 */
package com.obdator.play.browser.ui.navscreen

import app.util.file.CoroutineUtils
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.stats.model.NavScreenEntity
import app.browser.repository.NavScreenRepository
import app.ui.navscreen.listener.LayoutCoreItem
import com.obdator.libbase.base.BaseActivity
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.browser.BrowseFragment
import com.obdator.play.browser.ui.base.BaseBrowserFragment
import com.obdator.play.databinding.BrowserFragmentNavScreenBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NavScreenFragment : BaseBrowserFragment<BrowserFragmentNavScreenBinding>(), View.OnClickListener {
    /**
     * Data shown by the adapter; initData clears and refills this same instance, so the adapter
     * keeps seeing current entries.
     */
    private val layoutCoreList = mutableListOf<LayoutCoreItem>()
    /**
     * Index in the parent's list of the view currently in the home root; it stays 0 when the root
     * is empty and becomes -1 when that view is not in the list.
     */
    private var currIndex = 0
    /**
     * The index seen when the screen opened; onBackPressed compares it with currIndex, and
     * updateAdapter's later initData calls do not change it.
     */
    private var originIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        // Must run after initData so it captures the index that initData found.
        originIndex = currIndex
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        _binding?.apply {
            thirdButton.setOnClickListener(this@NavScreenFragment)
            firstButton.setOnClickListener(this@NavScreenFragment)
            secondButton.setOnClickListener(this@NavScreenFragment)

            recyclerView.layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
            val navScreenAdapter = NavScreenAdapter(requireContext(),
                layoutCoreList,
                currIndex,
                { position ->
                    if (currIndex != position) {
                        switchScreen(position)
                        destroySelf()
                    } else {
                        onBackPressed()
                    }
                },
                { position ->
                    val fragment = parentFragment
                    if (fragment is BrowseFragment) {
                        // While more than one window exists, only the tapped one is removed;
                        // closing the last one goes through closeAllWindow, which leaves a single
                        // blank window.
                        if (fragment.mLayoutCoreList.size > 1){
                            removeAndSwitch(position)
                        }else{
                            closeAllWindow()
                            destroySelf()
                        }
                    }
                })

            recyclerView.adapter = navScreenAdapter

            // Example with 10 windows: currIndex 2 scrolls to 0, currIndex 5 (at most 6) scrolls
            // to 3, and currIndex 8 scrolls to 9. A currIndex of -1 takes the first branch.
            if (currIndex <= 3) { // show index in first 4
                recyclerView.scrollToPosition(0)
            } else if (currIndex <= layoutCoreList.size - 1 - 3) { // show index on middle
                recyclerView.scrollToPosition(currIndex - 2)
            } else { // show index on last
                recyclerView.scrollToPosition(layoutCoreList.size - 1)
            }
        }
    }

    private fun closeAllWindow() {
        val fragment = parentFragment
        if (fragment is BrowseFragment) {
            // Adding one blank window right after clearing keeps the browser from being left with
            // no window.
            fragment.mLayoutCoreList.clear()
            fragment.addNewWindow("about:blank")
        }
        // Repository and file clean-up run off the main thread; a null listFiles result ends the
        // coroutine without deleting anything.
        launch(Dispatchers.IO) {
            NavScreenRepository.getInstance(AnyPlayApplication.appContext).clearAll()
            val cacheDir =
                File(AnyPlayApplication.appContext.externalCacheDir?.absoluteFile, "images")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            val files = File(cacheDir.absolutePath).listFiles() ?: return@launch
            for (file in files) {
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }

    /**
     * Removes the window at position from the parent's list, deletes its entity and cached
     * snapshot, and, when that entity was the open one, attaches a neighbouring window and marks
     * it open before refreshing the grid.
     */
    private fun removeAndSwitch(position: Int) {
        val fragment = parentFragment
        if (fragment is BrowseFragment) {
            if (position in fragment.mLayoutCoreList.indices) {
                // The removal happens on the main thread before the IO work, so the main-thread
                // block below already sees the shorter list.
                val layoutCoreItem = fragment.mLayoutCoreList.removeAt(position)
                launch(Dispatchers.IO) {
                    var navScreenEntity: NavScreenEntity? = null
                    // The tag's text is parsed as the Long entity id; windows without a tag have
                    // no stored entity or snapshot to remove.
                    if (layoutCoreItem.tag != null) {
                        val id = layoutCoreItem.tag.toString()
                        // The entity is read before it is deleted so its state can still be
                        // checked afterwards.
                        navScreenEntity =
                            NavScreenRepository.getInstance(AnyPlayApplication.appContext)
                                .getById(id.toLong())
                        NavScreenRepository.getInstance(AnyPlayApplication.appContext)
                            .source.navScreenDao.deleteById(id.toLong())

                        val cacheDir = File(AnyPlayApplication.appContext.externalCacheDir?.absoluteFile, "images")
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs()
                        }
                        val cacheFile = File("${cacheDir.absolutePath}/$id.j")
                        if (cacheFile.exists()) {
                            cacheFile.delete()
                        }
                    }
                    withContext(Dispatchers.Main) {
                        // The removed window was the open one: show the window before it instead
                        if (navScreenEntity?.state == 1) {
                            // Example: removing position 3 shows index 2, while removing position
                            // 0 from a list now holding 4 shows index 3, the last window.
                            val num = if (position <= 0) {
                                fragment.mLayoutCoreList.size
                            } else {
                                position
                            }
                            val index = num - 1
                            if (index >= 0 && index < fragment.mLayoutCoreList.size) {
                                val layoutCore = fragment.mLayoutCoreList[index]
                                // The same attach sequence as switchScreen, but no URL is restored
                                // here.
                                fragment.mHomeFragment?.binding?.root?.removeAllViews()
                                fragment.mHomeFragment?.binding?.root?.addView(layoutCore)
                                fragment.mHomeFragment?.initLayoutCore()
                                fragment.mHomeFragment?.initViewPost()
                                fragment.mHomeFragment?.updateNavScreenCount(fragment.mLayoutCoreList.size)
                                val layoutCoreRef = layoutCore
                                withContext(Dispatchers.IO) {
                                    if (layoutCoreRef.tag != null) {
                                        val id = layoutCoreRef.tag.toString()
                                        val repo = NavScreenRepository.getInstance(AnyPlayApplication.appContext)
                                        repo.clearAll()
                                        val entity = repo.getById(id.toLong())
                                        entity?.state = 1
                                        entity?.let { repo.source.navScreenDao.update(it) }
                                    }
                                }
                            }
                        } else {
                            fragment.mHomeFragment?.updateNavScreenCount(fragment.mLayoutCoreList.size)
                        }
                        // Rebuilds the grid after a delay so the snapshots reflect the new layout.
                        updateAdapter()
                    }
                }
            }
        }
    }

    /**
     * Attaches the window at position to the home fragment, restores any URL kept in the WebView's
     * tag, and marks that window's entity as open on the IO dispatcher.
     */
    private fun switchScreen(position: Int) {
        val fragment = parentFragment
        if (fragment is BrowseFragment) {
            if (position < 0) return
            if (position < fragment.mLayoutCoreList.size) {
                val layoutCore = fragment.mLayoutCoreList[position]

                fragment.mHomeFragment?.binding?.root?.removeAllViews()
                fragment.mHomeFragment?.binding?.root?.addView(layoutCore)
                fragment.mHomeFragment?.initLayoutCore()

                // The WebView's tag carries a URL waiting to be reloaded; null means nothing to
                // restore, and "about:blank" means no page needs loading.
                val webView = fragment.mHomeFragment?.browserWebview()
                val webViewId = webView?.tag

                if (webViewId != null) {
                    fragment.mHomeFragment?.mNeedRestoreNav = webViewId != "about:blank"
                    // mUrl is reset to blank before initView, and the real URL is then loaded
                    // explicitly.
                    fragment.mHomeFragment?.mUrl = "about:blank"
                    fragment.mHomeFragment?.initView()

                    if (webViewId.toString() != "about:blank") {
                        fragment.mHomeFragment?.loadUrl(webViewId.toString())
                    }
                }

                fragment.mHomeFragment?.initViewPost()
                fragment.mHomeFragment?.updateNavScreenCount(fragment.mLayoutCoreList.size)
                // Clearing the tag stops the restore from repeating; onBackPressed reads this same
                // tag to decide whether to switch.
                fragment.mHomeFragment?.browserWebview()?.tag = null

                // Mark the selected window as the open one
                val layoutCoreSnapshot = fragment.mLayoutCoreList.toList()
                launch(Dispatchers.IO) {
                    // Checked against a copy taken on the main thread, so later changes to the
                    // list do not affect which window is marked.
                    if (position < 0 || position >= layoutCoreSnapshot.size) return@launch
                    val layout = layoutCoreSnapshot[position]
                    // Windows without a tag are not marked in the repository.
                    val id = if (layout.tag != null) layout.tag.toString() else return@launch
                    val repo = NavScreenRepository.getInstance(AnyPlayApplication.appContext)
                    repo.clearAll()
                    val entity = repo.getById(id.toLong())
                    entity?.state = 1
                    entity?.let { repo.source.navScreenDao.update(it) }
                }
            }
        }
    }

    /**
     * Rebuilds layoutCoreList from the parent's windows, finding currIndex from the view in the
     * home root and building a title, icon and snapshot for each window.
     */
    private fun initData() {
        val fragment = parentFragment
        if (fragment is BrowseFragment) {
            val group = fragment.mHomeFragment?.binding?.root
            if (group != null && group.childCount > 0) {
                val child = group.getChildAt(0)
                currIndex = fragment.mLayoutCoreList.indexOf(child)
            }
            layoutCoreList.clear()
            for (layoutCore in fragment.mLayoutCoreList) {
                val linkRv =
                    layoutCore.findViewById<RecyclerView>(R.id.default_site_list)
                val webkit = layoutCore.findViewById<WebView>(R.id.default_web_view)
                val webWrapper = layoutCore.findViewById<View>(R.id.auto_tab)

                // Falls back to the default favicon drawable when the page has none.
                val iconIcon =
                    if (webkit.favicon == null) BitmapFactory.decodeResource(resources,
                        R.drawable.browser_favicon_default) else webkit.favicon
                // The title comes from the WebView; if it is blank, the wrapper's tag is used,
                // then the home-page string. When the WebView has a title, the wrapper tag is
                // cleared.
                val iconName = if (webkit.title.isNullOrBlank()) {
                    if (webWrapper.tag != null) {
                        webWrapper.tag.toString()
                    } else {
                        resources.getString(R.string.home_page)
                    }
                } else {
                    if (webkit.title == "about:blank") {
                        webWrapper.tag = null
                        resources.getString(R.string.home_page)
                    } else {
                        webWrapper.tag = null
                        webkit.title
                    }
                }
                // A visible site list yields a home-page snapshot, a visible wrapper yields a web
                // snapshot, and otherwise the entry has no bitmap.
                val bitmap = when {
                    linkRv.visibility == View.VISIBLE -> {
                        snapHomePage(layoutCore, linkRv, webWrapper)
                    }
                    else -> {
                        if (webWrapper.visibility == View.VISIBLE) {
                            snapWebView(layoutCore, webkit)
                        } else {
                            null
                        }
                    }
                }

                layoutCoreList.add(LayoutCoreItem(iconName, iconIcon, bitmap))
            }
        }
    }

    /**
     * Captures the WebView's drawing cache and crops it to a top-left square of the shorter side,
     * so 1080x1920 becomes 1080x1080. If there is no cache, it reads the cached "<tag>.j" file. If
     * there is still no bitmap, or an exception or OutOfMemoryError occurs, it returns the
     * web-page placeholder drawable.
     */
    private fun snapWebView(layoutCore: View, webkit: WebView?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            webkit?.isDrawingCacheEnabled = true
            webkit?.buildDrawingCache()
            bitmap = webkit?.drawingCache

            if (bitmap != null) {
                val width = if (bitmap.width > bitmap.height) {
                    bitmap.height
                } else {
                    bitmap.width
                }

                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, width)
                // The drawing cache is released only after the crop has been made from it.
                webkit?.destroyDrawingCache()
            } else {
                if (layoutCore.tag != null) {
                    val id = layoutCore.tag.toString()
                    val cacheDir =
                        File(AnyPlayApplication.appContext.externalCacheDir?.absoluteFile, "images")
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }
                    // decodeFile gives null when the file is missing, which leads to the
                    // placeholder below.
                    bitmap = BitmapFactory.decodeFile("${cacheDir.absolutePath}/$id.j")
                }
            }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.browser_snap_web_pages)
            }
        } catch (e: Exception) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.browser_snap_web_pages)
        } catch (e: OutOfMemoryError) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.browser_snap_web_pages)
        }

        return bitmap
    }

    /**
     * Works like snapWebView, but the site list is captured only while the wrapper view has no
     * tag; otherwise the cached file is used, and the home-page placeholder is the fallback.
     */
    private fun snapHomePage(
        layoutCore: View, recyclerView: RecyclerView?, browserNoScreen: View
    ): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            if (browserNoScreen.tag == null) {
                recyclerView?.isDrawingCacheEnabled = true
                recyclerView?.buildDrawingCache()
                bitmap = recyclerView?.drawingCache
            }

            if (bitmap != null) {
                val width = if (bitmap.width > bitmap.height) {
                    bitmap.height
                } else {
                    bitmap.width
                }

                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, width)
                recyclerView?.destroyDrawingCache()
            } else {
                if (layoutCore.tag != null) {
                    val id = layoutCore.tag.toString()
                    val cacheDir =
                        File(AnyPlayApplication.appContext.externalCacheDir?.absoluteFile, "images")
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }
                    bitmap = BitmapFactory.decodeFile("${cacheDir.absolutePath}/$id.j")
                }
            }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.browser_snap_home_pages)
            }
        } catch (e: Exception) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.browser_snap_home_pages)
        } catch (e: OutOfMemoryError) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.browser_snap_home_pages)
        }

        return bitmap
    }

    /**
     * The first button clears every window, the second adds a blank window, and both then close
     * the screen; the third acts like back.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.first_button -> {
                closeAllWindow()
                destroySelf()
            }
            R.id.second_button -> {
                val fragment = parentFragment
                if (fragment is BrowseFragment) {
                    // At 50 or more windows, only a toast is shown, but the screen still closes.
                    if (fragment.mLayoutCoreList.size >= 50) {
                        CoroutineUtils.showToast(R.string.browser_max_number_windows)
                    } else {
                        val url = "about:blank"
                        fragment.addNewWindow(url)
                    }
                }
                destroySelf()
            }
            R.id.third_button -> onBackPressed()
            else -> {
            }
        }
    }

    /**
     * When the selection is unchanged and no URL waits in the WebView tag, only the status bar is
     * reset, with no delay and no removal. Otherwise switchScreen re-attaches the current window,
     * and a currIndex of -1 returns from it at once.
     */
    override fun onBackPressed(): Boolean {
        val fragment = parentFragment
        val homeKeepFragment = if (fragment is BrowseFragment) {
            fragment.mHomeFragment?.browserWebview()?.tag
        } else {
            null
        }

        if (originIndex == currIndex) {
            if (homeKeepFragment == null) {
                destroySelf(0, false)
            } else {
                switchScreen(currIndex)
            }
        } else {
            switchScreen(currIndex)
        }
        return super.onBackPressed()
    }

    /**
     * Waits 100 ms, then rebuilds the list and selection and redraws the whole grid; it stops if
     * the parent is no longer a BrowseFragment.
     */
    fun updateAdapter() {
        launch {
            delay(100)

            val fragment = parentFragment 
            if (fragment !is BrowseFragment) return@launch

            initData()
            val adapter = _binding?.recyclerView?.adapter
            if (adapter is NavScreenAdapter) {
                // Assigning the same list instance keeps the adapter's data in step with
                // layoutCoreList.
                adapter.mData = layoutCoreList
                adapter.selectedPosition = currIndex
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Restores the activity's status bar style when this screen goes away.
     */
    internal fun resetStatusBarColor() {
        val activity = activity
        if (activity is BaseActivity<*>) {
            activity.applyStatusBarStyle()
        }
    }

    /**
     * After delayTime ms (80 by default), resets the status bar and, if removeSelf is true, asks
     * fragmentParentAction to remove this fragment.
     */
    private fun destroySelf(delayTime: Long = 80, removeSelf: Boolean = true) {
        launch {
            delay(delayTime)
            resetStatusBarColor()
            if (removeSelf) {
                val fragmentAction = fragmentParentAction
                fragmentAction?.remove(this@NavScreenFragment)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BrowserFragmentNavScreenBinding {
        // Inflated without attaching to the container; attaching is left to the fragment
        // machinery.
        return BrowserFragmentNavScreenBinding.inflate(inflater, container, false)
    }

    companion object {}
}
