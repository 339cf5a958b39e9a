/*
 * Describes one location record as Gson reads it from JSON, with each property bound to its key by
 * @SerializedName. Most values, including yes/no flags, dates and ids, are kept as nullable
 * strings, so an absent key leaves null and any typing is left to the caller. It implements
 * Serializable so a whole record can be written out and restored as one object.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.sellerBillOrShipLocation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Locations : Serializable {
    @SerializedName("record_status")
    var recordStatus: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("company_id")
    var companyId: String? = null

    @SerializedName("company_title")
    var companyTitle: String? = null

    @SerializedName("cs_id")
    var csId: String? = null

    @SerializedName("final_cs_id")
    var finalCsId: String? = null

    @SerializedName("location_id")
    var locationId: String? = null

    @SerializedName("lob_id")
    var lobId: String? = null

    @SerializedName("department_id")
    var departmentId: String? = null

    /**
     * The 6 and 9 digit names and codes arrive as separate keys, and nothing here derives one from
     * the other.
     */
    @SerializedName("location_name_9_digit")
    var locationName9Digit: String? = null

    /**
     * Declared val, so Kotlin code can read it but never reassign it; its value comes only from
     * the parsed JSON.
     */
    @SerializedName("location_code_9_digit")
    val locationCode9Digit: String? = null

    @SerializedName("location_name_6_digit")
    var locationName6Digit: String? = null

    @SerializedName("location_code_6_digit")
    var locationCode6Digit: String? = null

    @SerializedName("gst_no")
    var gstNo: String? = null

    @SerializedName("address")
    var address: String? = null

    /**
     * Flags such as this one stay strings, so callers compare the text value instead of testing a
     * boolean.
     */
    @SerializedName("is_eou")
    var isEou: String? = null

    @SerializedName("is_sez")
    var isSez: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("statename")
    var statename: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("cityname")
    var cityname: String? = null

    @SerializedName("pincode")
    var pincode: String? = null

    @SerializedName("isUgstApplicable")
    var isUgstApplicable: String? = null

    @SerializedName("department_name")
    var departmentName: String? = null

    @SerializedName("is_department_mapped")
    var isDepartmentMapped: String? = null

    @SerializedName("department_cs_id")
    var departmentCsId: String? = null

    @SerializedName("lob_name")
    var lobName: String? = null

    @SerializedName("is_lob_mapped")
    var isLobMapped: String? = null

    @SerializedName("lob_cs_id")
    var lobCsId: String? = null

    @SerializedName("dimension_id")
    var dimensionId: String? = null

    @SerializedName("is_dimension_mapped")
    var isDimensionMapped: String? = null

    @SerializedName("cid")
    var cid: String? = null

    /**
     * Typed List<Any>, so Gson builds generic maps, lists, strings and numbers for each entry
     * rather than a product type.
     */
    @SerializedName("products")
    var products: List<Any>? = null

    @SerializedName("budget_applicable")
    var budgetApplicable: String? = null

    /**
     * An Int defaulting to 0, so a missing key reads as zero; a non-whole JSON number here makes
     * parsing fail.
     */
    @SerializedName("budget")
    var budget = 0

    @SerializedName("nick_name")
    var nickName: String? = null

    /**
     * Kept as raw text; no date parsing happens here.
     */
    @SerializedName("start_date")
    var startDate: String? = null

    @SerializedName("is_administrative_location")
    var isAdministrativeLocation: String? = null

    /**
     * Also a val, filled only from the JSON.
     */
    @SerializedName("location_nick_name")
    val locationNickName: String? = null

    @SerializedName("location_nickname_6_digit")
    var locationNickname6Digit: String? = null

    @SerializedName("location_nickname_9_digit")
    var locationNickname9Digit: String? = null

    @SerializedName("department_nick_name")
    var departmentNickName: String? = null

    @SerializedName("lob_nick_name")
    var lobNickName: String? = null

    /**
     * Follows the same Int rules as budget: an absent key reads as 0.
     */
    @SerializedName("po_grand_total")
    var poGrandTotal = 0

    /**
     * The JSON key begins with a digit, which a Kotlin name cannot, so the property takes another
     * name and the annotation binds it.
     */
    @SerializedName("9digit_code")
    var jsonMember9digitCode: String? = null

    @SerializedName("location")
    var location: String? = null

    @SerializedName("added_by")
    var addedBy: String? = null

    @SerializedName("updated_by")
    var updatedBy: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @SerializedName("record_action")
    var recordAction: String? = null

    @SerializedName("client_id")
    var clientId: String? = null
}
