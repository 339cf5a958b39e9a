/*
 * One option entry parsed by Gson, where each property stays null when its JSON key is absent.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.model

import com.google.gson.annotations.SerializedName

data class OptionsItem(

    @field:SerializedName("visible")
    val visible: Boolean? = null,

    @field:SerializedName("display")
    val display: String? = null,

    @field:SerializedName("id")
    val id: String? = null
)
