/*
 * Shows a bottom sheet with a song header and a column of tappable option rows. Callers chain
 * addOption and setSongInfo, which write into the binding and return the dialog. The binding is
 * inflated at construction, so these calls can come before the dialog is shown. onCreate attaches
 * the binding's root, stretches the window full width at the bottom, and opens the sheet fully
 * expanded.
 */
package com.obdator.play.music.ui.dialog

import app.util.file.CoroutineUtils

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import coil.load
import coil.transform.RoundedCornersTransformation

import com.obdator.play.R
import com.obdator.play.databinding.DialogPlayPageMoreBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog


class MusicMoreDialog(context: Context) :
    BottomSheetDialog(context) {

    val binding = DialogPlayPageMoreBinding
        .inflate(LayoutInflater.from(context))

    fun addOption(@DrawableRes icon: Int?, @StringRes name: Int, onClick: (DialogInterface, TextView, ImageView) -> Unit): MusicMoreDialog {
        // A null icon skips the option entirely, and the chain goes on.
        if (icon == null) {
            return this
        }
        val item = LayoutInflater.from(context).inflate(R.layout.item_play_page_op, null, false)

        val nameTV = item.findViewById<TextView>(R.id.nameTV)
        val iconIV = item.findViewById<ImageView>(R.id.icon)
        nameTV.setText(name)
        iconIV.setImageResource(icon)
        item.setOnClickListener {
            // The callback gets the dialog and the row's own views, so it can dismiss the dialog
            // or restyle the tapped row.
            onClick(this@MusicMoreDialog, nameTV, iconIV)
        }
        binding.layout.addView(item)
        return this
    }

    fun setSongInfo(name: String, des: String, url: Uri?, icon: Int): MusicMoreDialog {
        binding.textView.text = name
        binding.textView2.text = des
        // With a uri, Coil loads the cover and shows the icon while loading or on error, with
        // corners rounded by 4 converted through CoroutineUtils.dp. Without a uri, the icon is set
        // directly.
        url?. let {
            binding.imageView.load(it) {
                placeholder(icon)
                error(icon)
                transformations(RoundedCornersTransformation(CoroutineUtils.dp(4.0F)))
            }
        }?: run {
            binding.imageView.setImageResource(icon)
        }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // 让背景顶到边缘
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT //给Window设置宽度，否则默认不充满
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes = window?.attributes // 将设置后的WindowManager.LayoutParams传入Window
        // Expanding on show, together with skipCollapsed, means dragging down dismisses the sheet
        // instead of leaving it half open.
        setOnShowListener {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        behavior.skipCollapsed = true
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
