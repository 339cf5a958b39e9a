/*
 * Wraps one employee id under the key employee_id, and a new instance holds an empty string.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.saveOrderRequest

import com.google.gson.annotations.SerializedName

data class InvoiceApprovals(

        @SerializedName("employee_id")
        var employeeId: String = ""

)
