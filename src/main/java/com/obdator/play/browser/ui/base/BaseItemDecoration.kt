/*
 * Base item decoration that resolves paddings, text and fill paints, and sizes once at
 * construction from the given context, for subclasses working over adapter type T to use when
 * measuring and drawing.
 */
package com.obdator.play.browser.ui.base

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.text.TextPaint
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.obdator.play.browser.R

abstract class BaseItemDecoration<T : RecyclerView.Adapter<out RecyclerView.ViewHolder>>(
    mContext: Context
) : RecyclerView.ItemDecoration() {

    val context = mContext

    /**
     * Pixel sizes rounded by getDimensionPixelSize, for the first, middle and last rows.
     */
    val firstPadding = mContext.resources.getDimensionPixelSize(R.dimen.header_item_padding)
    val middlePadding = mContext.resources.getDimensionPixelSize(R.dimen.item_padding)
    val lastPadding = mContext.resources.getDimensionPixelSize(R.dimen.header_padding)

    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        // 14 sp scaled with the system display metrics, not the context's.
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            14F,
            Resources.getSystem().displayMetrics
        )
        color = ResourcesCompat.getColor(mContext.resources, R.color.colorOnMainBackground, null)
        typeface = ResourcesCompat.getFont(mContext, R.font.gotham_ssm_bold)
    }

    /**
     * Kept as a float from getDimension, unlike the integer paddings.
     */
    val textMargin = mContext.resources.getDimension(R.dimen.default_margin)

    val strokeWidth = mContext.resources.getDimensionPixelSize(R.dimen.mid_margin)

    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(mContext.resources, R.color.colorDivider, null)
        style = Paint.Style.FILL
        // Same dimension as the strokeWidth field, but as an unrounded float on the paint.
        strokeWidth = mContext.resources.getDimension(R.dimen.mid_margin)
    }

    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(mContext.resources, R.color.colorMainBackground, null)
        style = Paint.Style.FILL
    }
}
