/*
 * Sets up app-wide services when the process starts: it initialises Firebase, asks Firebase
 * Messaging for the device token and saves it through LocalSharedStorage once the asynchronous
 * task finishes. It also holds a single Volley request queue that is built on first use. Requests
 * get a tag, either the caller's or the class name, so cancelPendingRequests can cancel them as a
 * group. The companion keeps the running instance, which is null until onCreate has run.
 */
package com.talriren.tyasuite.utility

import android.app.Application
import android.text.TextUtils
import android.util.Log
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

class MyApp : Application() {

    private var mRequestQueue: RequestQueue? = null
    override fun onCreate() {
        super.onCreate()
        // firebase-common's FirebaseInitProvider does this on a device before onCreate; it then returns that app
        FirebaseApp.initializeApp(this)
        // The token arrives later on the task's listener, which uses this@MyApp directly, so it
        // does not depend on instance being set yet.
        getGetFireBaseToken()
        instance = this
    }

    val requestQueue: RequestQueue
        get() {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(applicationContext)
            }
            return mRequestQueue!!
        }


    private fun getGetFireBaseToken() {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        firebaseMessaging.getToken().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // A null result leaves token null, so the log prints "null" and null is passed to
                // saveFirebaseToken.
                val token = task.result?.toString()
                val msg = "MessageToken $token"
                Log.d(TAG, "FieBaseToken: $msg")
                LocalSharedStorage.getInstance(this@MyApp).saveFirebaseToken(token)
            } else Log.w(TAG, "getInstanceId failed", task.exception)
        }
    }

    /**
     * A null or empty tag falls back to TAG, so cancelPendingRequests(TAG) also cancels requests
     * added with the one-argument overload.
     */
    fun <T> addToRequestQueue(req: Request<T>, tag: String?) {
        // set the default tag if tag is empty
        req.tag = if (TextUtils.isEmpty(tag)) TAG else tag
        requestQueue.add(req)
    }

    fun <T> addToRequestQueue(req: Request<T>) {
        req.tag = TAG
        requestQueue.add(req)
    }

    fun cancelPendingRequests(tag: Any?) {
        // Reads the field rather than requestQueue, so cancelling never creates a queue that
        // doesn't exist yet.
        if (mRequestQueue != null) {
            mRequestQueue!!.cancelAll(tag)
        }
    }

    companion object {
        val TAG = MyApp::class.java.simpleName
        @get:Synchronized
        var instance: MyApp? = null
            private set

        /**
         * The JVM name avoids a clash with the property getter, which already compiles to
         * getInstance.
         */
        @JvmName("instanceOrNull")
        fun getInstance(): MyApp? = instance
    }
}
