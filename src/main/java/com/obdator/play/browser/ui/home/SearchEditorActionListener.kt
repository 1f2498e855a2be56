package com.obdator.play.browser.ui.home

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.analytics.EventTracker
import app.util.file.CoroutineUtils

/**
 * Treats the common IME actions and a hardware Enter press the same way as a search submit.
 */
class SearchEditorActionListener(
    private val editText: EditText,
    private val fragment: HomeFragment,
) : TextView.OnEditorActionListener {

    /**
     * Any matched action is consumed even when the text is blank, so the keyboard still hides and
     * focus still clears. Only Enter key-down matches, so one press submits once.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Check if the action is one of the search-related IME options
        // or if it's an Enter key press.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
            actionId == EditorInfo.IME_ACTION_DONE ||
            actionId == EditorInfo.IME_ACTION_GO ||
            actionId == EditorInfo.IME_ACTION_SEND ||
            actionId == EditorInfo.IME_ACTION_NEXT ||
            event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {

            // Hide the soft keyboard
            CoroutineUtils.hideKeyboard(editText.context, v)

            // If the EditText content is not blank, perform search or load
            if (!editText.text.isNullOrBlank()) {
                // Log a tracking event
                EventTracker.trackEvent("browser_search")

                // Call the fragment's searchOrLoad method
                fragment.searchOrLoad(editText.text.toString())
            }

            // Clear focus from the search EditText
            fragment.browserFragmentHomeSearchEt()?.clearFocus()

            return true // Return true to indicate the event has been handled
        }
        return false // Return false if the event was not handled
    }
}
