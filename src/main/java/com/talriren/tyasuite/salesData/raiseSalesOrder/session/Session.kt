/*
 * Holds the state of the sales-order form in one object for the whole process. It keeps single
 * selections such as customer, locations, cost center and currency settings, plus the lists loaded
 * for pickers and the products added so far. Any code can read or overwrite these fields directly.
 * Nothing here resets them, so values stay until they are assigned again.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.session

import com.talriren.tyasuite.salesData.raiseSalesOrder.model.AddProductsModel
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.OptionsItem
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.currencies.CurrenciesItem
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.customerOrBuyer.CustomerOrBuyerResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.productName.ProductNameResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.sellerBillOrShipLocation.Locations

object Session {
    /**
     * The empty string is the unset value for every String field here.
     */
    var customerType = ""
    var lutNo = ""
    var invoiceDate = ""
    var lutEndDate = ""
    var isUgstApplicatble = ""

    var salesInvoicePriceLocation = ""
    var salesInvoiceProductLocation = ""
    var accountID = ""
    /**
     * Nullable, so the unset state is distinct from 0.
     */
    var index: Int? = null
    var vendorGST = ""
    var customerID = ""
    var vendorLocationID = ""
    var customerLocationID = ""
    var sellerShipGST = ""
    var costCenterID = ""
    /**
     * Defaults to 0f, so any amount multiplied by it before assignment comes out as 0.
     */
    var conversionRate = 0f
    var isDifferentDocumentCurrency = 0
    var isExcludeGST = false

    var customerOrBuyerArrayList = arrayListOf<CustomerOrBuyerResponse>()
    var sellerBillOrShipLocationList = arrayListOf<Locations>()
    var buyerBillOrShipLocationArrayList = arrayListOf<BuyerBillOrShipLocationResponse>()
    var currenciesArrayList = arrayListOf<CurrenciesItem>()
    var productNameList = arrayListOf<ProductNameResponse>()
    /**
     * Declared var, so the list can be replaced as well as changed; code holding the old reference
     * keeps the old list.
     */
    var productsList = arrayListOf<AddProductsModel>()
    var productFieldsVisibilityList = arrayListOf<OptionsItem>()
}
