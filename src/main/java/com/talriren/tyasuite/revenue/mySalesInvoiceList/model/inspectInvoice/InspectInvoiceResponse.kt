/*
 * Carries one invoice as Gson reads it from JSON. Each @SerializedName key names the JSON key for
 * its field. Every field starts as null, so a key that the response leaves out stays null instead
 * of failing the parse. The nested lists hold the line items, files and approver entries in their
 * own types.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.model.inspectInvoice

import com.google.gson.annotations.SerializedName

/**
 * One sales invoice as Sales_invoices/getInvoiceById gives it. The totals are text; the view model
 * rounds them in place. emptyView has no key: the repo sets it when the invoice can't be had.
 */
class InspectInvoiceResponse {
    @SerializedName("invoice_no")
    var invoiceNo: String? = null

    @SerializedName("invoice_date")
    var invoiceDate: String? = null

    @SerializedName("invoice_due_date")
    var invoiceDueDate: String? = null

    @SerializedName("customer_first_name")
    var customerFirstName: String? = null

    @SerializedName("customer_code")
    var customerCode: String? = null

    @SerializedName("customer_bill_location_name")
    var customerBillLocationName: String? = null

    @SerializedName("customer_ship_location_name")
    var customerShipLocationName: String? = null

    @SerializedName("company_bill_location_name")
    var companyBillLocationName: String? = null

    @SerializedName("company_ship_location_name")
    var companyShipLocationName: String? = null

    /**
     * This is text, not a Boolean. Gson's String adapter also turns a JSON number or true/false
     * into text, so the flag lands here in any of those forms.
     */
    @SerializedName("is_different_document_currency")
    var isDifferentDocumentCurrency: String? = null

    @SerializedName("currency_code")
    var currencyCode: String? = null

    @SerializedName("conversion_rate")
    var conversionRate: String? = null

    @SerializedName("total_invoice_amount")
    var totalInvoiceAmount: String? = null

    @SerializedName("total_invoice_sgst")
    var totalInvoiceSgst: String? = null

    @SerializedName("total_invoice_cgst")
    var totalInvoiceCgst: String? = null

    @SerializedName("total_invoice_igst")
    var totalInvoiceIgst: String? = null

    @SerializedName("total_invoice_ugst")
    var totalInvoiceUgst: String? = null

    @SerializedName("total_invoice_cess")
    var totalInvoiceCess: String? = null

    @SerializedName("total_invoice_other_tax")
    var totalInvoiceOtherTax: String? = null

    @SerializedName("total_invoice_tax")
    var totalInvoiceTax: String? = null

    @SerializedName("grand_total_invoice_amount")
    var grandTotalInvoiceAmount: String? = null

    /**
     * Elements may be null, so code that walks this list or the attachments list has to skip
     * nulls.
     */
    @SerializedName("invoice_items")
    var invoiceItems: List<InvoiceItemsItem?>? = null

    @SerializedName("invoice_attachments")
    var invoiceAttachments: List<InvoiceAttachmentsItem?>? = null

    @SerializedName("invoice_approvals")
    var invoiceApprovals: List<InvoiceApprovalsItem>? = null

    /**
     * Defaults to false. Gson changes it only if the JSON carries a key named emptyView.
     */
    var emptyView = false
}
