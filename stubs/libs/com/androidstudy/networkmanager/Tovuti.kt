// Stand-in for Tovuti (com.androidstudy.networkmanager) written for this app.
package com.androidstudy.networkmanager

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Reports the platform ConnectivityManager's state to its listeners. There is one instance per
 * application; [from] also records the calling context, which [monitor], [start] and [stop] then
 * act for. A listener is told only while the context it was added from is started, so with
 * several activities only the visible one reports. Starting a context reports the current state
 * to its listeners at once; after that they hear of each CONNECTIVITY_ACTION broadcast. The
 * receiver is registered while at least one context is started. Listeners of destroyed
 * activities are dropped.
 */
@Suppress("DEPRECATION")
class Tovuti private constructor(private val appContext: Context) {

    private class Registration(val owner: WeakReference<Context>, val listener: Monitor.ConnectivityListener)

    private var caller = WeakReference<Context>(null)
    private val registrations = ArrayList<Registration>()
    private val started = WeakHashMap<Context, Boolean>()
    private var receiver: BroadcastReceiver? = null

    fun monitor(listener: Monitor.ConnectivityListener): Tovuti {
        prune()
        registrations.add(Registration(caller, listener))
        return this
    }

    fun start() {
        val context = caller.get() ?: return
        prune()
        if (started.put(context, true) == null) {
            if (receiver == null) register()
            report { it === context }
        }
    }

    fun stop() {
        val context = caller.get() ?: return
        started.remove(context)
        prune()
        if (started.isEmpty()) unregister()
    }

    private fun register() {
        val r = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The sticky copy delivered on registration repeats what start() already reported.
                if (isInitialStickyBroadcast) return
                report { started.containsKey(it) }
            }
        }
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(r, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            appContext.registerReceiver(r, filter)
        }
        receiver = r
    }

    private fun unregister() {
        val r = receiver ?: return
        receiver = null
        try {
            appContext.unregisterReceiver(r)
        } catch (e: IllegalArgumentException) {
            // Already unregistered.
        }
    }

    /** Tells the listeners whose owner passes [wanted] the current network state. */
    private fun report(wanted: (Context) -> Boolean) {
        prune()
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = cm?.activeNetworkInfo
        val connected = info != null && info.isConnected
        val type = if (connected) info!!.type else -1
        val fast = connected && isFast(info!!.type, info.subtype)
        for (reg in ArrayList(registrations)) {
            val owner = reg.owner.get() ?: continue
            if (wanted(owner)) reg.listener.onConnectivityChanged(type, connected, fast)
        }
    }

    private fun prune() {
        registrations.removeAll { reg ->
            val owner = reg.owner.get()
            owner == null || (owner is Activity && owner.isDestroyed)
        }
        started.keys.removeAll { it is Activity && it.isDestroyed }
    }

    private fun isFast(type: Int, subtype: Int): Boolean = when (type) {
        ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET -> true
        ConnectivityManager.TYPE_MOBILE -> subtype !in SLOW_MOBILE
        else -> false
    }

    companion object {
        private val SLOW_MOBILE = setOf(
            TelephonyManager.NETWORK_TYPE_UNKNOWN, TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN
        )
        private val instances = WeakHashMap<Context, Tovuti>()

        /** The application's instance, acting for [context] until the next call. */
        @JvmStatic
        fun from(context: Context): Tovuti {
            val app = context.applicationContext ?: context
            val tovuti = synchronized(instances) { instances.getOrPut(app) { Tovuti(app) } }
            tovuti.caller = WeakReference(context)
            return tovuti
        }
    }
}
