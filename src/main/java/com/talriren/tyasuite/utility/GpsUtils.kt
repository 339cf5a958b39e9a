/*
 * Reads the GPS provider's state and reports it to a listener.
 */
package com.talriren.tyasuite.utility

import android.app.Activity
import android.content.Context
import android.location.LocationManager

/** Tells whether the device's GPS provider is on. */
class GpsUtils(private val activity: Activity) {

    interface OnGpsListener {
        fun gpsStatus(isGPSEnable: Boolean)
    }

    /**
     * Calls the listener once, immediately, with the current state; it changes no setting itself.
     */
    fun turnGPSOn(listener: OnGpsListener) {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        listener.gpsStatus(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }
}
