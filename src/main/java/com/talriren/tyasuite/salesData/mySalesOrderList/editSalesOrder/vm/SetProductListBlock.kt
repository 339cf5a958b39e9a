/*
 * Builds a list of AddProductsModel items from vm.inspectOrderResponse and passes it to
 * SetProductListPost. Order-level fields, such as customer, location, GST, LUT and invoice date,
 * are copied into every item. Product, quantity, price and tax fields come from each invoice
 * entry. The loop runs on whichever thread calls run, and only the hand-off is dispatched to
 * Dispatchers.Main.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.vm

import com.talriren.tyasuite.salesData.mySalesOrderList.model.AddProductsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SetProductListBlock(private val vm: EditOrderVm) {
    fun run() {
        val addList = ArrayList<AddProductsModel>()
        // The response must have a non-null invoiceItems list, since the !! throws
        // NullPointerException otherwise; null entries inside it are skipped, so the result can be
        // shorter than the input.
        for (invoiceItem in vm.inspectOrderResponse.invoiceItems!!) {
            if (invoiceItem != null) {
                val item = AddProductsModel()
                // Name and code are joined with no separator, and a missing part counts as empty:
                // name "Bolt" with code "B12" gives "BoltB12", and a missing code gives just
                // "Bolt".
                item.productName = (invoiceItem.productName ?: "") + (invoiceItem.productcode ?: "")
                item.customerID = vm.inspectOrderResponse.customerId ?: ""
                item.vendorLocationID = vm.inspectOrderResponse.customerBillLocation ?: ""
                item.customerLocationID = vm.inspectOrderResponse.customerBillLocation ?: ""
                item.costCenterID = vm.inspectOrderResponse.billToLocation ?: ""
                item.sellerShipGST = vm.inspectOrderResponse.sellerBillLocationGst ?: ""
                item.customerType = ""
                item.lutNo = vm.inspectOrderResponse.lutNo ?: ""
                item.invoiceDate = vm.inspectOrderResponse.invoiceDate ?: ""
                item.lutEndDate = vm.inspectOrderResponse.lutEndDate ?: ""
                item.isDifferentDocumentCurrency =
                    vm.inspectOrderResponse.isDifferentDocumentCurrency?.toInt() ?: 0
                item.isUgstApplicatble = ""
                item.isExcludeGST = false
                item.vendorGST = (vm.inspectOrderResponse.buyerGstin ?: "").toString()
                item.itemId = invoiceItem.id ?: ""
                item.productID = invoiceItem.productId ?: ""
                item.availableStoke = invoiceItem.availableStock ?: ""
                item.accountID = invoiceItem.accountId ?: ""
                item.productType = invoiceItem.productType ?: ""
                item.unitTypeName = invoiceItem.unitTypeName ?: ""
                item.hsnCode = invoiceItem.hsnCode ?: ""
                // From here on, numeric values are converted from the response, and a missing one
                // becomes zero, so an entry without a quantity or price still yields an item with
                // 0.0 instead of failing.
                item.conversionRate = invoiceItem.conversionRate?.toFloat() ?: 0f
                item.qty = invoiceItem.invoiceQty?.toDouble() ?: 0.0
                item.pricePerUnit = invoiceItem.productUnitPrice?.toDouble() ?: 0.0
                // The tax rates, which EditProductActivity applies to a changed quantity; the
                // invoice* fields below hold the amounts.
                item.cgst = invoiceItem.cgst?.toDouble() ?: 0.0
                item.sgst = invoiceItem.sgst?.toDouble() ?: 0.0
                item.igst = invoiceItem.igst?.toDouble() ?: 0.0
                item.ugst = invoiceItem.ugst?.toDouble() ?: 0.0
                item.cess = invoiceItem.cess?.toDouble() ?: 0.0
                item.otherTax = invoiceItem.otherTax?.toDouble() ?: 0.0

                item.totalInvoicePrice = invoiceItem.invoiceTotalPrice?.toDouble() ?: 0.0
                item.invoiceCgst = invoiceItem.invoiceCgst?.toDouble() ?: 0.0
                item.invoiceSgst = invoiceItem.invoiceSgst?.toDouble() ?: 0.0
                item.invoiceIgst = invoiceItem.invoiceIgst?.toDouble() ?: 0.0
                item.invoiceUgst = invoiceItem.invoiceUgst?.toDouble() ?: 0.0
                item.invoiceCess = invoiceItem.invoiceCess?.toDouble() ?: 0.0
                item.invoiceOtherTax = invoiceItem.invoiceOtherTax?.toDouble() ?: 0.0
                item.totalInvoicePrice = invoiceItem.invoiceTotalPrice?.toDouble() ?: 0.0
                addList.add(item)
            }
        }
        // Hand the built list back on the main thread
        CoroutineScope(Dispatchers.Main).launch { SetProductListPost(vm, addList).run() }
    }
}
