/*
 * Coroutine exception handler that prints the stack trace of an uncaught coroutine exception and
 * shows a generic error toast; the CoroutineExceptionHandler key lets contexts find it.
 */
package com.obdator.play.music.ui

import app.util.file.CoroutineUtils
import com.obdator.play.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class MusicExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        exception.printStackTrace()
        CoroutineUtils.showToast(
            R.string.unknown_exception
        )
    }
}
