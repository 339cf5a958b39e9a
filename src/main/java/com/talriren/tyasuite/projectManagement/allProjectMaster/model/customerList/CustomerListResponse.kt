/*
 * Holds one customer item from that list. It carries two separate identifiers, customer_code and
 * customer_id, and two name parts, all nullable Strings.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.customerList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CustomerListResponse : Serializable {

    @SerializedName("customer_code")
    @Expose
    var customer_code: String? = null

    @SerializedName("customer_id")
    @Expose
    var customer_id: String? = null

    @SerializedName("first_name")
    @Expose
    var first_name: String? = null

    @SerializedName("last_name")
    @Expose
    var last_name: String? = null

    /**
     * Selection state kept only in the app; it has no JSON key annotation and starts false.
     */
    var isChecked: Boolean = false

}
