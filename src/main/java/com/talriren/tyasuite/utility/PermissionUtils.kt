/*
 * Checks a list of runtime permissions and asks the system only for those not yet granted. A
 * result of true means every listed permission was already granted. A result of false means a
 * request has been started, and the answer comes back later through the activity's callback. It
 * also builds and shows a two-button AlertDialog, for example to explain why a permission is
 * needed.
 */
package com.talriren.tyasuite.utility

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talriren.tyasuite.constants.ConstantRQ

object PermissionUtils {

    fun checkAndRequestPermission(
        ctx: Context,
        activity: Activity,
        permissions: Array<String>
    ): Boolean {
        // For example, with [CAMERA, RECORD_AUDIO] where only CAMERA is granted, denied holds just
        // RECORD_AUDIO, only that one is requested, and false is returned. An empty array returns
        // true.
        val denied = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    ctx,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) denied.add(permission)
        }
        if (denied.isNotEmpty()) {
            // The result comes back to the activity's permission callback with request code
            // permissionRequestCode, so that callback must check for that code.
            ActivityCompat.requestPermissions(activity, denied.toTypedArray(), ConstantRQ.permissionRequestCode)
            // False means a request is pending, not that the user refused.
            return false
        }
        return true
    }

    fun permissionDialog(
        ctx: Context, isCancellable: Boolean, title: String,
        msg: String, positiveLabel: String,
        positiveListener: DialogInterface.OnClickListener, negativeLabel: String,
        negativeListener: DialogInterface.OnClickListener
    ) {
        val alertDialog =
            AlertDialog.Builder(ctx)
        alertDialog.setTitle(title)
        // When false, the back key and touches outside the dialog do not close it, so the user
        // must press one of the two buttons.
        alertDialog.setCancelable(isCancellable)
        alertDialog.setMessage(msg)
        alertDialog.setPositiveButton(positiveLabel, positiveListener)
        alertDialog.setNegativeButton(negativeLabel, negativeListener)
        alertDialog.create().show()
    }
}
