/*
 * Commits the price-per-unit dialog's value when the keyboard's Done action fires in its input
 * field, using the same parse, check and update steps as the Done button. Only IME_ACTION_DONE is
 * handled; other actions do nothing. The keyboard is hidden first, whether or not the value is
 * accepted.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText

import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

internal class PricePerUnitEditorActionListener(
    private val owner: PricePerUnitClickListener,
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

                // Blank or non-numeric input becomes 0.0, so the check below refuses it just as it
                // refuses 0.5.
                val price =
                    CommonFunction.getTextFromEditText(dialogView.findViewById<AppCompatEditText>(R.id.edtValue))
                        .toDoubleOrNull() ?: 0.0

                if (price >= 1) {
                    owner.getOwner().pricePerUnit = price
                    // ---- If dialog is not null
                    dialog?.dismiss()

                    // ---- Set on views
                    owner.getOwner().findViewById<AppCompatEditText>(R.id.edt_price_per_unit)
                        .setText(owner.getOwner().pricePerUnit.toString())

                    // ---- Calculate tax on this and set to view
                    owner.getOwner().calculateAndSetTax()

                } else {
                    // The dialog stays open so the value can be corrected.
                    UiUtils.showWarningToast(
                        owner.getOwner().mContext,
                        owner.getOwner().getString(R.string.war_price_cannot_be_lesser_than_0)
                    )
                }
            }
        }
        // Returning false tells Android the action was not consumed, so default handling for the
        // action may still run.
        return false
    }
}
