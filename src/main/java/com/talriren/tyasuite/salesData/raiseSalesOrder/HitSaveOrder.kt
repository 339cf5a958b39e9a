/*
 * Submits a sales order as JSON through the view model and handles its reply on this activity.
 * Success shows a toast, clears the fields, currency and session, resets the invoice date and
 * number and hides the company switch; failure shows the message as an error toast.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.saveInvoice.SaveOrderResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.CommonFunction.showOrGone
import com.talriren.tyasuite.utility.UiUtils
import org.json.JSONObject

internal fun RaiseSalesOrderActivity.hitSaveOrder(jsonObj: JSONObject) {
    val response = viewModel.hitSaveSalesOrderAPI(jsonObj, getAPIHeader())
    // A null result means nothing is observed, so the progress flag is not turned off here.
    response?.observe(this, Observer<SaveOrderResponse> {
        viewModel.progressBar.value = false
        if (it.isStatus) {
            UiUtils.showSuccessToast(this, it.message ?: "")
            getSetEveryFieldEmpty()
            getEmptyAllCurrency()
            getEmptySession()
            findViewById<AppCompatEditText>(R.id.edt_invoice_date).setText(CommonFunction.getCurrentDate())
            findViewById<AppCompatEditText>(R.id.edt_invoice_number).setText("")
            findViewById<RippleView>(R.id.rpvSwitchCompany)?.showOrGone(false)
        } else
            UiUtils.showErrorToast(this, it.message ?: "")
    })

}
