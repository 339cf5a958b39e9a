/*
 * Holds one sales invoice record as parsed from JSON by Gson, with each property bound to a JSON
 * key through its SerializedName annotation. Gson fills the fields by reflection, so a key missing
 * from the payload leaves that field at its initial value: null for every nullable field and false
 * for the edit flag. Amounts, flags, dates and identifiers all arrive as strings, and callers must
 * parse them before doing any arithmetic or comparison. Nested approval and line-item lists are
 * typed, while attachments stay untyped.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.mySalesInvoiceList

import com.google.gson.annotations.SerializedName

/**
 * Gson needs no-argument construction, which this class gets from having no primary constructor
 * parameters, so the field initializers run and set the defaults. Two fields that share a
 * serialized name would make Gson throw when it builds the adapter, so each new field needs a key
 * that is not already used.
 */
class MySalesInvoiceListResponse {
    /**
     * Gson's string adapter also accepts JSON numbers and booleans for these String fields, but an
     * object or array under any of these keys makes parsing fail.
     */
    @SerializedName("added_by")
    var addedBy: String? = null

    @SerializedName("added_by_first_name")
    var addedByFirstName: String? = null

    @SerializedName("added_by_last_name")
    var addedByLastName: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("company_id")
    var companyId: String? = null

    /**
     * Declared as val, so Kotlin code cannot reassign it, yet Gson still writes the parsed value
     * into it through reflection.
     */
    @SerializedName("customer_code")
    val customerCode: String? = null

    @SerializedName("customer_invoice_date")
    var customerInvoiceDate: String? = null

    @SerializedName("invoice_date")
    var invoiceDate: String? = null

    @SerializedName("total_credit_limit")
    var totalCreditLimit: String? = null

    @SerializedName("balance_credit_limit")
    var balanceCreditLimit: String? = null

    @SerializedName("credit_period")
    var creditPeriod: String? = null

    /**
     * A numeric total such as 1250.5 in the payload is stored as the text "1250.5", so callers
     * must convert it before summing it or comparing it with grandTotal.
     */
    @SerializedName("invoice_total")
    var invoiceTotal: String? = null

    @SerializedName("invoice_total_tax")
    var invoiceTotalTax: String? = null

    @SerializedName("grand_total")
    var grandTotal: String? = null

    @SerializedName("discount_value")
    var discountValue: String? = null

    @SerializedName("grand_total_invoice_amount")
    var grandTotalInvoiceAmount: String? = null

    /**
     * Yes/no style fields are kept as raw strings, so a check on them must match the exact text
     * the server sends rather than a Boolean.
     */
    @SerializedName("is_different_document_currency")
    var isDifferentDocumentCurrency: String? = null

    @SerializedName("currencies")
    var currencies: String? = null

    @SerializedName("conversion_rate")
    var conversionRate: String? = null

    @SerializedName("is_imported")
    var isImported: String? = null

    @SerializedName("is_e_commerce")
    var isECommerce: String? = null

    @SerializedName("e_commerce_gst")
    var eCommerceGst: String? = null

    @SerializedName("cs_id")
    var csId: String? = null

    @SerializedName("irp_status")
    var irpStatus: String? = null

    @SerializedName("irp_error")
    var irpError: String? = null

    @SerializedName("irp_user_id")
    var irpUserId: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("e_invoice_status")
    var eInvoiceStatus: String? = null

    @SerializedName("e_inv_gen_dt")
    var eInvGenDt: String? = null

    @SerializedName("e_inv_cancel_status")
    var eInvCancelStatus: String? = null

    @SerializedName("e_inv_cancel_user")
    var eInvCancelUser: String? = null

    @SerializedName("e_inv_cancel_dt")
    var eInvCancelDt: String? = null

    @SerializedName("e_inv_cancel_error")
    var eInvCancelError: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @SerializedName("project_id")
    var projectId: String? = null

    @SerializedName("project_name")
    var projectName: String? = null

    @SerializedName("project_code")
    var projectCode: String? = null

    @SerializedName("ship_to_location")
    var shipToLocation: String? = null

    @SerializedName("bill_to_location")
    var billToLocation: String? = null

    /**
     * Read-only from Kotlin like customerCode, but Gson still fills it, and it stays null when the
     * key is absent rather than becoming an empty list.
     */
    @SerializedName("invoice_approvals")
    val invoiceApprovals: List<InvoiceApprovalsItem>? = null

    /**
     * Callers must handle a null list as well as an empty one, because an absent key leaves this
     * null.
     */
    @SerializedName("invoice_items")
    var invoiceItems: List<InvoiceItemsItem>? = null

    /**
     * Declared with element type Any, so Gson builds generic values: JSON objects become maps,
     * numbers become Double, and strings stay String.
     */
    @SerializedName("invoice_attachments")
    var invoiceAttachments: List<Any>? = null

