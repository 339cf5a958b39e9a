package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.inspectOrder

import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.inspectInvoice.InspectInvoiceResponse

/** The details of a sales document, as the package's inspectInvoice model holds them. */
typealias InspectOrderResponse = InspectInvoiceResponse
