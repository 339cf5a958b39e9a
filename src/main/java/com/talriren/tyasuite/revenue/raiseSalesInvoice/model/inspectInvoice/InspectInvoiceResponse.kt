/*
 * Holds the fields of one invoice read from a JSON payload, with Gson filling each property from
 * the key named in its SerializedName annotation. Apart from the three lists at the end, every
 * field is a nullable String that starts as null, so amounts, dates, flags and identifiers all
 * reach callers as raw text. Parsing, validation and any arithmetic must happen wherever the
 * fields are read. The class has no methods and keeps no state beyond what Gson sets.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.inspectInvoice

import com.google.gson.annotations.SerializedName

/**
 * Gson can build this class through its implicit no-argument constructor, so the null initializers
 * run first. A key missing from the JSON leaves its property null, and a JSON null also gives
 * null. Unknown keys in the JSON are ignored.
 */
class InspectInvoiceResponse {
    /**
     * The SerializedName value, not the Kotlin property name, decides which JSON key is read. A
     * property can therefore be renamed without changing parsing, but editing the annotation
     * string changes which key is matched.
     */
    @SerializedName("grand_total_invoice_amount")
    var grandTotalInvoiceAmount: String? = null

    @SerializedName("balance_credit_limit")
    var balanceCreditLimit: String? = null

    @SerializedName("credit_period")
    var creditPeriod: String? = null

    @SerializedName("total_credit_limit")
    var totalCreditLimit: String? = null

    /**
     * Gson's String adapter also accepts JSON numbers and booleans and stores them as text. A JSON
     * object or array here makes Gson throw a JsonSyntaxException instead of returning null.
     */
    @SerializedName("status")
    var status: String? = null

    @SerializedName("e_invoice_status")
    var eInvoiceStatus: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("total_invoice_ugst")
    var totalInvoiceUgst: String? = null

    @SerializedName("total_invoice_other_tax")
    var totalInvoiceOtherTax: String? = null

    @SerializedName("total_invoice_cgst")
    var totalInvoiceCgst: String? = null

    @SerializedName("total_invoice_igst")
    var totalInvoiceIgst: String? = null

    @SerializedName("company_title")
    var companyTitle: String? = null

    @SerializedName("cs_id")
    var csId: String? = null

    @SerializedName("customer_last_name")
    var customerLastName: String? = null

    @SerializedName("customer_location")
    var customerLocation: String? = null

    @SerializedName("customer_id")
    var customerId: String? = null

    @SerializedName("company_office")
    var companyOffice: String? = null

    @SerializedName("vendor_first_name")
    var vendorFirstName: String? = null

    @SerializedName("total_invoice_tax")
    var totalInvoiceTax: String? = null

    /**
     * This key is read separately from grand_total_invoice_amount, invoice_total and
     * total_invoice_amount. Nothing in this class links those values, so each may hold different
     * text or be null on its own.
     */
    @SerializedName("grand_total")
    var grandTotal: String? = null

    @SerializedName("company_pincode")
    var companyPincode: String? = null

    @SerializedName("customer_bill_location_name")
    var customerBillLocationName: String? = null

    @SerializedName("customer_bill_location")
    var customerBillLocation: String? = null

    @SerializedName("bill_to_location")
    var billToLocation: String? = null

    @SerializedName("total_invoice_amount")
    var totalInvoiceAmount: String? = null

    @SerializedName("added_by")
    var addedBy: String? = null

    @SerializedName("customer_ship_location_name")
    var customerShipLocationName: String? = null

    /**
     * The Kotlin name keeps the snake_case spelling, so callers must use currency_name. Parsing is
     * unaffected because the annotation binds the key.
     */
    @SerializedName("currency_name")
    var currency_name: String? = null

    @SerializedName("e_commerce_gst")
    var eCommerceGst: String? = null

    @SerializedName("employee_code")
    var employeeCode: String? = null

    @SerializedName("vendor_last_name")
    var vendorLastName: String? = null

    @SerializedName("ship_to_location")
    var shipToLocation: String? = null

    @SerializedName("total_invoice_cess")
    var totalInvoiceCess: String? = null

    @SerializedName("customer_invoice_date")
    var customerInvoiceDate: String? = null

    /**
     * This flag is stored as text. Callers have to compare the string themselves, because an empty
     * string, "0" or "false" is not turned into a boolean here.
     */
    @SerializedName("is_b2g")
    var isB2g: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @SerializedName("added_by_first_name")
    var addedByFirstName: String? = null

    @SerializedName("company_gst_no")
    var companyGstNo: String? = null

    /**
     * A decimal rate kept as text, such as "82.5", reaches callers unchanged. Turning it into a
     * number is left to the caller, who must handle null or text that cannot be parsed.
     */
    @SerializedName("conversion_rate")
    var conversionRate: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("e_inv_gen_dt")
    var eInvGenDt: String? = null

    @SerializedName("project_code")
    var projectCode: String? = null

    /**
     * Like currency_name, this property keeps the snake_case spelling of its key.
     */
    @SerializedName("currency_code")
    var currency_code: String? = null

    @SerializedName("company_ship_loc_add")
    var companyShipLocAdd: String? = null

    @SerializedName("e_inv_cancel_error")
    var eInvCancelError: String? = null

    @SerializedName("added_by_last_name")
    var addedByLastName: String? = null

    @SerializedName("project_name")
    var projectName: String? = null

