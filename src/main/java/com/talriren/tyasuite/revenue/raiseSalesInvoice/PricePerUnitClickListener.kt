package com.talriren.tyasuite.revenue.raiseSalesInvoice

import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

/**
 * Called when we want to update price per unit of the product
 */
internal class PricePerUnitClickListener(private val activity: AddProductActivity) : View.OnClickListener {

    /**
     * Exposes the host activity so the dialog listeners can read and write its price field and
     * trigger the tax calculation.
     */
    fun getOwner(): AddProductActivity = activity

    /**
     * Seeds the dialog with the current price, or leaves it blank when the screen field is empty,
     * then wires done, keyboard action and cancel to the same dialog instance.
     */
    override fun onClick(view: View) {
        CommonFunction.preventDoubleClick(view)
        // ---- Get one input dialog view
        val oneInputDialogView = UiUtils.getOneInputDialogView(activity)

        // ---- Get one input dialog builder and create dialog
        val oneInputDialogBuilder = UiUtils.getOneInputDialogBuilder(activity, oneInputDialogView)
        // The dialog is created here but shown only after every listener is attached, so the first
        // tap already reaches them.
        val oneInputDialog = oneInputDialogBuilder.create()

        // ---- Find views
        val txtPricePerUnitTitle = oneInputDialogView
            .findViewById<AppCompatTextView>(R.id.txtAmountInclusiveTaxTitle)
        // These views come from the dialog layout, not the activity, so the ids resolve only
        // inside oneInputDialogView.
        val edtValue = oneInputDialogView.findViewById<AppCompatEditText>(R.id.edtValue)
        val imgDone = oneInputDialogView.findViewById<AppCompatImageView>(R.id.imgDone)
        // The same shared one-input layout is reused, so the title view keeps its
        // amount-inclusive-tax id and only its text changes.
        val imgCancel = oneInputDialogView.findViewById<AppCompatImageView>(R.id.imgCancel)

        // ---- Set title
        txtPricePerUnitTitle.text = activity.getString(R.string.txt_price_per_unit)

        // ---- If price were entered earlier
        if (CommonFunction.getTextFromEditText(activity.findViewById<AppCompatEditText>(R.id.edt_price_per_unit)).isNotEmpty()) {

            // ---- Set the previous entered price per unit to this dialog
            oneInputDialogView.findViewById<AppCompatEditText>(R.id.edtValue).text =
                CommonFunction.toEditable(
                    CommonFunction.getTextFromEditText(activity.findViewById<AppCompatEditText>(R.id.edt_price_per_unit))
                )
        }

        // ---- Editor action listener
        edtValue.setOnEditorActionListener(
            PricePerUnitEditorActionListener(
                this,
                oneInputDialogView,
                oneInputDialog
            )
        )

        // ---- Set done click listener
        imgDone.setOnClickListener(PricePerUnitDoneClickListener(this, oneInputDialogView, oneInputDialog))

        // ---- Set cancel click listener
        imgCancel.setOnClickListener(PricePerUnitCancelClickListener(this, oneInputDialogView, oneInputDialog))

        // ---- Show dialog
        oneInputDialog.show()
    }
}
