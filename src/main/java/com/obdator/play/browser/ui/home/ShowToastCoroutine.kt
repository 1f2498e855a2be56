/*
 * Waits 100 milliseconds, then shows the toast for the given string resource through
 * CoroutineUtils.
 */
package com.obdator.play.browser.ui.home

import app.util.file.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.showToastCoroutine(
    stringResId: Int,
) {
    delay(100)
    CoroutineUtils.showToast(stringResId)
}
