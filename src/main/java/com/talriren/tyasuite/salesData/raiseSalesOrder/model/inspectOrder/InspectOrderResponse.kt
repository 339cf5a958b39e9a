package com.talriren.tyasuite.salesData.raiseSalesOrder.model.inspectOrder

/**
 * The order InspectOrderModel carries; nothing in this package reads its fields.
 */
class InspectOrderResponse
