/*
 * Process-wide singleton holding two mutable lists, one of product models and one of
 * field-visibility options, readable by any caller.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.session

import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.AddProductsModel
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.OptionsItem

import java.util.ArrayList

object Session {
    var productsList: ArrayList<AddProductsModel> = ArrayList()
    var productFieldsVisibilityList: ArrayList<OptionsItem> = ArrayList()
}
