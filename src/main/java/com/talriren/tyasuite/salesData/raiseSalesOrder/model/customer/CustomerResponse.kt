/*
 * Holds one customer record as read from JSON by Gson, which matches each key in a @SerializedName
 * annotation to the property beneath it and leaves the property null when the key is absent or the
 * value is JSON null. Gson creates the object through its no-argument constructor, so every
 * property starts as null before parsing. Only attachments holds structured data; every other
 * value, including amounts, rates, flags and dates, is kept as raw text, and callers must convert
 * it themselves. The class has no logic, so all checking and conversion happen wherever the object
 * is read.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.customer

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so equals compares references; two responses with
 * identical fields are not equal unless they are the same object.
 */
class CustomerResponse {

    /**
     * The annotation string must equal the JSON key exactly, while the Kotlin name after var can
     * be renamed without changing what is parsed.
     */
    @SerializedName("account_number")
    var accountNumber: String? = null
    @SerializedName("address")
    var address: String? = null
    @SerializedName("adhar_no")
    var adharNo: String? = null
    @SerializedName("agreement_end_date")
    var agreementEndDate: String? = null
    @SerializedName("agreement_start_date")
    var agreementStartDate: String? = null
    @SerializedName("apply_tds")
    var applyTds: String? = null
    @SerializedName("attachment")
    var attachment: String? = null
    @SerializedName("attachments")
    var attachments: ArrayList<Attachments>? = null
    @SerializedName("bank_branch")
    var bankBranch: String? = null
    @SerializedName("bank_city")
    var bankCity: String? = null
    @SerializedName("bank_name")
    var bankName: String? = null

    /**
     * Flags such as this arrive as text, so code must compare against the exact string the service
     * sends rather than test a Boolean.
     */
    @SerializedName("blacklisted")
    var blacklisted: String? = null


    @SerializedName("city_id")
    var cityId: String? = null
    @SerializedName("city_name")
    var cityName: String? = null
    @SerializedName("company_id")
    var companyId: String? = null
    @SerializedName("company_title")
    var companyTitle: String? = null
    @SerializedName("country_id")
    var countryId: String? = null
    @SerializedName("country_name")
    var countryName: String? = null
    @SerializedName("credit_amount")
    var creditAmount: String? = null
    @SerializedName("credit_period")
    var creditPeriod: String? = null
    @SerializedName("customer_code")
    var customerCode: String? = null
    @SerializedName("customer_id")
    var customerId: String? = null
    @SerializedName("customer_type")
    var customerType: String? = null

    /**
     * Dates stay unparsed strings; any ordering or comparison needs an explicit parse with the
     * service's format.
     */
    @SerializedName("date_added")
    var dateAdded: String? = null
    @SerializedName("date_updated")
    var dateUpdated: String? = null
    @SerializedName("document_currency")
    var documentCurrency: String? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("entity_type")
    var entityType: String? = null

    @SerializedName("excise_registration_no")
    var exciseRegistrationNo: String? = null
    @SerializedName("field_1")
    var field1: String? = null
    @SerializedName("field_2")
    var field2: String? = null
    @SerializedName("first_name")
    var firstName: String? = null
    @SerializedName("gender")
    var gender: String? = null
    @SerializedName("gst_in_number")
    var gstInNumber: String? = null
    @SerializedName("gst_reg_master")
    var gstRegMaster: String? = null

    @SerializedName("hold_payments")
    var holdPayments: String? = null
    /**
     * id and customer_id are read from separate keys and are never reconciled here, so the two can
     * differ.
     */
    @SerializedName("id")
    var id: String? = null
    @SerializedName("ifsc_code")
    var ifscCode: String? = null
    @SerializedName("is_agreement")
    var isAgreement: String? = null
    @SerializedName("is_primary")
    var isPrimary: String? = null

    @SerializedName("last_name")
    var lastName: String? = null
    @SerializedName("lbt")
    var lbt: String? = null
    @SerializedName("lead_time")
    var leadTime: String? = null
    @SerializedName("location")
    var location: String? = null
    @SerializedName("location_code")
    var locationCode: String? = null
    @SerializedName("location_id")
    var locationId: String? = null
    @SerializedName("lst")
    var lst: String? = null
    @SerializedName("middle_name")
    var middleName: String? = null
    @SerializedName("mobile")
    var mobile: String? = null
    @SerializedName("pan_number")
    var panNumber: String? = null
    @SerializedName("payment_terms")
    var paymentTerms: String? = null
    @SerializedName("pincode")
    var pincode: String? = null
    @SerializedName("profile_image")
    var profileImage: String? = null
    @SerializedName("record_action")
    var recordAction: String? = null
    @SerializedName("record_status")
    var recordStatus: String? = null
    @SerializedName("related_party")
    var relatedParty: String? = null
    @SerializedName("remarks")
    var remarks: String? = null

    @SerializedName("reporting_currency")
    var reportingCurrency: String? = null
    @SerializedName("state_id")
    var stateId: String? = null
    @SerializedName("state_name")
    var stateName: String? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("tan")
    var tan: String? = null
    @SerializedName("tds_certification_no")
    var tdsCertificationNo: String? = null
    @SerializedName("tds_code_no")
    var tdsCodeNo: String? = null
    @SerializedName("tds_rate")
    var tdsRate: String? = null
    @SerializedName("tds_validity_date")
    var tdsValidityDate: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    /**
     * Matching is case-sensitive, so only the uppercase key VAT_number fills this property; a key
     * spelled vat_number would leave it null.
     */
    @SerializedName("VAT_number")
    var vATNumber: String? = null
    @SerializedName("validity_amount")
    var validityAmount: String? = null
    @SerializedName("validity_start_date")
    var validityStartDate: String? = null
    @SerializedName("vendor_category")
    var vendorCategory: String? = null
    @SerializedName("vendor_company_id")
    var vendorCompanyId: String? = null
    /**
     * The final property; a key that matches no annotation in this class is skipped by Gson
     * without an error.
     */
    @SerializedName("vendor_nick_name")
    var vendorNickName: String? = null

}
