/*
 * Provides a base LiveData that watches connectivity only while it has active observers. onActive
 * first pushes a current value through refreshValue, then registers a subclass-built callback
 * chosen by API level, and onInactive unregisters it. Subclasses must assign
 * connectivityManagerCallback inside both create methods, because onInactive unregisters that
 * field rather than the object that was registered.
 */
package com.obdator.play.browser.downloader.livedata

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

abstract class ConnectionLiveData<T>(val context: Context) : LiveData<T>() {
    /**
     * Assigned by the subclass create methods; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback
    /**
     * Stops onInactive from unregistering when registration threw or never happened.
     */
    private var callbackRegistered = false
    var connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Used only below API N, where no default-network callback exists; the request matches
     * cellular or Wi-Fi transports.
     */
    val requestBuilder: NetworkRequest.Builder = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)


    override fun onActive() {
        super.onActive()
        refreshValue()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // If registration throws, callbackRegistered stays false and observers only get the
            // value from refreshValue.
            try {
                val callback = createDefaultCallback()
                connectivityManager.registerDefaultNetworkCallback(callback)
                callbackRegistered = true
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.registerNetworkCallback(requestBuilder.build(), createDefaultCallback())
            callbackRegistered = true
        } else {
            connectivityManager.registerNetworkCallback(requestBuilder.build(), createLegacyCallback())
            callbackRegistered = true
        }
    }

    override fun onInactive() {
        super.onInactive()
        if (callbackRegistered) {
            connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
            callbackRegistered = false
        }
    }

    abstract fun refreshValue()
    abstract fun createLegacyCallback(): ConnectivityManager.NetworkCallback
    abstract fun createDefaultCallback(): ConnectivityManager.NetworkCallback
}
