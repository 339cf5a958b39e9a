/*
 * Holds one invoice record as Gson fills it from a JSON object, binding each property to the
 * snake_case key in its @SerializedName annotation rather than to its Kotlin name. Every property
 * is a nullable var that starts at null, so a key that is missing, or sent as JSON null, leaves
 * null behind and readers must check before use. Amounts, rates, dates, flags and ids are all
 * typed String and have to be parsed by whoever needs them as numbers, dates or booleans. Only the
 * three list properties hold nested objects, and the class itself does no validation or
 * calculation.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.inspectInvoice

import com.google.gson.annotations.SerializedName

/**
 * The class has a no-argument constructor, so Gson creates it through that constructor and the
 * null initialisers run before any JSON value is assigned.
 */
class InspectInvoiceResponse {

    @SerializedName("added_by")
    var addedBy: String? = null

    @SerializedName("added_by_first_name")
    var addedByFirstName: String? = null

    @SerializedName("added_by_last_name")
    var addedByLastName: String? = null

    /**
     * The credit-limit figure is kept as text, as is total_credit_limit further down, so comparing
     * the two needs both parsed first; Gson's string adapter also accepts a JSON number here and
     * stores its text form.
     */
    @SerializedName("balance_credit_limit")
    var balanceCreditLimit: String? = null

    @SerializedName("bill_to_location")
    var billToLocation: String? = null

    @SerializedName("buyer_building_name")
    var buyerBuildingName: String? = null

    @SerializedName("buyer_building_no")
    var buyerBuildingNo: String? = null

    @SerializedName("buyer_district")
    var buyerDistrict: String? = null

    @SerializedName("buyer_email")
    var buyerEmail: String? = null

    @SerializedName("buyer_flat_no")
    var buyerFlatNo: String? = null

    @SerializedName("buyer_gstin")
    var buyerGstin: String? = null

    @SerializedName("buyer_location_address")
    var buyerLocationAddress: String? = null

    @SerializedName("buyer_phone_no")
    var buyerPhoneNo: String? = null

    @SerializedName("buyer_pincode")
    var buyerPincode: String? = null

    @SerializedName("buyer_state_code")
    var buyerStateCode: String? = null

    @SerializedName("buyer_trade_name")
    var buyerTradeName: String? = null

    @SerializedName("company_bill_location_name")
    var companyBillLocationName: String? = null

    @SerializedName("company_cin_number")
    var companyCinNumber: String? = null

    @SerializedName("company_city_name")
    var companyCityName: String? = null

    @SerializedName("company_gst_no")
    var companyGstNo: String? = null

    @SerializedName("company_id")
    var companyId: String? = null

    @SerializedName("company_logo")
    var companyLogo: String? = null

    @SerializedName("company_logo_url")
    var companyLogoUrl: String? = null

    @SerializedName("company_office")
    var companyOffice: String? = null

    @SerializedName("company_pincode")
    var companyPincode: String? = null

    @SerializedName("company_ship_loc_add")
    var companyShipLocAdd: String? = null

    @SerializedName("company_ship_location")
    var companyShipLocation: String? = null

    @SerializedName("company_ship_location_name")
    var companyShipLocationName: String? = null

    @SerializedName("company_state_name")
    var companyStateName: String? = null

    @SerializedName("company_title")
    var companyTitle: String? = null

    /**
     * The rate is stored as text and is not applied to any amount in this class, so converting a
     * total means parsing both values and multiplying them outside it.
     */
    @SerializedName("conversion_rate")
    var conversionRate: String? = null

    @SerializedName("credit_period")
    var creditPeriod: String? = null

    @SerializedName("cs_id")
    var csId: String? = null

    @SerializedName("currencies")
    var currencies: String? = null

    /**
     * This property and currency_name keep the underscore form of their JSON keys instead of
     * camelCase, so Kotlin callers must use these exact names.
     */
    @SerializedName("currency_code")
    var currency_code: String? = null

    @SerializedName("currency_name")
    var currency_name: String? = null

    @SerializedName("customer_bill_location")
    var customerBillLocation: String? = null

    @SerializedName("customer_bill_location_name")
    var customerBillLocationName: String? = null

    @SerializedName("customer_code")
    var customerCode: String? = null

    @SerializedName("customer_first_name")
    var customerFirstName: String? = null

    @SerializedName("customer_id")
    var customerId: String? = null

    /**
     * The date fields are plain strings whose format is whatever the JSON supplies; nothing here
     * parses or checks it, so sorting or comparing them as text may not follow calendar order.
     */
    @SerializedName("customer_invoice_date")
    var customerInvoiceDate: String? = null

    @SerializedName("customer_last_name")
    var customerLastName: String? = null

    @SerializedName("customer_location")
    var customerLocation: String? = null

    @SerializedName("customer_ship_location_name")
    var customerShipLocationName: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @SerializedName("discount_value")
    var discountValue: String? = null

    @SerializedName("e_commerce_gst")
    var eCommerceGst: String? = null

    @SerializedName("e_inv_cancel_dt")
    var eInvCancelDt: String? = null

    @SerializedName("e_inv_cancel_error")
    var eInvCancelError: String? = null

