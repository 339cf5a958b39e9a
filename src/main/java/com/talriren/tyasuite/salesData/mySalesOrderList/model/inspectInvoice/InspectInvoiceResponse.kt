/*
 * Holds one invoice record that Gson builds from a JSON object, binding each property to its wire
 * key through @SerializedName rather than through its Kotlin name. Gson creates the object with
 * the implicit no-argument constructor, so every property starts at null and stays null when its
 * key is absent or sent as JSON null. Every scalar value lands in a nullable String, including
 * amounts, dates and flag-like keys, so readers must null-check and parse them themselves. The
 * three list properties hold nested objects of other model types and are the only fields that are
 * not Strings.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.inspectInvoice

import com.google.gson.annotations.SerializedName

class InspectInvoiceResponse {
    /**
     * Tax totals arrive as text, and Gson does no numeric check on a String field. Turning one
     * into a number therefore needs a parse that copes with null, an empty value or a malformed
     * figure. A JSON number such as 12.5 under this key is still accepted and is stored as the
     * string "12.5".
     */
    @SerializedName("total_invoice_sgst")
    var totalInvoiceSgst: String? = null

    @SerializedName("invoice_date")
    var invoiceDate: String? = null

    @SerializedName("buyer_pincode")
    var buyerPincode: String? = null

    @SerializedName("customer_bill_location")
    var customerBillLocation: String? = null

    @SerializedName("invoice_no")
    var invoiceNo: String? = null

    @SerializedName("customer_id")
    var customerId: String? = null

    @SerializedName("vendor_last_name")
    var vendorLastName: String? = null

    /**
     * Flag keys like this one are kept as raw strings, not Booleans, so a test must match the
     * exact text that arrives; a JSON true would be stored as "true".
     */
    @SerializedName("is_b2g")
    var isB2g: String? = null

    @SerializedName("customer_ship_location_name")
    var customerShipLocationName: String? = null

    @SerializedName("customer_first_name")
    var customerFirstName: String? = null

    @SerializedName("vendor_first_name")
    var vendorFirstName: String? = null

    @SerializedName("credit_period")
    var creditPeriod: String? = null

    @SerializedName("seller_location_address")
    var sellerLocationAddress: String? = null

    @SerializedName("buyer_state_code")
    var buyerStateCode: String? = null

    @SerializedName("bill_to_location")
    var billToLocation: String? = null

    @SerializedName("buyer_gstin")
    var buyerGstin: String? = null

    /**
     * Kotlin callers use this snake_case property name. Renaming it does not affect parsing as
     * long as the annotation value stays the same, because the key, not the property name, drives
     * the mapping.
     */
    @SerializedName("currency_code")
    var currency_code: String? = null

    @SerializedName("irp_status")
    var irpStatus: String? = null

    @SerializedName("seller_gstin")
    var sellerGstin: String? = null

    @SerializedName("is_different_document_currency")
    var isDifferentDocumentCurrency: String? = null

    @SerializedName("buyer_building_no")
    var buyerBuildingNo: String? = null

    @SerializedName("customer_bill_location_name")
    var customerBillLocationName: String? = null

    /**
     * The irp_error text is held exactly as received. Null here covers both a missing key and an
     * explicit JSON null, and the class cannot tell the two apart.
     */
    @SerializedName("irp_error")
    var irpError: String? = null

    @SerializedName("total_credit_limit")
    var totalCreditLimit: String? = null

    @SerializedName("buyer_email")
    var buyerEmail: String? = null

    @SerializedName("seller_pincode")
    var sellerPincode: String? = null

    @SerializedName("total_invoice_ugst")
    var totalInvoiceUgst: String? = null

    @SerializedName("discount_value")
    var discountValue: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("is_e_commerce")
    var isECommerce: String? = null

    @SerializedName("total_invoice_tax")
    var totalInvoiceTax: String? = null

    @SerializedName("ship_to_location")
    var shipToLocation: String? = null

    @SerializedName("seller_state_code")
    var sellerStateCode: String? = null

    @SerializedName("is_imported")
    var isImported: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("buyer_building_name")
    var buyerBuildingName: String? = null

    /**
     * Several total keys map to separate properties: this one, grand_total_invoice_amount,
     * grand_total and invoice_total. Nothing here relates or reconciles them, so a reader must
     * pick the key it actually needs.
     */
    @SerializedName("total_invoice_amount")
    var totalInvoiceAmount: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @SerializedName("invoice_due_date")
    var invoiceDueDate: String? = null

    @SerializedName("irp_user_id")
    var irpUserId: String? = null

    @SerializedName("conversion_rate")
    var conversionRate: String? = null

    @SerializedName("seller_district")
    var sellerDistrict: String? = null

    @SerializedName("e_invoice_status")
    var eInvoiceStatus: String? = null

    @SerializedName("seller_building_no")
    var sellerBuildingNo: String? = null

    @SerializedName("seller_trade_name")
    var sellerTradeName: String? = null

    @SerializedName("company_logo_url")
    var companyLogoUrl: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("seller_phone_no")
    var sellerPhoneNo: String? = null

    @SerializedName("buyer_district")
    var buyerDistrict: String? = null

    @SerializedName("buyer_trade_name")
    var buyerTradeName: String? = null

    @SerializedName("grand_total_invoice_amount")
    var grandTotalInvoiceAmount: String? = null

    @SerializedName("total_invoice_igst")
    var totalInvoiceIgst: String? = null

    /**
     * This list stays null, not empty, when the key is absent, so any loop over it needs a null
     * guard. Because it is a MutableList, it can be changed in place after parsing, and every
     * holder of this object sees the change.
     */
    @SerializedName("invoice_attachments")
    var invoiceAttachments: MutableList<Attachment>? = null

    @SerializedName("currency_name")
    var currency_name: String? = null

    @SerializedName("employee_code")
    var employeeCode: String? = null

    @SerializedName("added_by_first_name")
    var addedByFirstName: String? = null

    @SerializedName("grand_total")
    var grandTotal: String? = null

    @SerializedName("currencies")
    var currencies: String? = null

    @SerializedName("send_customer_mail")
    var sendCustomerMail: String? = null

    @SerializedName("buyer_phone_no")
    var buyerPhoneNo: String? = null

    @SerializedName("added_by_last_name")
    var addedByLastName: String? = null

    @SerializedName("customer_code")
    var customerCode: String? = null

    @SerializedName("balance_credit_limit")
    var balanceCreditLimit: String? = null

    @SerializedName("total_invoice_other_tax")
    var totalInvoiceOtherTax: String? = null

    @SerializedName("customer_invoice_date")
    var customerInvoiceDate: String? = null

    @SerializedName("buyer_location_address")
    var buyerLocationAddress: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("buyer_flat_no")
    var buyerFlatNo: String? = null

    @SerializedName("added_by")
    var addedBy: String? = null

    @SerializedName("seller_flat_no")
    var sellerFlatNo: String? = null

    @SerializedName("company_office")
    var companyOffice: String? = null

    @SerializedName("company_ship_location")
    var companyShipLocation: String? = null

    @SerializedName("company_ship_location_name")
    var companyShipLocationName: String? = null

    @SerializedName("company_bill_location_name")
    var companyBillLocationName: String? = null

    @SerializedName("company_city_name")
    var companyCityName: String? = null

    @SerializedName("company_pincode")
    var companyPincode: String? = null

    @SerializedName("company_state_name")
    var companyStateName: String? = null

    @SerializedName("company_ship_loc_add")
    var companyShipLocAdd: String? = null

    @SerializedName("total_invoice_cgst")
    var totalInvoiceCgst: String? = null

    @SerializedName("company_logo")
    var companyLogo: String? = null

    @SerializedName("total_invoice_cess")
    var totalInvoiceCess: String? = null

    @SerializedName("seller_email")
    var sellerEmail: String? = null

    @SerializedName("seller_building_name")
    var sellerBuildingName: String? = null

    /**
     * Date and timestamp keys such as this one are plain strings with no parsing or format check,
     * so any date handling belongs to the code that reads them.
     */
    @SerializedName("e_inv_gen_dt")
    var eInvGenDt: String? = null

    @SerializedName("e_commerce_gst")
    var eCommerceGst: String? = null

    @SerializedName("e_inv_cancel_status")
    var eInvCancelStatus: String? = null

    @SerializedName("e_inv_cancel_error")
    var eInvCancelError: String? = null

    @SerializedName("e_inv_cancel_dt")
    var eInvCancelDt: String? = null

    @SerializedName("e_inv_cancel_user")
    var eInvCancelUser: String? = null

    @SerializedName("project_name")
    var projectName: String? = null

    @SerializedName("project_code")
    var projectCode: String? = null

    /**
     * Each element of the invoice_items array becomes one nested object. An empty JSON array
     * yields an empty list, while an absent key leaves null.
     */
    @SerializedName("invoice_items")
    var invoiceItems: MutableList<InvoiceItemsItem>? = null

    /**
     * Approval entries follow the same null-versus-empty rule as the other two lists.
     */
    @SerializedName("invoice_approvals")
    var invoiceApprovals: MutableList<InvoiceApprovalsItem>? = null

    @SerializedName("project_id")
    var projectId: String? = null

    @SerializedName("cs_id")
    var csId: String? = null

    @SerializedName("company_cin_number")
    var companyCinNumber: String? = null

    @SerializedName("company_gst_no")
    var companyGstNo: String? = null

    @SerializedName("company_title")
    var companyTitle: String? = null

    @SerializedName("company_id")
    var companyId: String? = null

    @SerializedName("customer_last_name")
    var customerLastName: String? = null

    @SerializedName("customer_location")
    var customerLocation: String? = null

    /**
     * This property is kept separate from total_invoice_amount, and invoice_total_tax from
     * total_invoice_tax. Nothing in this class copies one value into the other, so each holds only
     * what its own key carried.
     */
    @SerializedName("invoice_total")
    var invoiceTotal: String? = null

    @SerializedName("invoice_total_tax")
    var invoiceTotalTax: String? = null

}
