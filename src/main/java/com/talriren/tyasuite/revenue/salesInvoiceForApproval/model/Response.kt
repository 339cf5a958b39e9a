/*
 * Through @SerializedName, Gson reads snake_case keys such as android_item_search into camelCase
 * properties, and options becomes a list of OptionsItem, or null when absent.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.model

import com.google.gson.annotations.SerializedName

data class Response(

    @field:SerializedName("android_item_search")
    val androidItemSearch: String? = null,

    @field:SerializedName("display")
    val display: String? = null,

    @field:SerializedName("options")
    val options: List<OptionsItem>? = null,

    @field:SerializedName("id")
    val id: String? = null
)
