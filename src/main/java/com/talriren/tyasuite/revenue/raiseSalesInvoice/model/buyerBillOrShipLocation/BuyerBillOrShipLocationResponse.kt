package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.buyerBillOrShipLocation

import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customer.CustomerResponse

/** A buyer's billing or shipping address is one of the customer's records (its location). */
typealias BuyerBillOrShipLocationResponse = CustomerResponse
