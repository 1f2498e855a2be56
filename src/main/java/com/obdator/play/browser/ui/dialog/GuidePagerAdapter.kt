/*
 * Supplies the two pages of the download guide dialog to a ViewPager. instantiateItem inflates one
 * of two layouts, adds it to the container and returns the view itself as the page key.
 * isViewFromObject can therefore compare by equality, and destroyItem removes that same view.
 */
package com.obdator.play.browser.ui.dialog

import app.browser.dialog.DownloadGuideDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.obdator.play.R

class GuidePagerAdapter(private val fragment: DownloadGuideDialog) : PagerAdapter() {

    override fun getCount(): Int {
        // Only positions 0 and 1 exist, and instantiateItem relies on this by treating every
        // non-zero position as the second layout.
        return 2
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View
        if (position == 0) {
            // The view is inflated with attachToRoot false and then added by hand, because the
            // same View object has to be returned as the page key.
            view = LayoutInflater.from(fragment.context).inflate(R.layout.dialog_download_guide1, container, false)
            container.addView(view)
        } else {
            view = LayoutInflater.from(fragment.context).inflate(R.layout.dialog_download_guide2, container, false)
            container.addView(view)
        }
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
