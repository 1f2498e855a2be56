package com.obdator.play

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children

/** The row of a "more" sheet whose label (the view [labelId]) reads the string [text]. */
fun moreSheetOption(sheet: Dialog, labelId: Int, text: Int): View {
    val options = sheet.findViewById<View>(R.id.more_image_view).parent.parent as ViewGroup
    return options.children.first { it.findViewById<TextView?>(labelId)?.text == sheet.context.getString(text) }
}
