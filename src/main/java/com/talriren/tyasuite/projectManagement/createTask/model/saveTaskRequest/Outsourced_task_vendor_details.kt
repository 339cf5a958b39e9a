/*
 * Represents one entry of CreateRequestModel.outsourced_task_vendor_details. All five fields are
 * non-null Strings defaulting to "", so each is always written as a JSON string, amount and
 * expected_date included.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Outsourced_task_vendor_details {
    @SerializedName("vendor_id")
    @Expose
    var vendor_id:String = ""

    @SerializedName("product_id")
    @Expose
    var product_id:String = ""

    @SerializedName("location_id")
    @Expose
    var location_id:String = ""

    @SerializedName("expected_date")
    @Expose
    var expected_date:String = ""

    @SerializedName("amount")
    @Expose
    var amount:String = ""

}
