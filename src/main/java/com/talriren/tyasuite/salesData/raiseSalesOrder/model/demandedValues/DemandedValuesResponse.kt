/*
 * Gson target for sales order and invoice settings: a visibility flag, two location choices, and
 * an LUT number and end date, all held as nullable text.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.demandedValues

import com.google.gson.annotations.SerializedName

class DemandedValuesResponse {
    @SerializedName("is_different_document_currency_sales_invoice_visible")
    var isDifferentDocumentCurrencySalesInvoiceVisible: String? = null

    @SerializedName("sales_order_sales_invoice_product_location")
    var salesOrderProductLocation: String? = null

    @SerializedName("sales_order_sales_invoice_price_location")
    var salesOrderPriceLocation: String? = null

    @SerializedName("lut_end_date")
    var lutEndDate: String? = null

    @SerializedName("lut_no")
    var lutNo: String? = null

}
