package com.talriren.tyasuite.salesData.raiseSalesOrder

import androidx.appcompat.app.AlertDialog
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.Constants
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

/**
 * Handles the keyboard Done action in the quantity dialog; other editor actions are ignored.
 */
class QtyEditorActionListener(private val outer: QtyClickListener, private val dialogView: View, private val dialog: AlertDialog?) : TextView.OnEditorActionListener {

    /**This function is invoked if set on some editText which is open with qty. This function will perform action on Done button of keyboard*/
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            CommonFunction.hideKeyboard(outer.activity, dialogView.findViewById<AppCompatEditText>(R.id.edtValue))

            // Unparsable input falls through to the warning below
            val qty = CommonFunction.getTextFromEditText(dialogView.findViewById<AppCompatEditText>(R.id.edtValue)).toDoubleOrNull() ?: 0.0
            // A quantity is accepted only at 1 or above, so 0.5 is rejected and productQty is
            // left as it was.
            if (qty >= 1) {
                outer.activity.productQty = qty
                dialog?.dismiss()
                outer.activity.findViewById<AppCompatEditText>(R.id.edt_invoice_qty).setText(outer.activity.productQty.toString())

                // NORMAL calculates tax and EDIT recalculates it; any other flow updates the field
                // but runs no tax step.
                when (outer.activity.screenFlow) {
                    Constants.ScreenFlow.NORMAL -> outer.activity.calculateAndSetTax()

                    Constants.ScreenFlow.EDIT -> outer.activity.reCalculateAndSetTax()

                    else -> {}
                }

            } else {
                UiUtils.showWarningToast(outer.activity.mContext, outer.activity.getString(R.string.war_qty_cannot_be_lesser_than_0))
            }
        }
        // Returning false lets the default Done handling run as well.
        return false

    }
}
