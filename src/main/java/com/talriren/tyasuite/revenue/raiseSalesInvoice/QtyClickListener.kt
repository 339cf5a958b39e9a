package com.talriren.tyasuite.revenue.raiseSalesInvoice

import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

/**
 * Called when we want to change quantity of the product
 */
internal class QtyClickListener(
    private val activity: AddProductActivity
) : View.OnClickListener {

    /**
     * Gives the quantity dialog listeners access to the activity's quantity, screen flow and tax
     * methods.
     */
    fun getOwner(): AddProductActivity = activity

    /**
     * Same dialog flow as the price-per-unit dialog, but it reads and writes the invoice quantity
     * field.
     */
    override fun onClick(view: View) {
        CommonFunction.preventDoubleClick(view)
        // ---- Get one input dialog view
        val oneInputDialogView = UiUtils.getOneInputDialogView(activity)

        // ---- Get one input dialog builder and create dialog
        val oneInputDialogBuilder = UiUtils.getOneInputDialogBuilder(activity, oneInputDialogView)
        // The listeners are bound to this specific dialog instance, so it is created before they
        // are built.
        val oneInputDialog = oneInputDialogBuilder.create()

        // ---- Find views
        val txtTitle = oneInputDialogView.findViewById<AppCompatTextView>(R.id.txtAmountInclusiveTaxTitle)
        val edtValue = oneInputDialogView.findViewById<AppCompatEditText>(R.id.edtValue)
        val imgDone = oneInputDialogView.findViewById<AppCompatImageView>(R.id.imgDone)
        // These ids belong to the dialog layout; the title view reuses the amount-inclusive-tax id
        // from the shared layout.
        val imgCancel = oneInputDialogView.findViewById<AppCompatImageView>(R.id.imgCancel)

        // ---- Change title
        txtTitle.text = activity.getString(R.string.txt_qty)

        // ---- If invoice qty is not empty
        if (CommonFunction.getTextFromEditText(activity.findViewById<AppCompatEditText>(R.id.edt_invoice_qty)).isNotEmpty()) {
            // ---- Set data to edit text
            oneInputDialogView.findViewById<AppCompatEditText>(R.id.edtValue).text =
                CommonFunction.toEditable(
                    CommonFunction.getTextFromEditText(activity.findViewById<AppCompatEditText>(R.id.edt_invoice_qty))
                )
        }

        // ---- Editor action listener
        edtValue.setOnEditorActionListener(
            QtyEditorActionListener(
                this,
                oneInputDialogView,
                oneInputDialog
            )
        )

        // ---- Set done click listener
        imgDone.setOnClickListener(QtyDoneClickListener(this, oneInputDialogView, oneInputDialog))

        // ---- Set cancel click listener
        imgCancel.setOnClickListener(QtyCancelClickListener(this, oneInputDialogView, oneInputDialog))

        // create() has already returned a dialog here, so the safe call never skips showing.
        oneInputDialog?.show()
    }
}
