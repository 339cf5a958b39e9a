/*
 * Sends an edited sales order to the update call, hides the progress bar on reply, then shows a
 * success toast and closes the screen, or shows the error.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder

import androidx.lifecycle.Observer
import com.talriren.tyasuite.salesData.mySalesOrderList.model.saveInvoice.SaveOrderResponse
import com.talriren.tyasuite.utility.UiUtils
import org.json.JSONObject

internal fun EditSalesOrderActivity.observeSalesOrderUpdate(json: JSONObject) {
    // If updateSalesOrder returns null, nothing is observed and the progress bar is left
    // unchanged.
    viewModel.updateSalesOrder(json, getAPIHeader())?.observe(this, Observer<SaveOrderResponse> {
        viewModel.progressBar.value = false
        if (it.isStatus) {
            UiUtils.showSuccessToast(this, it.message ?: "")
            finish()
        } else {
            UiUtils.showErrorToast(this, it.message ?: "")
        }
    })
}
