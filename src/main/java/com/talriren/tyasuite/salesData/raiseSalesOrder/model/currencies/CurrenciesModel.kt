/*
 * Wraps the currencies list and a status flag, which stays false when the key is missing.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.currencies

import com.google.gson.annotations.SerializedName

class CurrenciesModel{
	@SerializedName("status")
	var isStatus: Boolean = false

	@SerializedName("currencies")
	val currencies: List<CurrenciesItem>? = null
}
