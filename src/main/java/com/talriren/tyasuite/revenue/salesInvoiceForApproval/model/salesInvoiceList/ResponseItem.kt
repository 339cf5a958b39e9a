package com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.salesInvoiceList

import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.mySalesInvoiceList.MySalesInvoiceListResponse

/** A sales invoice waiting for the employee's approval: the same record as in "my sales invoices". */
typealias ResponseItem = MySalesInvoiceListResponse
