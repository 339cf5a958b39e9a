/*
 * Holds string names for passing values along, in two groups: bundle names and intent names, all
 * on one singleton object. Each one is a mutable var rather than a const. The code that writes a
 * value and the code that reads it only agree on a name while both see the same current string.
 * Reassigning any of these changes it for every later reader.
 */
package com.talriren.tyasuite.constants

object ConstantIntent {

    //BUNDLES
    var userImageBundle = "userImageBundle"
    var empCodeBundle = "empCodeBundle"
    var dynamicMenuBundle = "dynamicMenuBundle"
    var salesInvoiceIdBundle = "salesInvoiceIdBundle"
    var isThisInvoiceNoBundle = "isThisInvoiceNoBundle"
    /**
     * The stored text is salesOrderEditButtonStatus, not the property name, so code that matches
     * on the raw string must use that text.
     */
    var inspectSalesOrderEditButtonStatus = "salesOrderEditButtonStatus"

    var commonImagesListBundle = "commonImagesListBundle"
    /**
     * The value is the shorter inspectProduct, not the full property name.
     */
    var inspectProductModelBundle = "inspectProduct"
    var productListBundle = "productListBundle"
    var productBundle = "productBundle"
    var productDetailsBundle = "productDetailsBundle"
    var productNameBundle = "productNameBundle"
    var customerOrBuyerBundle = "customerOrBuyerBundle"
    var buyerBillOrShipLocationBundle = "buyerBillOrShipLocationBundle"
    var sellerBillOrShipLocationBundle = "sellerBillOrShipLocationBundle"
    var approvalsItemListBundle = "approvalsItemListBundle"
    var currenciesBundle = "currenciesBundle"
    var flowChangeBundle = "flowChangeBundle"
    var positionBundle = "positionBundle"
    var salesOrderApprovalRemarksBundle = "salesOrderApprovalRemarksBundle"
    var commonImageDetails = "commonImageDetails"


    //INTENT
    var companyListToDashBoardIntent = "dynamicMenuBundle"
    var mySalesInvoiceListToInspectSalesInvoice = "mySalesInvoiceListToInspectSalesInvoice"
    var commonImagesListIntent = "commonImagesListIntent"
    var inspectProductModelIntent = "inspectProductModelIntent"
    var productListIntent = "productListIntent"
    var addProductModelIntent = "addProductModelIntent"
    var editProductModelIntent = "editProductModelIntent"
    var productNameIntent = "productNameIntent"
    var customerOrBuyerIntent = "customerOrBuyerIntent"
    var viewMoreProductsIntent = "viewMoreProductsIntent"
    var buyerBillOrShipLocationIntent = "buyerBillOrShipLocationIntent"
    var sellerBillOrShipLocationIntent = "sellerBillOrShipLocationIntent"
    var currenciesIntent = "currenciesIntent"
    var approvalsItemListIntent = "approvalsItemListIntent"
    var productDetailsIntent = "productDetailsIntent"
    var inspectSalesOrderIntent = "inspectSalesOrderIntent"
    var editSalesOrderIntent = "editSalesOrderIntent"
    var salesOrderApprovalRemarksIntent = "salesOrderApprovalRemarksIntent"

}
