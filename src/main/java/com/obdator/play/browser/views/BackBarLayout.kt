/*
 * Title bar that inflates its own layout into itself, reads a title and a level-one flag from XML
 * attributes, and forces its own height to a fixed dimension. When the flag is set, either from
 * XML or later through setLevelOnePage, the icon view shows a close icon instead of a back icon.
 * Clicks on that icon go to the listener passed to setOnBackClickListener.
 */
package com.obdator.play.browser.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdator.play.R

class BackBarLayout(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {
    private val titleView: TextView
    private val backView: ImageView
    private var backClickListener: OnClickListener? = null

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.back_bar, this)
        // A missing title falls back to an empty string and a missing flag falls back to false;
        // the typed array is recycled before the views are looked up.
        val attribute = context.obtainStyledAttributes(attributeSet, R.styleable.BackBarLayout)
        // index 1: title text, index 0: level-one page flag
        val text = attribute.getString(1) ?: ""
        val levelOneFlag = attribute.getBoolean(0, false)
        attribute.recycle()
        titleView = findViewById(R.id.titleTv)
        titleView.text = text
        backView = findViewById(R.id.backView)
        if (levelOneFlag) {
            backView.setImageResource(R.drawable.close_icon_light_theme)
        }

    }

    fun setTitle(text: String) {
        titleView.text = text
    }

    fun setTitle(id: Int) {
        titleView.setText(id)
    }

    /**
     * 设置为一级页面
     */
    fun setLevelOnePage(flag: Boolean) {
        if (flag) {
            backView.setImageResource(R.drawable.close_icon_light_theme)
        } else {
            backView.setImageResource(R.drawable.back_icon_light_theme)
        }
    }

    /**
     * The listener is set on backView and also kept in a field that onDetachedFromWindow clears.
     */
    fun setOnBackClickListener(listener: OnClickListener) {
        this.backClickListener = listener
        backView.setOnClickListener(listener)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        backClickListener = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced with an EXACTLY spec of back_bar_height, so the bar
        // keeps that height whatever the parent asks, while the width still follows the parent's
        // spec.
        val height = resources.getDimension(R.dimen.back_bar_height).toInt()
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                height, MeasureSpec.EXACTLY
            )
        )
    }
}
