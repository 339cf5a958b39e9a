package com.talriren.tyasuite.salesData.raiseSalesOrder

import androidx.appcompat.app.AlertDialog
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

/**
 * Handles the Done icon in the price dialog with the same accept rule as the keyboard Done action.
 */
class PriceDoneClickListener(private val outer: PriceClickListener, private val dialogView: View, private val dialog: AlertDialog?) : View.OnClickListener {

    /**This function is invoked if done button on dialog pops up is clicked. Click action*/
    override fun onClick(view: View) {
        CommonFunction.hideKeyboard(outer.activity, dialogView.findViewById<AppCompatImageView>(R.id.imgDone))
        // Guards against a second tap applying the same value twice.
        CommonFunction.preventDoubleClick(dialogView.findViewById<AppCompatImageView>(R.id.imgDone))

        // Unparsable input falls through to the warning below
        val price = CommonFunction.getTextFromEditText(dialogView.findViewById<AppCompatEditText>(R.id.edtValue)).toDoubleOrNull() ?: 0.0

        // Values below 1 keep the dialog open, show a warning and leave pricePerUnit as it was.
        if (price >= 1) {
            outer.activity.pricePerUnit = price

            dialog?.dismiss()

            outer.activity.findViewById<AppCompatEditText>(R.id.edt_price_per_unit).setText(outer.activity.pricePerUnit.toString())

            // Recomputes tax from the accepted price after the field is updated.
            outer.activity.calculateAndSetTax()

        } else {
            UiUtils.showWarningToast(outer.activity.mContext, outer.activity.getString(R.string.war_price_cannot_be_lesser_than_0))
        }
    }
}
