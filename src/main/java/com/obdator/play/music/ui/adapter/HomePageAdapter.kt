/*
 * Supplies ViewPager2 with one fragment page per home tab, chosen by the tab's type.
 */
package com.obdator.play.music.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obdator.play.music.ui.AllMusicFragment
import com.obdator.play.music.ui.folder.FolderFragment
import app.playlist.model.HomeTab

class HomePageAdapter(fragment: Fragment, val tabs: List<HomeTab>) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        // Type 1 gives AllMusicFragment; any other value gives FolderFragment.
        return when (tabs[position].type) {
            1 -> AllMusicFragment()
            else -> FolderFragment()
        }
    }
}