    @SerializedName("e_inv_cancel_status")
    var eInvCancelStatus: String? = null

    @SerializedName("e_inv_cancel_user")
    var eInvCancelUser: String? = null

    @SerializedName("e_inv_gen_dt")
    var eInvGenDt: String? = null

    @SerializedName("e_invoice_status")
    var eInvoiceStatus: String? = null

    @SerializedName("employee_code")
    var employeeCode: String? = null

    /**
     * grand_total and grand_total_invoice_amount are read from separate keys, and nothing here
     * derives one from the other or checks that they agree.
     */
    @SerializedName("grand_total")
    var grandTotal: String? = null

    @SerializedName("grand_total_invoice_amount")
    var grandTotalInvoiceAmount: String? = null

    @SerializedName("id")
    var id: String? = null

    /**
     * A missing key leaves this list null, not empty, so callers must tell "no key" apart from
     * "[]". Gson reads the element type from the field's declared generic type and builds each
     * element as an InvoiceApprovalsItem.
     */
    @SerializedName("invoice_approvals")
    var invoiceApprovals: List<InvoiceApprovalsItem>? = null

    /**
     * Each entry of the JSON array is built as an Attachment; an absent key leaves null, as with
     * the other lists.
     */
    @SerializedName("invoice_attachments")
    var invoiceAttachments: List<Attachment>? = null

    @SerializedName("invoice_date")
    var invoiceDate: String? = null

    @SerializedName("invoice_due_date")
    var invoiceDueDate: String? = null

    /**
     * The item list follows the same null-versus-empty rule; the invoice totals below are separate
     * keys and are not summed from these items here.
     */
    @SerializedName("invoice_items")
    var invoiceItems: List<InvoiceItemsItem>? = null

    @SerializedName("invoice_no")
    var invoiceNo: String? = null

    @SerializedName("invoice_total")
    var invoiceTotal: String? = null

    @SerializedName("invoice_total_tax")
    var invoiceTotalTax: String? = null

    @SerializedName("irp_error")
    var irpError: String? = null

    @SerializedName("irp_status")
    var irpStatus: String? = null

    @SerializedName("irp_user_id")
    var irpUserId: String? = null

    /**
     * The is_ flags are strings, not Booleans, so a check must compare text; a JSON true or false
     * is stored by Gson as the text "true" or "false".
     */
    @SerializedName("is_b2g")
    var isB2g: String? = null

    @SerializedName("is_different_document_currency")
    var isDifferentDocumentCurrency: String? = null

    @SerializedName("is_e_commerce")
    var isECommerce: String? = null

    @SerializedName("is_imported")
    var isImported: String? = null

    @SerializedName("project_code")
    var projectCode: String? = null

    @SerializedName("project_id")
    var projectId: String? = null

    @SerializedName("project_name")
    var projectName: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("seller_building_name")
    var sellerBuildingName: String? = null

    @SerializedName("seller_building_no")
    var sellerBuildingNo: String? = null

    @SerializedName("seller_district")
    var sellerDistrict: String? = null

    @SerializedName("seller_email")
    var sellerEmail: String? = null

    @SerializedName("seller_flat_no")
    var sellerFlatNo: String? = null

    @SerializedName("seller_gstin")
    var sellerGstin: String? = null

    @SerializedName("seller_location_address")
    var sellerLocationAddress: String? = null

    @SerializedName("seller_phone_no")
    var sellerPhoneNo: String? = null

    @SerializedName("seller_pincode")
    var sellerPincode: String? = null

    @SerializedName("seller_state_code")
    var sellerStateCode: String? = null

    @SerializedName("seller_trade_name")
    var sellerTradeName: String? = null

    /**
     * The mail flag is also text, so any value the JSON sends, including an empty string, is kept
     * as given.
     */
    @SerializedName("send_customer_mail")
    var sendCustomerMail: String? = null

    @SerializedName("ship_to_location")
    var shipToLocation: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("total_credit_limit")
    var totalCreditLimit: String? = null

    /**
     * The per-tax totals below (cess, cgst, igst, other, sgst, ugst) each come from their own key,
     * and no property here holds their sum computed from them; total_invoice_tax is read
     * separately as well.
     */
    @SerializedName("total_invoice_amount")
    var totalInvoiceAmount: String? = null

    @SerializedName("total_invoice_cess")
    var totalInvoiceCess: String? = null

    @SerializedName("total_invoice_cgst")
    var totalInvoiceCgst: String? = null

    @SerializedName("total_invoice_igst")
    var totalInvoiceIgst: String? = null

    @SerializedName("total_invoice_other_tax")
    var totalInvoiceOtherTax: String? = null

    @SerializedName("total_invoice_sgst")
    var totalInvoiceSgst: String? = null

    @SerializedName("total_invoice_tax")
    var totalInvoiceTax: String? = null

    @SerializedName("total_invoice_ugst")
    var totalInvoiceUgst: String? = null

    /**
     * The vendor name fields close the record and follow the same rule as the others: null
     * whenever their keys are absent.
     */
    @SerializedName("vendor_first_name")
    var vendorFirstName: String? = null

    @SerializedName("vendor_last_name")
    var vendorLastName: String? = null
}
