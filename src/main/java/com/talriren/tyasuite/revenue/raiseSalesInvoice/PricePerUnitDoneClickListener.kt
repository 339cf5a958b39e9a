/*
 * Commits the price typed into the price-per-unit dialog when Done is tapped. The text is parsed
 * as a Double and must be at least 1. The price is then stored on the activity, written back to
 * the screen field, and tax is calculated last. A smaller or unreadable value only shows a warning
 * and leaves the dialog open.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice

import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText

import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

internal class PricePerUnitDoneClickListener(
    private val owner: PricePerUnitClickListener,
    private val dialogView: View?,
    private val dialog: AlertDialog?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        CommonFunction.hideKeyboard(
            owner.getOwner(),
            dialogView!!.findViewById(R.id.imgDone)
        )

        CommonFunction.preventDoubleClick(dialogView.findViewById(R.id.imgDone))
        // If Done button is clicked
        // ---- Get price per unit entered from
        val price =
            CommonFunction.getTextFromEditText(dialogView.findViewById<AppCompatEditText>(R.id.edtValue))
                .toDoubleOrNull() ?: 0.0

        // Empty or non-numeric text became 0.0 above and fails here, as 0.5 does; 2.5 passes.
        if (price >= 1) {
            // Typing 12 stores 12.0, which the screen field then shows as "12.0".
            owner.getOwner().pricePerUnit = price
            // ---- If dialog is not null
            dialog?.dismiss()

            // ---- Set on views
            owner.getOwner().findViewById<AppCompatEditText>(R.id.edt_price_per_unit)
                .setText(owner.getOwner().pricePerUnit.toString())

            // ---- Calculate tax on this and set to view
            owner.getOwner().calculateAndSetTax()
        } else {
            UiUtils.showWarningToast(
                owner.getOwner().mContext,
                owner.getOwner().getString(R.string.war_price_cannot_be_lesser_than_0)
            )
        }
    }
}
