/*
 * Commits the quantity typed into the quantity dialog when Done is tapped. The text is parsed as a
 * Double and must be at least 1. The quantity then becomes the activity's productQty and is shown
 * in the invoice quantity field. Tax is recalculated by a method picked from the screen flow.
 * Smaller or unreadable values only raise a warning.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice

import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.Constants
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

internal class QtyDoneClickListener(
    private val owner: QtyClickListener,
    private val dialogView: View?,
    private val dialog: AlertDialog?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        CommonFunction.hideKeyboard(
            owner.getOwner(),
            dialogView!!.findViewById(R.id.imgDone)
        )

        CommonFunction.preventDoubleClick(dialogView.findViewById(R.id.imgDone))
        // If Done button is clicked
        // ---- Get qty entered from
        val qty =
            CommonFunction.getTextFromEditText(dialogView.findViewById<AppCompatEditText>(R.id.edtValue))
                .toDoubleOrNull() ?: 0.0

        // Blank or non-numeric text became 0.0 and is refused; 1.5 passes, 0.5 does not.
        if (qty >= 1) {
            owner.getOwner().productQty = qty
            // ---- If dialog is not null
            dialog?.dismiss()

            // ---- Set on views
            owner.getOwner().findViewById<AppCompatEditText>(R.id.edt_invoice_qty)
                .setText(owner.getOwner().productQty.toString())

            // ---- Re-calculate tax on this and set to view
            if (owner.getOwner().screenFlow == Constants.ScreenFlow.NORMAL)
                owner.getOwner().calculateAndSetTax()
            else if (owner.getOwner().screenFlow == Constants.ScreenFlow.EDIT)
                // Any screen flow besides NORMAL and EDIT keeps the new quantity but runs no tax
                // step.
                owner.getOwner().reCalculateAndSetTax()
        } else {
            UiUtils.showWarningToast(
                owner.getOwner().mContext,
                owner.getOwner().getString(R.string.war_qty_cannot_be_lesser_than_0)
            )
        }
    }
}
