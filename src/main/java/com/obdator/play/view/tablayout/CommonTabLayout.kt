/*
 * setTabData builds one child per TabEntity and then styles all of them. setCurrentTab stores the
 * position in g and restyles. The tab at g gets its selected icon, the primary title colour and
 * the selected state, and every other tab its unselected look.
 */
package com.obdator.play.view.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obdator.play.R
import com.obdator.play.databinding.LayoutTabTopBinding
import j.b.c.s.tab.OnTabSelectListener
import j.b.c.s.tab.TabClickListener
import j.b.c.s.tab.TabEntity

/**
 * A row of equal tabs, each an icon over its title. A tab's tag is its position, and its clicks go
 * through TabClickListener, which reads the current position [g] and the listener [b0].
 */
class CommonTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val tabsContainer = LinearLayout(context)
    /**
     * This list is indexed in step with tabsContainer's children, and updateTabs reads
     * tabEntities[position] for each child.
     */
    private var tabEntities: List<TabEntity> = emptyList()

    /** The selected position. */
    @JvmField
    var g = 0

    @JvmField
    var b0: OnTabSelectListener? = null

    init {
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setTabData(tabEntities: List<TabEntity>) {
        this.tabEntities = tabEntities
        tabsContainer.removeAllViews()
        val inflater = LayoutInflater.from(context)
        tabEntities.indices.forEach { position ->
            val tab = LayoutTabTopBinding.inflate(inflater, tabsContainer, false).root
            // The tag carries the position because every tab gets the same kind of
            // TabClickListener.
            tab.tag = position
            tab.setOnClickListener(TabClickListener(this))
            // A width of 0 with weight 1 splits the row equally, so three tabs take a third each.
            tabsContainer.addView(tab, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // Freshly inflated tabs have no icon or title until they are styled here.
        updateTabs()
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        b0 = listener
    }

    fun setCurrentTab(position: Int) {
        // There is no range check: a position matching no tab leaves every tab unselected.
        g = position
        updateTabs()
    }

    private fun updateTabs() {
        for (position in 0 until tabsContainer.childCount) {
            val tab = tabsContainer.getChildAt(position)
            val entity = tabEntities[position]
            val selected = position == g
            tab.findViewById<ImageView>(R.id.anyVideoTypeIcon)
                .setImageResource(if (selected) entity.selectedIcon else entity.unselectedIcon)
            tab.findViewById<TextView>(R.id.anyVideoTypeName).apply {
                text = entity.title
                setTextColor(ContextCompat.getColor(context, if (selected) R.color.colorPrimary else R.color.colorBlueGray))
            }
            tab.isSelected = selected
        }
    }
}
