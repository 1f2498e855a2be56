/*
 * Builds a bottom-sheet menu whose rows are added by chained addItem calls into binding.layout.
 * onCreate then installs that view and places the window full width at the bottom of the screen.
 */
package com.obdator.play.video.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.video.ui.dialog.VideoMoreItemClickListener
import app.video.ui.dialog.VideoMoreShowListener
import com.obdator.play.R
import com.obdator.play.databinding.DialogPlayPageMoreBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class VideoMoreDialog(
    context: Context,
) : BottomSheetDialog(context) {
    val binding = DialogPlayPageMoreBinding.inflate(LayoutInflater.from(context))

    fun addItem(
        @DrawableRes iconId: Int?,
        @StringRes nameId: Int,
        onClick: (DialogInterface, TextView, ImageView) -> Unit,
    ): VideoMoreDialog {
        // Rows are added only when iconId is non-null. With a null icon, the call does nothing
        // except return this.
        iconId?.let {
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.layout_play_page_more_item, null, false)
            val text = itemView.findViewById<TextView>(R.id.text)
            val image = itemView.findViewById<ImageView>(R.id.image)
            text.setText(nameId)
            image.setImageResource(it)
            itemView.setOnClickListener(VideoMoreItemClickListener(onClick, this, text, image))
            binding.layout.addView(itemView)
        }

        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Clearing the decor view padding lets the sheet reach the screen edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val mLayoutParams = window?.attributes
        mLayoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        mLayoutParams?.gravity = Gravity.BOTTOM
        // The attributes are assigned back so that the width and gravity changes reach the window.
        window?.attributes = mLayoutParams
        setOnShowListener(VideoMoreShowListener(this))
        // Opening expands the sheet fully, skipping the collapsed state.
        behavior.skipCollapsed = true
    }
}
