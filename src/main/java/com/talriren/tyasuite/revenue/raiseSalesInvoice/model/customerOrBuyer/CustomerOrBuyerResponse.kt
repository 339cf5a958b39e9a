/*
 * Gson fills one customer or buyer record from JSON, keeping every field, numeric or flag-like, as
 * a nullable String.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customerOrBuyer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Being Serializable lets a record go through Java object serialization; every field is a String,
 * which is itself serializable, so no field blocks it.
 */
class CustomerOrBuyerResponse : Serializable {
    @SerializedName("pincode")
    var pincode: String? = null

    /**
     * Flag-like values such as is_active, hold_payments and blacklisted stay as raw text; the
     * class does no parsing, so any check must compare the string the server sent.
     */
    @SerializedName("is_active")
    var isActive: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    @SerializedName("gst_in_number")
    var gstInNumber: String? = null

    @SerializedName("location_id")
    var locationId: String? = null

    @SerializedName("hold_payments")
    var holdPayments: String? = null

    @SerializedName("blacklisted")
    var blacklisted: String? = null

    @SerializedName("city_name")
    var cityName: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("location_code")
    var locationCode: String? = null

    @SerializedName("credit_period")
    var creditPeriod: String? = null

    /**
     * Credit figures arrive as strings; a caller doing arithmetic must convert them and handle
     * null or non-numeric text itself.
     */
    @SerializedName("credit_limit")
    var creditLimit: String? = null

    @SerializedName("balance_credit_limit")
    var balanceCreditLimit: String? = null

    @SerializedName("location")
    var location: String? = null

    @SerializedName("state_id")
    var stateId: String? = null

    @SerializedName("customer_id")
    var customerId: String? = null

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("customer_code")
    var customerCode: String? = null

    @SerializedName("country_id")
    var countryId: String? = null

    @SerializedName("city_id")
    var cityId: String? = null

    /**
     * Lists fields under their JSON key names in quotes; a null field shows as 'null', because
     * string concatenation turns null into that text, e.g. pincode = 'null'.
     */
    override fun toString(): String {
        return "Response{" +
                "pincode = '" + pincode + '\'' +
                ",is_active = '" + isActive + '\'' +
                ",last_name = '" + lastName + '\'' +
                ",gst_in_number = '" + gstInNumber + '\'' +
                ",location_id = '" + locationId + '\'' +
                ",hold_payments = '" + holdPayments + '\'' +
                ",blacklisted = '" + blacklisted + '\'' +
                ",city_name = '" + cityName + '\'' +
                ",user_id = '" + userId + '\'' +
                ",location_code = '" + locationCode + '\'' +
                ",credit_period = '" + creditPeriod + '\'' +
                ",credit_limit = '" + creditLimit + '\'' +
                ",balance_credit_limit = '" + balanceCreditLimit + '\'' +
                ",location = '" + location + '\'' +
                ",state_id = '" + stateId + '\'' +
                ",customer_id = '" + customerId + '\'' +
                ",first_name = '" + firstName + '\'' +
                ",customer_code = '" + customerCode + '\'' +
                ",country_id = '" + countryId + '\'' +
                ",city_id = '" + cityId + '\'' +
                "}"
    }
}
