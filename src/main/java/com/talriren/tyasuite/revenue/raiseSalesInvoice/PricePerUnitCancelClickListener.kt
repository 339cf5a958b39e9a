/*
 * Closes the price-per-unit dialog without saving. Cancel hides the keyboard, guards against a
 * repeat tap and dismisses the dialog, leaving the activity's price untouched.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction

internal class PricePerUnitCancelClickListener(
    private val owner: PricePerUnitClickListener,
    private val dialogView: View?,
    private val dialog: AlertDialog?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Throws if dialogView is null; past this point it is treated as non-null.
        CommonFunction.hideKeyboard(
            owner.getOwner(),
            dialogView!!.findViewById(R.id.imgCancel)
        )

        CommonFunction.preventDoubleClick(dialogView.findViewById(R.id.imgCancel))
        // If Cancel button is clicked
        // ---- If dialog is not null
        dialog?.dismiss()
    }
}
