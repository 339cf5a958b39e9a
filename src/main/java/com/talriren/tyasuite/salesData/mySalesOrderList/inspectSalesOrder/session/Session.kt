/*
 * Process-wide singleton holding two mutable lists, products and field-visibility options, that
 * any code can read or replace at any time.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.inspectSalesOrder.session

import com.talriren.tyasuite.salesData.mySalesOrderList.model.AddProductsModel
import com.talriren.tyasuite.salesData.mySalesOrderList.model.OptionsItem

object Session {
    var productsList: ArrayList<AddProductsModel> = ArrayList()
    var productFieldsVisibilityList: ArrayList<OptionsItem> = ArrayList()

}
