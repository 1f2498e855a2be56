/*
 * Listens for a single location callback and unregisters itself on the first one it receives. Only
 * a status change also sets LocationState.locationDone.
 */
package app.permission

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import app.util.location.LocationState

/**
 * 一次性的位置回调, 收到任意回调后即取消监听
 *
 */
class OneShotLocationListener(private val locationManager: LocationManager) :
    LocationListener {
    override fun onLocationChanged(location: Location) {
        locationManager.removeUpdates(this)
    }

    override fun onProviderDisabled(provider: String) {
        locationManager.removeUpdates(this)
    }

    override fun onProviderEnabled(provider: String) {
        locationManager.removeUpdates(this)
    }

    /**
     * This is the only callback that marks LocationState as done; the other three just stop
     * updates.
     */
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        locationManager.removeUpdates(this)
        LocationState.locationDone = true
    }
}