    @SerializedName("customer_bill_location_name")
    var customerBillLocationName: String? = null

    @SerializedName("customer_bill_location")
    var customerBillLocation: String? = null

    @SerializedName("buyer_gstin")
    var buyerGstin: String? = null

    @SerializedName("buyer_building_no")
    var buyerBuildingNo: String? = null

    @SerializedName("buyer_flat_no")
    var buyerFlatNo: String? = null

    @SerializedName("buyer_building_name")
    var buyerBuildingName: String? = null

    @SerializedName("buyer_location_address")
    var buyerLocationAddress: String? = null

    @SerializedName("buyer_district")
    var buyerDistrict: String? = null

    @SerializedName("buyer_email")
    var buyerEmail: String? = null

    @SerializedName("buyer_state_code")
    var buyerStateCode: String? = null

    @SerializedName("buyer_pincode")
    var buyerPincode: String? = null

    @SerializedName("buyer_phone_no")
    var buyerPhoneNo: String? = null

    @SerializedName("buyer_trade_name")
    var buyerTradeName: String? = null

    @SerializedName("customer_location")
    var customerLocation: String? = null

    //company details

    @SerializedName("company_bill_location_name")
    var companyBillLocationName: String? = null

    @SerializedName("company_ship_location")
    var companyShipLocation: String? = null

    @SerializedName("seller_gstin")
    var sellerGstin: String? = null

    @SerializedName("seller_building_no")
    var sellerBuildingNo: String? = null

    @SerializedName("seller_flat_no")
    var sellerFlatNo: String? = null

    @SerializedName("seller_building_name")
    var sellerBuildingName: String? = null

    @SerializedName("seller_location_address")
    var sellerLocationAddress: String? = null

    @SerializedName("seller_district")
    var sellerDistrict: String? = null

    @SerializedName("seller_pincode")
    var sellerPincode: String? = null

    @SerializedName("seller_state_code")
    var sellerStateCode: String? = null

    @SerializedName("seller_phone_no")
    var sellerPhoneNo: String? = null

    @SerializedName("seller_email")
    var sellerEmail: String? = null

    @SerializedName("seller_trade_name")
    var sellerTradeName: String? = null

    @SerializedName("total_invoice_igst")
    var totalInvoiceIgst: String? = null

    @SerializedName("total_invoice_cgst")
    var totalInvoiceCgst: String? = null

    @SerializedName("total_invoice_sgst")
    var totalInvoiceSgst: String? = null

    @SerializedName("total_invoice_ugst")
    var totalInvoiceUgst: String? = null

    @SerializedName("total_invoice_cess")
    var totalInvoiceCess: String? = null

    @SerializedName("total_invoice_other_tax")
    var totalInvoiceOtherTax: String? = null

    /**
     * Bound to its own key, separate from invoice_total_tax above, so the two fields can hold
     * different values.
     */
    @SerializedName("total_invoice_tax")
    var totalInvoiceTax: String? = null

    @SerializedName("total_invoice_amount")
    var totalInvoiceAmount: String? = null
    /**
     * Has no SerializedName, so under Gson's default naming it binds to a JSON key spelled exactly
     * allowEditButton. It is non-null and starts as false, and stays false when that key is
     * missing.
     */
    var allowEditButton:Boolean = false

    @SerializedName("customer_ship_location_name")
    var customerShipLocationName: String? = null

    @SerializedName("send_customer_mail")
    var sendCustomerMail: String? = null

    @SerializedName("is_b2g")
    var isB2g: String? = null

    @SerializedName("customer_last_name")
    var customerLastName: String? = null

    @SerializedName("vendor_first_name")
    var vendorFirstName: String? = null

    @SerializedName("customer_first_name")
    var customerFirstName: String? = null

    @SerializedName("vendor_last_name")
    var vendorLastName: String? = null

    /**
     * The property keeps the snake_case spelling of its key, so Kotlin callers must use that exact
     * name.
     */
    @SerializedName("sales_order_no")
    var sales_order_no: String? = null

    /**
     * Filled from the sales_order_due_date key, not from an invoice-specific key, whatever its
     * property name suggests.
     */
    @SerializedName("sales_order_due_date")
    var invoiceDueDate: String? = null

    @SerializedName("customer_id")
    var customerId: String? = null

    /**
     * Another val that only Gson sets, and it stays null when the payload omits employee_code.
     */
    @SerializedName("employee_code")
    val employeeCode: String? = null

    /**
     * Bound to a different key from companyShipLocation, so the two fields are filled
     * independently.
     */
    @SerializedName("company_ship_location_name")
    var companyShipLocationName: String? = null

}
