/*
 * Publishes the current network type as an Int from CoroutineUtils.getNetworkType, with -1 meaning
 * the tracked network was lost. Both callbacks push updates through postValue. The default
 * callback forwards only networks that report both internet and validated capabilities. postValue
 * is overridden to drop a value equal to the current one, so observers see only changes.
 */
package com.obdator.play.browser.downloader.livedata

import app.util.file.CoroutineUtils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import app.toast.LogUtils

class NetworkTypeLiveData(context: Context) : ConnectionLiveData<Int>(context) {
    override fun refreshValue() {
        postValue(CoroutineUtils.getNetworkType(context))
    }

    /**
     * Registered below API M; it posts every capability change without checking validation.
     */
    override fun createLegacyCallback(): ConnectivityManager.NetworkCallback {
        connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, capabilities)
                val networkType = CoroutineUtils.getNetworkType(capabilities)
                LogUtils.logDebug("TAG", "onCapabilitiesChanged: $networkType")
                postValue(networkType)
            }

            override fun onLost(network: Network) {
                postValue(-1)
            }
        }
        return connectivityManagerCallback
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun createDefaultCallback(): ConnectivityManager.NetworkCallback {
        // A runtime guard that matches the annotation; ConnectionLiveData calls this only on API M
        // and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw IllegalAccessError("Accessing wrong API version")
        }

        connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                // Networks that are not yet validated are ignored, so the last posted type stays
                // until validation or loss.
                if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ) {
                    val networkType = CoroutineUtils.getNetworkType(capabilities)
                    LogUtils.logDebug("TAG", "onCapabilitiesChanged: $networkType")
                    postValue(networkType)
                }
            }

            // Losing the network posts -1, which reaches observers unless the value is already -1.
            override fun onLost(network: Network) {
                postValue(-1)
            }
        }
        return connectivityManagerCallback

    }

    // avoid update value unless meeting different new value
    public override fun postValue(value: Int?) {
        // For example, with the current value 1 a post of 1 is dropped, while a post of -1 goes
        // through.
        if (value != this.value) {
            super.postValue(value)
        }
    }
}
