/*
 * Opens a one-field dialog for editing the price per unit on AddProductActivity when the price
 * field is tapped. The dialog is built, titled with the price label, prefilled from the field's
 * current text, and its view and instance are handed to three handlers. The keyboard Done action
 * and the done icon both accept only values of 1 or more, store pricePerUnit and recalculate tax.
 * The cancel icon only closes the dialog.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder

import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.getOneInputDialogBuilder
import com.talriren.tyasuite.utility.getOneInputDialogView

class PriceClickListener(val activity: AddProductActivity) : View.OnClickListener {

    /**This function perform action on click of [R.id.edt_price_per_unit]*/
    override fun onClick(view: View) {
        CommonFunction.preventDoubleClick(view)
        val dialogView: View = activity.getOneInputDialogView()
        val dialogBuilder = activity.getOneInputDialogBuilder(dialogView)
        // create builds the dialog without showing it, so every handler below gets the same
        // instance it later dismisses.
        val dialog = dialogBuilder.create()

        val txtAmountInclusiveTaxTitle: AppCompatTextView = dialogView.findViewById(R.id.txtAmountInclusiveTaxTitle)
        txtAmountInclusiveTaxTitle.text = activity.getString(R.string.txt_price_per_unit)

        // An empty price field leaves the dialog input blank instead of copying empty text into
        // it.
        if (CommonFunction.getTextFromEditText(activity.findViewById<AppCompatEditText>(R.id.edt_price_per_unit)).isNotEmpty()) {
            dialogView.findViewById<AppCompatEditText>(R.id.edtValue).text = CommonFunction.toEditable(CommonFunction.getTextFromEditText(activity.findViewById<AppCompatEditText>(R.id.edt_price_per_unit)))
        }

        dialogView.findViewById<AppCompatEditText>(R.id.edtValue).setOnEditorActionListener(PriceEditorActionListener(this, dialogView, dialog))

        dialogView.findViewById<AppCompatImageView>(R.id.imgDone).setOnClickListener(PriceDoneClickListener(this, dialogView, dialog))

        dialogView.findViewById<AppCompatImageView>(R.id.imgCancel).setOnClickListener(PriceCancelClickListener(this, dialogView, dialog))

        dialog.show()
    }
}
