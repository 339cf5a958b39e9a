/*
 * Holds one customer with its id, first and last name and code, which Gson reads from the JSON
 * keys named in the annotations. It is Serializable, so it can be passed around in serialized
 * form.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.customerList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CustomerListResponse : Serializable{
    @SerializedName("customer_id")
    @Expose
    var customer_id: String? = null

    @SerializedName("first_name")
    @Expose
    var first_name: String? = null

    @SerializedName("last_name")
    @Expose
    var last_name: String? = null

    @SerializedName("customer_code")
    @Expose
    var customer_code: String? = null

     var isChecked = false
}
