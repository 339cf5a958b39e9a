/*
 * Gson fills a set of sales-invoice settings from JSON, each kept as a nullable String.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.demandedValues

import com.google.gson.annotations.SerializedName

class DemandedValuesResponse {
    /**
     * Gson matches on the annotation key, not the Kotlin name, so renaming these properties leaves
     * parsing unchanged.
     */
    @SerializedName("sales_invoice_product_location")
    var salesOrderProductLocation: String? = null

    @SerializedName("sales_invoice_price_location")
    var salesOrderPriceLocation: String? = null

    @SerializedName("lut_no")
    var lutNo: String? = null

    @SerializedName("lut_end_date")
    var lutEndDate: String? = null

    @SerializedName("is_different_document_currency_sales_invoice_visible")
    var isDifferentDocumentCurrencySalesInvoiceVisible: String? = null
}
