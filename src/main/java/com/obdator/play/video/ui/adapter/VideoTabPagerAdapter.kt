/*
 * Supplies a fixed set of fragments and titles to a ViewPager. Pages leaving the window are hidden
 * instead of detached, and pages entering are shown again. destroyItem skips the base class and
 * only hides its fragment. instantiateItem lets the base class attach or reuse the fragment and
 * then shows it, undoing any earlier hide.
 */
package com.obdator.play.video.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class VideoTabPagerAdapter(
    val fragments: List<Fragment>,
    val titles: MutableList<String>,
    val fragmentManager: FragmentManager
) :
    FragmentPagerAdapter(fragmentManager) {

    /**
     * The base class is not called here, so the fragment stays added and keeps its view. It is
     * only hidden.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = fragments[position]
        // commitAllowingStateLoss allows the commit after the state has been saved, though the
        // change may then be lost when the state is restored.
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // titles must have at least as many entries as fragments, or this throws
        // IndexOutOfBoundsException.
        return titles[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // This show is needed because destroyItem only hid the fragment, and the base class would
        // otherwise reattach it while it is still hidden.
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        return fragment
    }
}
