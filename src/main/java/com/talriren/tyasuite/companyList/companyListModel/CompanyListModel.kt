/*
 * Gson model pairing an empdata object with a status flag.
 */
package com.talriren.tyasuite.companyList.companyListModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CompanyListModel {
    @Expose
    @SerializedName("empdata")
    var empdata: Empdata? = null

    /**
     * Kotlin infers Boolean from the initializer, so the field stays false when the reply has no
     * status key.
     */
    @Expose
    @SerializedName("status")
    var status = false
}
