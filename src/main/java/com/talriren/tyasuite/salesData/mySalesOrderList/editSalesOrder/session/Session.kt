/*
 * Keeps a selected index, a product list and a field-visibility list in one process-wide object,
 * where they stay until reassigned or cleared.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.session

import com.talriren.tyasuite.salesData.mySalesOrderList.model.AddProductsModel
import com.talriren.tyasuite.salesData.mySalesOrderList.model.OptionsItem

object Session {
    var index: Int? = null
    var productsList: ArrayList<AddProductsModel> = ArrayList()
    var productFieldsVisibilityList: ArrayList<OptionsItem?> = ArrayList()
}
