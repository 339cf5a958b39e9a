/*
 * Holds process-wide mutable state for raising a sales invoice. Because it is a Kotlin object,
 * every caller reads and writes the same fields. Values start as empty strings, false, null or
 * zero and keep whatever was last assigned, since nothing here resets them between invoices.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.session

import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.AddProductsModel
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.OptionsItem
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.currencies.CurrenciesItem
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customerOrBuyer.CustomerOrBuyerResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.productName.ProductNameResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.sellerBillOrShipLocation.Locations
import java.util.ArrayList

object Session {
    var customerType = ""
    var lutNo = ""
    var invoiceDate = ""
    var lutEndDate = ""
    /**
     * This flag is stored as a String rather than a Boolean, so code that checks it must compare
     * text.
     */
    var isUgstApplicatble = ""
    var vendorGST = ""
    var customerID = ""
    var vendorLocationID = ""
    var customerLocationID = ""
    var costCenterID = ""
    var isExcludeGST = false
    var index: Int? = null
    var sellerShipGST = ""
    var isDifferentDocumentCurrency = 0
    var conversionRate = 0.0f

    /**
     * The lists are var, so they can be replaced as a whole as well as changed in place. Anyone
     * holding a reference to an old list keeps that old list.
     */
    var customerOrBuyerArrayList = ArrayList<CustomerOrBuyerResponse>()
    var sellerBillOrShipLocationList = ArrayList<Locations>()
    var buyerBillOrShipLocationArrayList = ArrayList<BuyerBillOrShipLocationResponse>()
    var currenciesArrayList = ArrayList<CurrenciesItem>()
    var productNameList = ArrayList<ProductNameResponse>()
    var productsList = ArrayList<AddProductsModel>()
    var productFieldsVisibilityList = ArrayList<OptionsItem>()
    var salesInvoicePriceLocation = ""
    var salesInvoiceProductLocation = ""
    var accountID = ""
}
