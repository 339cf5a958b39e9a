/*
 * Holds two app-wide mutable lists, product models and field-visibility options, which any code
 * can read or replace.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.session

import com.talriren.tyasuite.salesData.salesOrderForApproval.model.AddProductsModel
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.OptionsItem

object Session {
    var productsList = ArrayList<AddProductsModel>()
    var productFieldsVisibilityList = ArrayList<OptionsItem>()
}
