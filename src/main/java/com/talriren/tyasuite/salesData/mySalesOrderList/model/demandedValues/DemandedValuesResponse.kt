/*
 * Gson target for a settings reply; every field is a nullable String and stays null when its key
 * is absent.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.demandedValues

import com.google.gson.annotations.SerializedName

class DemandedValuesResponse {
    /**
     * The visibility flag arrives as text, not Boolean, so callers compare strings.
     */
    @SerializedName("is_different_document_currency_sales_invoice_visible")
    var isDifferentDocumentCurrencySalesInvoiceVisible: String? = null

    @SerializedName("lut_end_date")
    var lutEndDate: String? = null

    @SerializedName("lut_no")
    var lutNo: String? = null

    @SerializedName("sales_order_sales_invoice_price_location")
    var salesOrderPriceLocation: String? = null

    @SerializedName("sales_order_sales_invoice_product_location")
    var salesOrderProductLocation: String? = null
}
