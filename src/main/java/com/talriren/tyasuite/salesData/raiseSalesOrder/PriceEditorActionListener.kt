package com.talriren.tyasuite.salesData.raiseSalesOrder

import androidx.appcompat.app.AlertDialog
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

/**
 * Handles the keyboard Done action in the price dialog; other editor actions are ignored.
 */
class PriceEditorActionListener(private val outer: PriceClickListener, private val dialogView: View, private val dialog: AlertDialog?) : TextView.OnEditorActionListener {

    /**This function is invoked if set on some editText which is open with pricePerUnit. This function will perform action on Done button of keyboard*/
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            CommonFunction.hideKeyboard(outer.activity, dialogView.findViewById<AppCompatEditText>(R.id.edtValue))

            // Unparsable input falls through to the warning below
            val price = CommonFunction.getTextFromEditText(dialogView.findViewById<AppCompatEditText>(R.id.edtValue)).toDoubleOrNull() ?: 0.0
            // A price is accepted only at 1 or above, so 0.5 is rejected and pricePerUnit is left
            // as it was.
            if (price >= 1) {
                outer.activity.pricePerUnit = price
                dialog?.dismiss()
                // Writes back the parsed Double, so input "12" shows as "12.0".
                outer.activity.findViewById<AppCompatEditText>(R.id.edt_price_per_unit).setText(outer.activity.pricePerUnit.toString())

                // Tax is recomputed only after the field and pricePerUnit hold the accepted price.
                outer.activity.calculateAndSetTax()
            } else {
                UiUtils.showWarningToast(outer.activity.mContext, outer.activity.getString(R.string.war_price_cannot_be_lesser_than_0))
            }

        }
        // Returning false lets the default Done handling run as well.
        return false
    }
}
