/*
 * Closes the given alert dialog when a view is clicked, and does nothing if the dialog is null.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice

import android.app.AlertDialog
import android.view.View

internal class RaiseInvoiceDismissListener(private val alertDialog: AlertDialog?) : View.OnClickListener {

    override fun onClick(view: View?) {
        alertDialog?.dismiss()
    }
}
