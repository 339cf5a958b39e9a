/*
 * Gson model naming one approving employee by ID, which defaults to an empty string.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.updateOrderRequest

import com.google.gson.annotations.SerializedName

data class InvoiceApprovals(
    @SerializedName("employee_id")
    var employeeId: String = "",
)
