/*
 * Reads the platform's external storage state on every read of the property; nothing is cached.
 */
package com.talriren.tyasuite.utility

import android.os.Environment

/** Whether shared storage is mounted for writing. */
class CheckForSDCard {
    val isSDCardPresent: Boolean
        get() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}
