/*
 * Holds one customer or buyer row as Gson reads it from JSON, with each property bound to its
 * snake_case key by @SerializedName. Every value, including ids, flags and credit figures, is kept
 * as a nullable String and stays null when its key is absent, so any caller doing arithmetic or
 * checks must parse it first. The class is Serializable, so any property added to it must also be
 * of a serializable type.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.customerOrBuyer

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CustomerOrBuyerResponse : Serializable {
    @SerializedName("pincode")
    var pincode: String? = null

    @SerializedName("is_active")
    var isActive: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    @SerializedName("gst_in_number")
    var gstInNumber: String? = null

    @SerializedName("location_id")
    var locationId: String? = null

    /**
     * Like isActive, this is stored as raw text with no conversion here.
     */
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
     * Credit figures are kept as text, so comparing this with balanceCreditLimit needs parsing
     * first, with null handled.
     */
    @SerializedName("credit_limit")
    var creditLimit: String? = null

    @SerializedName("balance_credit_limit")
    var balanceCreditLimit: String? = null

    @SerializedName("location")
    var location: String? = null

    @SerializedName("state_id")
    var stateId: String? = null

    /**
     * The identifier is kept as text, so equality checks compare strings, and "07" and "7" count
     * as different ids.
     */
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
     * Builds a debug string labelled Response that uses the JSON key names rather than the
     * property names, quotes each value and joins the pairs with commas, with no trailing comma. A
     * null field prints as 'null' inside the quotes, so pincode "123" with every other field null
     * gives Response{pincode = '123',is_active = 'null',... ending in city_id = 'null'}. A newly
     * added property must also be added here, or it is left out of the output.
     */
    override fun toString(): String {
        return (
                "Response{" +
                        "pincode = '" +
                        pincode +
                        '\''.toString() +
                        "," +
                        "is_active = '" +
                        isActive +
                        '\''.toString() +
                        "," +
                        "last_name = '" +
                        lastName +
                        '\''.toString() +
                        "," +
                        "gst_in_number = '" +
                        gstInNumber +
                        '\''.toString() +
                        "," +
                        "location_id = '" +
                        locationId +
                        '\''.toString() +
                        "," +
                        "hold_payments = '" +
                        holdPayments +
                        '\''.toString() +
                        "," +
                        "blacklisted = '" +
                        blacklisted +
                        '\''.toString() +
                        "," +
                        "city_name = '" +
                        cityName +
                        '\''.toString() +
                        "," +
                        "user_id = '" +
                        userId +
                        '\''.toString() +
                        "," +
                        "location_code = '" +
                        locationCode +
                        '\''.toString() +
                        "," +
                        "credit_period = '" +
                        creditPeriod +
                        '\''.toString() +
                        "," +
                        "credit_limit = '" +
                        creditLimit +
                        '\''.toString() +
                        "," +
                        "balance_credit_limit = '" +
                        balanceCreditLimit +
                        '\''.toString() +
                        "," +
                        "location = '" +
                        location +
                        '\''.toString() +
                        "," +
                        "state_id = '" +
                        stateId +
                        '\''.toString() +
                        "," +
                        "customer_id = '" +
                        customerId +
                        '\''.toString() +
                        "," +
                        "first_name = '" +
                        firstName +
                        '\''.toString() +
                        "," +
                        "customer_code = '" +
                        customerCode +
                        '\''.toString() +
                        "," +
                        "country_id = '" +
                        countryId +
                        '\''.toString() +
                        "," +
                        "city_id = '" +
                        cityId +
                        '\''.toString() +
                        "}"
                )
    }
}
