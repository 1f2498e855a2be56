/*
 * Keeps the download guide dialog's page indicators and button text in step with its two-page
 * ViewPager. Only onPageSelected does any work. Page 0 makes the first indicator fully opaque and
 * dims the second to 0.2. Every other position does the reverse, and the button label swaps
 * between two guide strings.
 */
package com.obdator.play.browser.ui.dialog

import com.obdator.play.databinding.DialogDownloadGuideBinding
import app.browser.dialog.DownloadGuideDialog
import androidx.viewpager.widget.ViewPager
import com.obdator.play.R

class GuidePageChangeListener(private val fragment: DownloadGuideDialog) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        val binding = fragment.binding as DialogDownloadGuideBinding
        // Any position other than 0 counts as the second page, which matches the fixed count of 2
        // in GuidePagerAdapter.
        if (position == 0) {
            binding.view.alpha = 1.0f
            binding.view2.alpha = 0.2f
            binding.button.text = fragment.context.getText(R.string.guide_title_2)
        } else {
            binding.view.alpha = 0.2f
            binding.view2.alpha = 1.0f
            binding.button.text = fragment.context.getText(R.string.guide_title_1)
        }
    }
}
