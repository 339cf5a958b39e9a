// Stand-in for Tovuti (com.androidstudy.networkmanager) written for this app.
package com.androidstudy.networkmanager

/** Holds the listener type that Tovuti reports network changes to. */
interface Monitor {
    fun interface ConnectivityListener {
        /**
         * [connectionType] is the ConnectivityManager.TYPE_* of the active network, or -1 with none;
         * [isFast] is true for Wi-Fi/Ethernet and 3G-or-better mobile data.
         */
        fun onConnectivityChanged(connectionType: Int, isConnected: Boolean, isFast: Boolean)
    }
}
