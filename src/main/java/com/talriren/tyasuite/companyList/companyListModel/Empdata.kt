/*
 * Gson model of the "companies" array in a server answer; null when the array is absent.
 */
package com.talriren.tyasuite.companyList.companyListModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Empdata {
    @Expose
    @SerializedName("companies")
    var companies: ArrayList<Companies>? = null
}
