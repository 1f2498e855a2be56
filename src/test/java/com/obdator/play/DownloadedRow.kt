package com.obdator.play

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.browser.BrowseFragment
import com.obdator.play.browser.ui.download.DownloadMgrFragment
import com.obdator.play.databinding.BrowserItemDownloadedBinding

/**
 * Opens the browser tab's download manager from the main screen and gives the browser page and the
 * row of the finished file; other tests' tasks may be listed too.
 */
fun openDownloadedRow(main: MainActivity, fileName: String): Pair<BrowseFragment, View> {
    main.selectTab(2)
    var browse: BrowseFragment? = null
    idleUntil {
        browse = main.supportFragmentManager.fragments.filterIsInstance<BrowseFragment>().firstOrNull()
        browse?.mHomeFragment?.view != null
    }
    val manager = DownloadMgrFragment.newInstance()
    browse!!.add(manager, true)
    val row = {
        manager.view?.findViewById<RecyclerView>(R.id.recycler_view)?.children?.firstOrNull {
            it.findViewById<View>(R.id.time) != null && BrowserItemDownloadedBinding.bind(it).secondText.text == fileName
        }
    }
    idleUntil { row() != null }
    return browse!! to row()!!
}
