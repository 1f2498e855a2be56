/*
 * Assigns a LiveData value on the main dispatcher, so suspend code running on any thread can
 * publish a result.
 */
package com.obdator.play.browser.video

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <T> postValue(data: MutableLiveData<T>, value: T) {
    withContext(Dispatchers.Main) {
        data.value = value
    }
}
