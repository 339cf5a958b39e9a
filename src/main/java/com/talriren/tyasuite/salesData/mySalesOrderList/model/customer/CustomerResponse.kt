/*
 * Holds one customer record parsed from a JSON response by Gson, with each property bound to its
 * JSON key through @SerializedName rather than its Kotlin name. Gson creates the object through
 * the implicit no-argument constructor and then fills the mutable properties by reflection, so any
 * key missing from the payload leaves its property null. Nearly every value is kept as nullable
 * text, and only the attachments list is structured, so callers do any numeric, date or flag
 * parsing themselves.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.customer

import com.google.gson.annotations.SerializedName

class CustomerResponse {
    /**
     * Gson's string adapter also accepts a JSON number or boolean here and stores its text, so an
     * id sent as 42 arrives as "42".
     */
    @SerializedName("id")

   var id: String? = null

    @SerializedName("user_id")

    var userId: String? = null

    @SerializedName("customer_id")

    var customerId: String? = null

    @SerializedName("company_id")

    var companyId: String? = null

    @SerializedName("first_name")

    var firstName: String? = null

    @SerializedName("middle_name")

    var middleName: String? = null

    @SerializedName("last_name")

    var lastName: String? = null

    @SerializedName("profile_image")

    var profileImage: String? = null

    @SerializedName("gender")

    var gender: String? = null

    @SerializedName("email")

    var email: String? = null

    @SerializedName("mobile")

    var mobile: String? = null

    @SerializedName("field_1")

    var field1: String? = null

    @SerializedName("field_2")

    var field2: String? = null

    @SerializedName("customer_code")

    var customerCode: String? = null

    @SerializedName("adhar_no")

    var adharNo: String? = null

    @SerializedName("address")

    var address: String? = null

    @SerializedName("country_id")

    var countryId: String? = null

    @SerializedName("state_id")

    var stateId: String? = null

    @SerializedName("city_id")

    var cityId: String? = null

    @SerializedName("pincode")

    var pincode: String? = null

    @SerializedName("gst_in_number")

    var gstInNumber: String? = null

    @SerializedName("lbt")

    var lbt: String? = null

    @SerializedName("lst")

    var lst: String? = null

    @SerializedName("status")

    var status: String? = null

    /**
     * Date values stay in whatever text form the server sends, and nothing here parses or checks
     * them.
     */
    @SerializedName("date_added")

    var dateAdded: String? = null

    @SerializedName("date_updated")

    var dateUpdated: String? = null

    @SerializedName("hold_payments")

    var holdPayments: String? = null

    @SerializedName("remarks")

    var remarks: String? = null

    @SerializedName("lead_time")

   var leadTime: String? = null

    @SerializedName("blacklisted")

    var blacklisted: String? = null

    @SerializedName("tds_validity_date")

   var tdsValidityDate: String? = null

    @SerializedName("apply_tds")

    var applyTds: String? = null

    @SerializedName("excise_registration_no")

   var exciseRegistrationNo: String? = null

    @SerializedName("credit_period")

    var creditPeriod: String? = null

    /**
     * Amounts and periods are text as well, so arithmetic needs an explicit conversion that can
     * fail on null or malformed input.
     */
    @SerializedName("credit_amount")

    var creditAmount: String? = null

    @SerializedName("bank_name")

   var bankName: String? = null

    @SerializedName("bank_branch")

   var bankBranch: String? = null

    @SerializedName("ifsc_code")

    var ifscCode: String? = null

    @SerializedName("account_number")

    var accountNumber: String? = null

    /**
     * This single-string key is separate from the attachments array below, and Gson fills each one
     * on its own.
     */
    @SerializedName("attachment")

    var attachment: String? = null

    /**
     * The id and the name come in the same record, and nothing here keeps them consistent with
     * each other.
     */
    @SerializedName("country_name")

    var countryName: String? = null

    @SerializedName("state_name")

    var stateName: String? = null

    @SerializedName("location")

    var location: String? = null

    @SerializedName("location_code")

    var locationCode: String? = null

    @SerializedName("vendor_category")

   var vendorCategory: String? = null

    @SerializedName("tan")

    var tan: String? = null

    @SerializedName("tds_certification_no")

   var tdsCertificationNo: String? = null

    @SerializedName("gst_reg_master")

    var gstRegMaster: String? = null

    /**
     * Gson matches keys case-sensitively, so this uppercase key must stay exactly as written even
     * though the property name starts in lowercase.
     */
    @SerializedName("VAT_number")

   var vATNumber: String? = null

    @SerializedName("customer_type")

    var customerType: String? = null

    @SerializedName("pan_number")

    var panNumber: String? = null

    @SerializedName("location_id")

    var locationId: String? = null

    @SerializedName("record_status")

    var recordStatus: String? = null

    @SerializedName("entity_type")
    var entityType: String? = null

    @SerializedName("validity_start_date")
    var validityStartDate: String? = null

    @SerializedName("agreement_start_date")
    var agreementStartDate: String? = null

    @SerializedName("vendor_nick_name")
    var vendorNickName: String? = null

    @SerializedName("tds_rate")
    var tdsRate: String? = null

    @SerializedName("payment_terms")
    var paymentTerms: String? = null

    @SerializedName("is_agreement")
    var isAgreement: String? = null

    @SerializedName("agreement_end_date")
    var agreementEndDate: String? = null

    @SerializedName("document_currency")
    var documentCurrency: String? = null

    @SerializedName("related_party")
    var relatedParty: String? = null

    @SerializedName("is_primary")
    var isPrimary: String? = null

    @SerializedName("tds_code_no")
    var tdsCodeNo: String? = null

    @SerializedName("reporting_currency")
    var reportingCurrency: String? = null

    @SerializedName("record_action")
    var recordAction: String? = null

    @SerializedName("validity_amount")
    var validityAmount: String? = null

    @SerializedName("company_title")
    var companyTitle: String? = null


    @SerializedName("city_name")
    var cityName: String? = null

    @SerializedName("vendor_company_id")
    var vendorCompanyId: String? = null

    /**
     * This is the only non-string property. Gson builds the ArrayList from a JSON array, a JSON
     * null leaves it null, and any other value type makes parsing fail.
     */
    @SerializedName("attachments")
    var attachments: ArrayList<Attachments>? = null

    @SerializedName("bank_city")
    var bankCity: String? = null
}
