package com.talriren.tyasuite.salesData.raiseSalesOrder

import androidx.appcompat.app.AlertDialog
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.Constants
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

/**
 * Handles the Done icon in the quantity dialog with the same rule as the keyboard Done action.
 */
class QtyDoneClickListener(private val outer: QtyClickListener, private val dialogView: View, private val dialog: AlertDialog?) : View.OnClickListener {

    /**This function is invoked if done button on dialog pops up is clicked. Click action*/
    override fun onClick(view: View) {
        CommonFunction.hideKeyboard(outer.activity, dialogView.findViewById<AppCompatImageView>(R.id.imgDone))
        // Guards against a second tap applying the same quantity twice.
        CommonFunction.preventDoubleClick(dialogView.findViewById<AppCompatImageView>(R.id.imgDone))

        // Unparsable input falls through to the warning below
        val qty = CommonFunction.getTextFromEditText(dialogView.findViewById<AppCompatEditText>(R.id.edtValue)).toDoubleOrNull() ?: 0.0

        // Values below 1 keep the dialog open with a warning and leave productQty as it was.
        if (qty >= 1) {
            outer.activity.productQty = qty

            dialog?.dismiss()

            outer.activity.findViewById<AppCompatEditText>(R.id.edt_invoice_qty).setText(outer.activity.productQty.toString())

            // The tax step depends on the screen flow; a flow other than NORMAL or EDIT leaves tax
            // unchanged.
            when (outer.activity.screenFlow) {
                Constants.ScreenFlow.NORMAL -> outer.activity.calculateAndSetTax()

                Constants.ScreenFlow.EDIT -> outer.activity.reCalculateAndSetTax()

                else -> {}
            }

        } else {
            UiUtils.showWarningToast(outer.activity.mContext, outer.activity.getString(R.string.war_qty_cannot_be_lesser_than_0))
        }
    }
}
