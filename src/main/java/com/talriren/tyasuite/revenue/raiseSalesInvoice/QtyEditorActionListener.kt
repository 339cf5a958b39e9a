/*
 * Commits the quantity dialog's value when the keyboard's Done action fires in its input field.
 * Only IME_ACTION_DONE is handled: the keyboard is hidden and the text is parsed as a Double. A
 * value of at least 1 becomes productQty, is shown in the invoice quantity field and triggers the
 * tax method that matches the screen flow.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.Constants
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

internal class QtyEditorActionListener(
    private val owner: QtyClickListener,
    private val dialogView: View?,
    private val dialog: AlertDialog?
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                CommonFunction.hideKeyboard(
                    owner.getOwner(),
                    dialogView!!.findViewById(R.id.edtValue)
                )

                // Blank or non-numeric text falls back to 0.0, which the check below refuses.
                val qty =
                    CommonFunction.getTextFromEditText(dialogView.findViewById<AppCompatEditText>(R.id.edtValue))
                        .toDoubleOrNull() ?: 0.0

                // Quantities below 1, such as 0.5, are refused; productQty and the screen field
                // keep their old values.
                if (qty >= 1) {
                    // Entering 3 stores 3.0, and the field then reads "3.0".
                    owner.getOwner().productQty = qty
                    // ---- If dialog is not null
                    dialog?.dismiss()

                    // ---- Set on views
                    owner.getOwner().findViewById<AppCompatEditText>(R.id.edt_invoice_qty)
                        .setText(owner.getOwner().productQty.toString())

                    // ---- Calculate tax on this and set to view
                    if (owner.getOwner().screenFlow == Constants.ScreenFlow.NORMAL)
                        owner.getOwner().calculateAndSetTax()
                    else if (owner.getOwner().screenFlow == Constants.ScreenFlow.EDIT)
                        // Other screen flows get no tax step, though the quantity is still saved.
                        owner.getOwner().reCalculateAndSetTax()
                } else {
                    UiUtils.showWarningToast(
                        owner.getOwner().mContext,
                        owner.getOwner().getString(R.string.war_qty_cannot_be_lesser_than_0)
                    )
                }
            }
        }
        // False leaves the action unconsumed, so Android may still apply its default handling.
        return false
    }
}
