/*
 * Holds one customer record parsed from a JSON response by Gson, with each JSON key bound to a
 * property through its SerializedName annotation. Every scalar value is kept as a nullable String
 * with no conversion or validation, and only the attachments key maps to a nested list.
 * Implementing Serializable lets an instance pass through Java serialization.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customer

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * The no-argument constructor and the null defaults mean Gson leaves any property null when its
 * key is absent or the JSON value is null, so every read needs a null check.
 */
class CustomerResponse : Serializable {

    /**
     * The Kotlin property names can be renamed freely, because binding follows the annotation
     * string; changing the annotation string instead breaks matching with the response.
     */
    @SerializedName("vendor_company_id")
    var vendorCompanyId: String? = null

    /**
     * id and customer_id are separate JSON keys mapped to separate properties, so filling one does
     * not fill the other.
     */
    @SerializedName("id")
    var id: String? = null

    @SerializedName("vendor_category")
    var vendorCategory: String? = null

    @SerializedName("entity_type")
    var entityType: String? = null

    @SerializedName("customer_type")
    var customerType: String? = null

    @SerializedName("customer_code")
    var customerCode: String? = null

    @SerializedName("company_title")
    var companyTitle: String? = null

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("middle_name")
    var middleName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    @SerializedName("vendor_nick_name")
    var vendorNickName: String? = null

    @SerializedName("country_id")
    var countryId: String? = null

    @SerializedName("company_id")
    var companyId: String? = null

    @SerializedName("location_id")
    var locationId: String? = null

    @SerializedName("document_currency")
    var documentCurrency: String? = null

    /**
     * Numeric-looking values such as this one, tds_rate and credit_amount arrive as strings;
     * callers must parse them and handle blank or non-numeric text.
     */
    @SerializedName("credit_period")
    var creditPeriod: String? = null

    @SerializedName("gender")
    var gender: String? = null

    @SerializedName("mobile")
    var mobile: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("remarks")
    var remarks: String? = null

    @SerializedName("payment_terms")
    var paymentTerms: String? = null

    @SerializedName("field_1")
    var field1: String? = null

    @SerializedName("field_2")
    var field2: String? = null

    @SerializedName("gst_in_number")
    var gstInNumber: String? = null

    /**
     * Gson matches key names case-sensitively, so this uppercase key must stay exactly as written.
     */
    @SerializedName("VAT_number")
    var vATNumber: String? = null

    @SerializedName("pan_number")
    var panNumber: String? = null

    @SerializedName("tan")
    var tan: String? = null

    @SerializedName("adhar_no")
    var adharNo: String? = null

    @SerializedName("apply_tds")
    var applyTds: String? = null

    @SerializedName("lbt")
    var lbt: String? = null

    @SerializedName("lst")
    var lst: String? = null

    @SerializedName("profile_image")
    var profileImage: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("related_party")
    var relatedParty: String? = null

    @SerializedName("tds_rate")
    var tdsRate: String? = null

    @SerializedName("account_number")
    var accountNumber: String? = null

    @SerializedName("bank_branch")
    var bankBranch: String? = null

    @SerializedName("ifsc_code")
    var ifscCode: String? = null

    /**
     * Dates are stored as the raw strings the server sends; no format is enforced here, so parsing
     * happens wherever they are used.
     */
    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("city_id")
    var cityId: String? = null

    @SerializedName("state_id")
    var stateId: String? = null

    @SerializedName("pincode")
    var pincode: String? = null

    @SerializedName("location")
    var location: String? = null

    @SerializedName("reporting_currency")
    var reportingCurrency: String? = null

    /**
     * Flags such as this one, is_agreement, hold_payments and blacklisted are strings, not
     * booleans, so comparisons must use the exact text the server returns.
     */
    @SerializedName("is_primary")
    var isPrimary: String? = null

    @SerializedName("is_agreement")
    var isAgreement: String? = null

    @SerializedName("agreement_start_date")
    var agreementStartDate: String? = null

    @SerializedName("agreement_end_date")
    var agreementEndDate: String? = null

    @SerializedName("validity_start_date")
    var validityStartDate: String? = null

    @SerializedName("bank_city")
    var bankCity: String? = null

    @SerializedName("bank_name")
    var bankName: String? = null

    @SerializedName("credit_amount")
    var creditAmount: String? = null

    @SerializedName("validity_amount")
    var validityAmount: String? = null

    @SerializedName("excise_registration_no")
    var exciseRegistrationNo: String? = null

    @SerializedName("tds_code_no")
    var tdsCodeNo: String? = null

    @SerializedName("tds_certification_no")
    var tdsCertificationNo: String? = null

    @SerializedName("tds_validity_date")
    var tdsValidityDate: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @SerializedName("record_action")
    var recordAction: String? = null

    @SerializedName("record_status")
    var recordStatus: String? = null

    @SerializedName("gst_reg_master")
    var gstRegMaster: String? = null

    @SerializedName("hold_payments")
    var holdPayments: String? = null

    @SerializedName("lead_time")
    var leadTime: String? = null

    @SerializedName("attachment")
    var attachment: String? = null

    @SerializedName("location_code")
    var locationCode: String? = null

    @SerializedName("customer_id")
    var customerId: String? = null

    @SerializedName("country_name")
    var countryName: String? = null

    @SerializedName("city_name")
    var cityName: String? = null

    @SerializedName("state_name")
    var stateName: String? = null

    @SerializedName("blacklisted")
    var blacklisted: String? = null

    /**
     * Java serialization of the whole object succeeds only if the list's element type is
     * serializable too, since the list is written along with its contents.
     */
    @SerializedName("attachments")
    var attachments: ArrayList<Attachments>? = null

}
