package com.obdator.play.browser.ui.dialog

import androidx.viewpager.widget.ViewPager
import com.obdator.play.R

class GuidePageChangeListener(private val fragment: DownloadGuideDialog) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // The current page's dot is fully opaque and the other is dimmed to 0.2. The title text
        // follows the selected page.
        if (position == 0) {
            fragment.binding.firstDot.alpha = 1.0f
            fragment.binding.secondDot.alpha = 0.2f
            fragment.binding.titleText.text = fragment.context.getText(R.string.guide_title_2)
        } else {
            fragment.binding.firstDot.alpha = 0.2f
            fragment.binding.secondDot.alpha = 1.0f
            fragment.binding.titleText.text = fragment.context.getText(R.string.guide_title_1)
        }
    }
}