    @SerializedName("e_inv_cancel_dt")
    var eInvCancelDt: String? = null

    /**
     * The identifier is kept as a String even when the JSON sends a number. For example, 42
     * arrives as "42", so any comparison must be done as text.
     */
    @SerializedName("id")
    var id: String? = null

    @SerializedName("customer_code")
    var customerCode: String? = null

    @SerializedName("customer_first_name")
    var customerFirstName: String? = null

    @SerializedName("invoice_no")
    var invoiceNo: String? = null

    @SerializedName("invoice_total")
    var invoiceTotal: String? = null

    @SerializedName("invoice_due_date")
    var invoiceDueDate: String? = null

    @SerializedName("project_id")
    var projectId: String? = null

    @SerializedName("company_ship_location")
    var companyShipLocation: String? = null

    @SerializedName("company_ship_location_name")
    var companyShipLocationName: String? = null

    @SerializedName("send_customer_mail")
    var sendCustomerMail: String? = null

    @SerializedName("total_invoice_sgst")
    var totalInvoiceSgst: String? = null

    /**
     * This is another flag kept as text, with the same rules as isB2g.
     */
    @SerializedName("is_different_document_currency")
    var isDifferentDocumentCurrency: String? = null

    @SerializedName("invoice_date")
    var invoiceDate: String? = null

    @SerializedName("is_imported")
    var isImported: String? = null

    @SerializedName("invoice_total_tax")
    var invoiceTotalTax: String? = null

    @SerializedName("e_inv_cancel_status")
    var eInvCancelStatus: String? = null

    @SerializedName("e_inv_cancel_user")
    var eInvCancelUser: String? = null

    @SerializedName("is_e_commerce")
    var isECommerce: String? = null

    @SerializedName("company_bill_location_name")
    var companyBillLocationName: String? = null

    @SerializedName("irp_user_id")
    var irpUserId: String? = null

    @SerializedName("irp_error")
    var irpError: String? = null

    @SerializedName("irp_status")
    var irpStatus: String? = null

    @SerializedName("discount_value")
    var discountValue: String? = null

    @SerializedName("company_logo")
    var companyLogo: String? = null

    /**
     * This is read from a separate key from company_logo. Each of the two may be null without the
     * other being null.
     */
    @SerializedName("company_logo_url")
    var companyLogoUrl: String? = null

    @SerializedName("company_cin_number")
    var companyCinNumber: String? = null

    @SerializedName("company_city_name")
    var companyCityName: String? = null

    @SerializedName("currencies")
    var currencies: String? = null

    @SerializedName("company_state_name")
    var companyStateName: String? = null

    @SerializedName("company_id")
    var companyId: String? = null

    /**
     * The seller_ and buyer_ fields come as flat keys at the top level of the JSON rather than as
     * nested objects. Each part of an address is therefore null, or not, on its own.
     */
    @SerializedName("seller_flat_no")
    var sellerFlatNo: String? = null

    @SerializedName("seller_gstin")
    var sellerGstin: String? = null

    @SerializedName("seller_location_address")
    var sellerLocationAddress: String? = null

    @SerializedName("buyer_flat_no")
    var buyerFlatNo: String? = null

    @SerializedName("seller_pincode")
    var sellerPincode: String? = null

    @SerializedName("buyer_building_name")
    var buyerBuildingName: String? = null

    @SerializedName("seller_trade_name")
    var sellerTradeName: String? = null

    @SerializedName("buyer_state_code")
    var buyerStateCode: String? = null

    @SerializedName("seller_phone_no")
    var sellerPhoneNo: String? = null

    @SerializedName("buyer_pincode")
    var buyerPincode: String? = null

    @SerializedName("seller_district")
    var sellerDistrict: String? = null

    /**
     * This is stored exactly as received. Its format is not checked here.
     */
    @SerializedName("buyer_gstin")
    var buyerGstin: String? = null

    @SerializedName("buyer_trade_name")
    var buyerTradeName: String? = null

    @SerializedName("buyer_location_address")
    var buyerLocationAddress: String? = null

    @SerializedName("seller_state_code")
    var sellerStateCode: String? = null

    @SerializedName("buyer_phone_no")
    var buyerPhoneNo: String? = null

    @SerializedName("seller_building_name")
    var sellerBuildingName: String? = null

    @SerializedName("buyer_building_no")
    var buyerBuildingNo: String? = null

    @SerializedName("buyer_email")
    var buyerEmail: String? = null

    @SerializedName("seller_building_no")
    var sellerBuildingNo: String? = null

    @SerializedName("buyer_district")
    var buyerDistrict: String? = null

    @SerializedName("seller_email")
    var sellerEmail: String? = null

    /**
     * A missing key leaves this list null, while an empty JSON array gives an empty list. Callers
     * have to tell the two cases apart. Gson builds each element through the element type's own
     * annotations.
     */
    @SerializedName("invoice_approvals")
    var invoiceApprovals: List<InvoiceApprovalsItem>? = null

    /**
     * The same null versus empty rule applies as for invoiceApprovals. If the JSON holds something
     * other than an array here, Gson throws while parsing.
     */
    @SerializedName("invoice_items")
    var invoiceItems: List<InvoiceItemsItem>? = null

    /**
     * This follows the same null versus empty rule as the other two lists.
     */
    @SerializedName("invoice_attachments")
    var invoiceAttachments: List<Attachment>? = null

}
