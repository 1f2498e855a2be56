/*
 * Title bar that inflates view_back_bar_layout into itself and fills a TextView title and an
 * ImageView back button from XML attributes. Callers can change both afterwards. The
 * level_one_page attribute and setLevelOnePage choose between two icons for the button. The click
 * listener is also kept in a field, which is cleared when the view leaves the window.
 */
package com.obdator.libbase.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdator.libbase.R

/**
 *
 * 描 述： 通用返回顶标栏及自定义
 *
 */
class BackBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0) {

    val titleTv: TextView
    val backView: ImageView
    private var backClickListener: OnClickListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_back_bar_layout, this)
        // The attributes are read after inflation and before the child lookups. A missing title
        // becomes an empty string, and level_one_page defaults to false.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BackBarLayout)
        val title = typedArray.getString(R.styleable.BackBarLayout_title) ?: ""
        val isLevelOnePage = typedArray.getBoolean(R.styleable.BackBarLayout_level_one_page, false)
        typedArray.recycle()
        titleTv = findViewById(R.id.titleTv)
        titleTv.text = title
        backView = findViewById(R.id.backView)
        if (isLevelOnePage) {//一级页面处理方式特殊
            backView.setImageResource(R.drawable.ic_exit_right)
        }
    }

    /**
     * The spec passed down as the height is always exactly 56dp, whatever the parent asked for,
     * while the parent's width spec passes through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.makeMeasureSpec(
            resources.getDimension(R.dimen.size_56dp).toInt(),
            MeasureSpec.EXACTLY
        )
        super.onMeasure(widthMeasureSpec, width)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        backClickListener = null
    }

    fun setOnBackClickListener(onBackClickListener: OnClickListener) {
        this.backClickListener = onBackClickListener
        backView.setOnClickListener(onBackClickListener)
    }

    fun setTitle(title: String) {
        titleTv.text = title
    }

    fun setTitle(titleId: Int) {
        titleTv.setText(titleId)
    }

    /**
     * The init block only changes the icon when the flag is true, but here false explicitly sets
     * ic_back_white.
     */
    fun setLevelOnePage(isLevelOnePage: Boolean) {
        if (isLevelOnePage) {//一级页面处理方式特殊
            backView.setImageResource(R.drawable.ic_exit_right)
        } else {
            backView.setImageResource(R.drawable.ic_back_white)
        }
    }
}
