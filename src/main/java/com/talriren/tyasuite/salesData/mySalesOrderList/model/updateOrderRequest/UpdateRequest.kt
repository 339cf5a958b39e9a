/*
 * Holds the body of a sales order update as a single mutable Gson model, where each property's
 * SerializedName, not its Kotlin name, sets the JSON key. Line items, attachments and approvals
 * nest as lists of their own model types, and device details nest as one object. Most scalars,
 * amounts included, travel as strings; only companyId is numeric. Nullable properties left null
 * are dropped from the output under Gson's default settings, while non-null string defaults are
 * always sent as empty strings.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.updateOrderRequest

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and Gson can use it to start from these defaults when parsing. A key missing from incoming JSON
 * therefore keeps its default, but an explicit JSON null is still stored, even in a property
 * declared non-null such as invoiceNo. Renaming a property is safe, but editing an annotation
 * changes the wire format. The JSON keys do not follow one pattern: grandTotal and
 * grandTotal_invoice_amount mix cases, and userid, user_id, customerid and customer_id are four
 * separate keys that are each written independently. Properties with a leading underscore still
 * map to plain keys such as company_bill_location. The invoices property maps to invoice_items.
 */
data class UpdateRequest(
    @SerializedName("instructions")
    var instructions: String = "",

    @SerializedName("invoice_no")
    var invoiceNo: String = "",

    @SerializedName("agent_id")
    var agentId: String = "",

    @SerializedName("invoice_category")
    var invoiceCategory: String = "",

    @SerializedName("lut_no")
    var lutNo: String? = null,

    @SerializedName("customer_invoice_date")
    var customerInvoiceDate: String = "",

    @SerializedName("sales_invoice_id")
    var salesInvoiceId: String = "",

    @SerializedName("userid")
    var userid: String = "",

    @SerializedName("total_invoice_amount")
    var totalInvoiceAmount: String? = null,

    @SerializedName("customer_bill_location")
    var customerBillLocation: String = "",

    @SerializedName("user_role_id")
    var userRoleId: String = "",

    @SerializedName("total_invoice_igst")
    var totalInvoiceIgst: String? = null,

    @SerializedName("exclude_gst")
    var excludeGst: String = "",

    @SerializedName("project_id")
    var projectId: String = "",

    @SerializedName("sales_order_id")
    var salesOrderId: String = "",

    @SerializedName("total_invoice_other_tax")
    var totalInvoiceOtherTax: String? = null,

    @SerializedName("total_invoice_tax")
    var totalInvoiceTax: String? = null,

    @SerializedName("lut_start_date")
    var lutStartDate: String? = null,

    @SerializedName("send_vendor_mail")
    var sendVendorMail: String = "",

    @SerializedName("company_ship_location_name")
    var companyShipLocationName: String = "",

    @SerializedName("is_different_document_currency")
    var isDifferentDocumentCurrency: String = "",

    @SerializedName("grandTotal")
    var grandTotal: String? = null,

    @SerializedName("total_invoice_sgst")
    var totalInvoiceSgst: String = "",

    @SerializedName("approval_status")
    var approvalStatus: String = "",

    @SerializedName("name_of_the_person")
    var nameOfThePerson: String = "",

    @SerializedName("invoice_due_date")
    var invoiceDueDate: String = "",

    @SerializedName("customer_ship_location_name")
    var customerShipLocationName: String = "",

    @SerializedName("lut_end_date")
    var lutEndDate: String? = null,

    @SerializedName("invoice_total")
    var invoiceTotal: String? = null,

    @SerializedName("hold_payment")
    var holdPayment: String = "",

    @SerializedName("module_id")
    var moduleId: String = "",

    @SerializedName("user_id")
    var userId: String = "",

    @SerializedName("employee_id")
    var employeeId: String = "",

    @SerializedName("customerid")
    var customerid: String = "",

    @SerializedName("installation_charge_remarks")
    var installationChargeRemarks: String = "",

    @SerializedName("is_vendor")
    var isVendor: String = "",

    @SerializedName("latitude")
    var latitude: String = "",

    @SerializedName("longitude")
    var longitude: String = "",

    @SerializedName("module_name")
    var moduleName: String = "",

    @SerializedName("grandTotal_invoice_amount")
    var grandTotalInvoiceAmount: String? = null,

    @SerializedName("invoice_items")
    var invoices: MutableList<InvoiceItems> = mutableListOf(),

    @SerializedName("task_id")
    var taskId: String = "",

    @SerializedName("is_e_commerce")
    var isECommerce: String = "",

    @SerializedName("total_invoice_cgst")
    var totalInvoiceCgst: String = "",

    @SerializedName("invoice_date")
    var invoiceDate: String = "",

    @SerializedName("total_invoice_cess")
    var totalInvoiceCess: String? = null,

    @SerializedName("e_commerce_gst")
    var eCommerceGst: String = "",

    @SerializedName("attachment")
    var attachment: MutableList<Attachments> = mutableListOf(),

    @SerializedName("company_bill_location_name")
    var companyBillLocationName: String = "",

    @SerializedName("customer_location_id")
    var customerLocationId: String = "",

    @SerializedName("credit_period")
    var creditPeriod: String = "",

    @SerializedName("credit_limit")
    var creditLimit: String = "",

    @SerializedName("invoice_type")
    var invoiceType: String = "",

    @SerializedName("company_bill_location")
    var _companyBillLocation: String = "",

    @SerializedName("conversion_rate")
    var conversionRate: String = "",

    @SerializedName("customer_bill_location_name")
    var customerBillLocationName: String = "",

    @SerializedName("customer_ship_location")
    var _customerShipLocation: String = "",

    @SerializedName("is_sales_invoice_raised")
    var isSalesInvoiceRaised: String = "",

    @SerializedName("company_id")
    var companyId: Int? = null,

    @SerializedName("invoice_approvals")
    var invoiceApprovals: MutableList<InvoiceApprovals> = mutableListOf(),

    @SerializedName("total_invoice_ugst")
    var totalInvoiceUgst: String = "",

    @SerializedName("url")
    var url: String = "",

    @SerializedName("name_of_the_person_email")
    var nameOfThePersonEmail: String = "",

    @SerializedName("device_info")
    var deviceInfo: DeviceInfo? = null,

    @SerializedName("send_customer_mail")
    var sendCustomerMail: String = "",

    @SerializedName("name_of_the_person_phone_number")
    var nameOfThePersonPhoneNumber: String = "",

    @SerializedName("customer_id")
    var customerId: String = "",

    @SerializedName("currencies")
    var currencies: String = "",

    @SerializedName("company_ship_location")
    var _companyShipLocation: String = ""
)
