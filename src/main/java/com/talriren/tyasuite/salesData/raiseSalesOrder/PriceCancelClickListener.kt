/*
 * Closes the price-entry dialog when its cancel icon is tapped, hiding the soft keyboard first, so
 * pricePerUnit and the price field on the activity keep their earlier values.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder

import androidx.appcompat.app.AlertDialog
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction

class PriceCancelClickListener(private val outer: PriceClickListener, private val dialogView: View, private val dialog: AlertDialog?) : View.OnClickListener {

    /**This function is invoked if cancel button on dialog pops up. Click action*/
    override fun onClick(view: View) {
        CommonFunction.hideKeyboard(outer.activity, dialogView.findViewById<AppCompatImageView>(R.id.imgCancel))
        CommonFunction.preventDoubleClick(dialogView.findViewById<AppCompatImageView>(R.id.imgCancel))
        // With a null dialog nothing is dismissed and no error is raised.
        dialog?.dismiss()
    }
}
