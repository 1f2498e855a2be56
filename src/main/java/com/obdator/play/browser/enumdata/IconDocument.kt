/*
 * Pairs each document kind with a light drawable and a dark drawable. When dark is omitted it
 * defaults to the light icon, so Folder uses file_folder in both themes.
 */
package com.obdator.play.browser.enumdata

import androidx.annotation.DrawableRes
import com.obdator.play.R

enum class IconDocument(
    @DrawableRes val icon: Int,
    @DrawableRes val dark: Int = icon) {
    Folder(R.drawable.file_folder),
    Audio(R.drawable.file_audio, R.drawable.file_audio_dark),
    Pdf(R.drawable.file_pdf, R.drawable.file_pdf_dark),
    Excel(R.drawable.file_excel, R.drawable.file_excel_dark),
    PPT(R.drawable.file_ppt, R.drawable.file_ppt_dark),
    Text(R.drawable.file_text, R.drawable.file_text_dark),
    Word(R.drawable.file_word, R.drawable.file_word_dark),
    Zip(R.drawable.file_zip, R.drawable.file_zip_dark),
    Apk(R.drawable.file_apk, R.drawable.file_apk_dark),
    Code(R.drawable.file_code, R.drawable.file_code_dark),
    Unknown(R.drawable.file_unknown, R.drawable.file_unknown_dark),
}
