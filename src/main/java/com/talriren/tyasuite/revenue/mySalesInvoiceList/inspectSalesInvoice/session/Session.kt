/*
 * Holds two process-wide mutable lists, one of invoice product rows and one of field visibility
 * options, that any code can read or replace.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice.session

import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.AddProductsModel
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.OptionsItem

import java.util.ArrayList

object Session {
    var productsList: ArrayList<AddProductsModel> = arrayListOf<AddProductsModel>()
    var productFieldsVisibilityList : ArrayList<OptionsItem> = arrayListOf<OptionsItem>()
}
