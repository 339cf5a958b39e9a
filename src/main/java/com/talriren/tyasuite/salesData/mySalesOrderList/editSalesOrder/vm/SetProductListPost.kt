/*
 * Walks the rows once, copies each stored amount into its running-total field and rebuilds the
 * row's tax and grand total. It then sets productList to the same list object, which is a
 * main-thread call.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.vm

import com.talriren.tyasuite.salesData.mySalesOrderList.model.AddProductsModel

/**
 * Publishes the product rows built from the order on the main thread. A row's totals start as
 * its saved amounts, so the order's totals add up before any product is edited.
 */
internal class SetProductListPost(private val vm: EditOrderVm, private val list: ArrayList<AddProductsModel>) {
    fun run() {
        for (item in list) {
            item.totalInvoiceAmount = item.totalInvoicePrice
            item.totalInvoiceCgst = item.invoiceCgst
            item.totalInvoiceSgst = item.invoiceSgst
            item.totalInvoiceIgst = item.invoiceIgst
            item.totalInvoiceUgst = item.invoiceUgst
            item.totalInvoiceCess = item.invoiceCess
            item.totalInvoiceOtherTax = item.invoiceOtherTax
            // The row tax is the sum of the six tax amounts. A price of 100 with CGST 9, SGST 9
            // and no other tax gives invoiceTax 18, totalInvoiceTax 18 and a grand total of 118.
            item.invoiceTax = item.invoiceCgst + item.invoiceSgst + item.invoiceIgst + item.invoiceUgst + item.invoiceCess + item.invoiceOtherTax
            item.totalInvoiceTax = item.invoiceTax
            item.invoiceGrandTotal = item.totalInvoicePrice + item.invoiceTax
        }
        vm.productList.value = list
    }
}
