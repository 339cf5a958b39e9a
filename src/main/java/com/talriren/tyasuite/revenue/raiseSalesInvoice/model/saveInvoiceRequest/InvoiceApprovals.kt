/*
 * Names one approving employee by ID for a save-invoice request.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.saveInvoiceRequest

import com.google.gson.annotations.SerializedName

data class InvoiceApprovals(
    @SerializedName("employee_id")
    var employeeId: String = "",
)
