/*
 * Starts a suspend block on the IO or Main dispatcher in a new CoroutineScope and discards the
 * returned Job.
 */
package com.talriren.tyasuite.utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Coroutine {

    fun iOWorker(work: suspend (() -> Unit)) {
        CoroutineScope(Dispatchers.IO).launch {
            work()
        }
    }

    fun mainWorker(work: suspend (() -> Unit)) {
        CoroutineScope(Dispatchers.Main).launch {
            work()
        }
    }

}
