/*
 * Builds a sales-order save request from the raise-sales-order screen and hands it to
 * sendSaveOrder. Its data comes from three sources: the activity's shared storage and fields, the
 * text of the form's edit texts, and Session.productsList, which is turned into invoice lines one
 * item at a time. Approver ids and any uploaded attachments are added as lists, and the request is
 * converted to a JSON object. A non-null result is submitted from a coroutine on the main
 * dispatcher, and the whole build runs inside one try block, so a failure at any step stops the
 * submission.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder

import android.util.Log
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText

import com.talriren.tyasuite.R
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.saveOrderRequest.Attachments
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.saveOrderRequest.InvoiceApprovals
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.saveOrderRequest.InvoiceItems
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.saveOrderRequest.SaveRequest
import com.talriren.tyasuite.salesData.raiseSalesOrder.session.Session
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.convertDateFormatForServer
import com.talriren.tyasuite.utility.getJSONObjectForRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds a SaveRequest from the form fields, session products, approvers and attachments, then
 * submits it on the main thread. Any exception thrown while building it is logged and shown to
 * the user, and nothing is sent.
 */
internal fun RaiseSalesOrderActivity.startSaveFlow() {
    try {
        var saveRequest = SaveRequest()

        // toInt() throws NumberFormatException on an empty or non-numeric company id, and the !!
        // throws if localSharedStorage is null; the catch at the end turns either failure into a
        // toast.
        saveRequest.companyId = localSharedStorage!!.companyId.toInt()
        saveRequest.userId = localSharedStorage!!.userId
        saveRequest.isVendor = localSharedStorage!!.isVendor
        // Both coordinates are sent as the toString form of whatever values the activity fields
        // hold at this moment.
        saveRequest.latitude = _latitude.toString()
        saveRequest.longitude = _longitude.toString()

        saveRequest.invoiceNo = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_invoice_number))
        // Two pairs of fields read the same view: invoiceTotal and totalInvoiceAmount both read
        // edt_total_amount, and grandTotal and grandTotalInvoiceAmount both read
        // edt_total_grand_total, so each pair always carries identical text.
        saveRequest.invoiceTotal = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_amount))
        // The invoice date goes through convertDateFormatForServer here, but customerInvoiceDate
        // takes the same field unconverted, so the request carries that date in both formats.
        saveRequest.invoiceDate =
            convertDateFormatForServer(CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_invoice_date)))
        saveRequest.invoiceDueDate =
            convertDateFormatForServer(CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_due_date)))
        saveRequest.totalInvoiceAmount = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_amount))
        saveRequest.totalInvoiceCess = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_cess))
        saveRequest.totalInvoiceCgst = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_cgst))
        saveRequest.totalInvoiceIgst = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_igst))
        saveRequest.totalInvoiceSgst = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_sgst))
        saveRequest.totalInvoiceUgst = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_ugst))
        saveRequest.totalInvoiceOtherTax = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_other_tax))
        saveRequest.totalInvoiceTax = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_gst))
        saveRequest.grandTotalInvoiceAmount =
            CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_grand_total))
        saveRequest.grandTotal = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_grand_total))
        // customerid and customerId both receive _customerId.
        saveRequest.customerid = _customerId
        saveRequest.lutEndDate = _lutEndDate
        saveRequest.lutNo = _lutNo
        saveRequest.customerId = _customerId
        saveRequest.customerLocationId = _customerLocationId
        saveRequest.customerInvoiceDate = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_invoice_date))

        // The fields from here to instructions and the mail flags are constants or empty strings
        // and are not read from the form.
        saveRequest.holdPayment = "0"
        saveRequest.installationChargeRemarks = "0"
        // This field is the toString of isDifferentCurrency, while excludeGst below is encoded as
        // "1" or "0".
        saveRequest.isDifferentDocumentCurrency = isDifferentCurrency.toString()
        saveRequest.currencies = currenciesIdSelected
        saveRequest.conversionRate = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_conversion_rate))
        saveRequest.approvalStatus = _approvalStatus

        saveRequest.excludeGst = if (isExcludeGST) "1" else "0"

        saveRequest.sendVendorMail = "0"
        saveRequest.invoiceType = ""
        saveRequest.invoiceCategory = "2"
        saveRequest.instructions = ""
        saveRequest.projectId = ""
        saveRequest.taskId = ""
        saveRequest.sendCustomerMail = ""
        saveRequest.customerBillLocation = _customerBillLocation
        // Each assignment in this group pairs an underscore-prefixed name with a plain one, in
        // opposite directions, so check which side is the request property before renaming either.
        saveRequest._customerShipLocation = customerShipLocation
        saveRequest._companyBillLocation = companyBillLocation
        saveRequest._companyShipLocation = companyShipLocation
        saveRequest.customerBillLocationName = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_buyer_bill_location))
        saveRequest.customerShipLocationName = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_buyer_ship_location))
        saveRequest.companyBillLocationName = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_seller_bill_location))
        saveRequest.companyShipLocationName = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_seller_ship_location))

        // Here we will add Products price and particulars
        val tempInvoiceItems = mutableListOf<InvoiceItems>()

        // If the list is empty, invoices is set to an empty list and the order is still submitted.
        if (Session.productsList.isNotEmpty()) {
            for (item in Session.productsList) {
                val invoiceItems = InvoiceItems()
                invoiceItems.availableStock = item.availableStoke
                invoiceItems.productId = item.productID
                invoiceItems.productUnitPrice = item.pricePerUnit.toString()
                invoiceItems.description = ""
                // invoiceQty and acceptedQty both come from item.qty, so the accepted quantity
                // always equals the ordered quantity.
                invoiceItems.invoiceQty = item.qty.toString()
                // total, totalInvoicePrice and invoiceGrandTotal all receive the same string from
                // item.totalInvoicePrice, so a line worth 500 reports 500 in all three fields.
                invoiceItems.total = item.totalInvoicePrice.toString()
                invoiceItems.sgst = item.sgst.toString()
                invoiceItems.cgst = item.cgst.toString()
                invoiceItems.igst = item.igst.toString()
                invoiceItems.ugst = item.ugst.toString()
                invoiceItems.cess = item.cess.toString()
                invoiceItems.otherTax = item.otherTax.toString()
                invoiceItems.conversionUnitPrice = item.conversionRate.toString()
                invoiceItems.accountId = item.accountID
                invoiceItems.acceptedQty = item.qty.toString()
                invoiceItems.unitTypeName = item.unitTypeName
                invoiceItems.totalInvoicePrice = item.totalInvoicePrice.toString()
                invoiceItems.invoiceCgst = item.totalInvoiceCgst.toString()
                invoiceItems.invoiceSgst = item.totalInvoiceSgst.toString()
                invoiceItems.invoiceIgst = item.totalInvoiceIgst.toString()
                invoiceItems.invoiceUgst = item.totalInvoiceUgst.toString()
                invoiceItems.invoiceCess = item.totalInvoiceCess.toString()
                invoiceItems.invoiceOtherTax = item.invoiceOtherTax.toString()
                invoiceItems.invoiceTax = item.invoiceTax.toString()
                invoiceItems.hsnCode = item.hsnCode
                invoiceItems.productType = item.productType

                // No discount is applied: discountValue is empty and discountedValue is 0. This
                // matches invoiceGrandTotal being the undiscounted line total.
                invoiceItems.discountValue = ""
                invoiceItems.discountedValue = 0
                invoiceItems.invoiceGrandTotal = item.totalInvoicePrice.toString()

                tempInvoiceItems.add(invoiceItems)
            }
        }

        // Approvals
        val approvalList = mutableListOf<InvoiceApprovals>()
        // The !! throws if approvalIdList is null, and that is caught below. An empty list sends
        // an empty approvals array.
        for (item in approvalIdList!!) {
            val invoiceApproval = InvoiceApprovals()
            invoiceApproval.employeeId = item
            approvalList.add(invoiceApproval)
        }
        saveRequest.invoiceApprovals = approvalList

        saveRequest.invoices = tempInvoiceItems

        // Attachments if exist
        val attachments = mutableListOf<Attachments>()
        // saveRequest.attachment is assigned only when attachmentsResponse is non-null; otherwise
        // it keeps the SaveRequest default. Null url, name or attachment values become empty
        // strings.
        if (attachmentsResponse != null) {
            for (item in attachmentsResponse!!) {
                val attachment = Attachments()
                attachment.attachment_url = item.url ?: ""
                attachment.attachment_name = item.attachmentName ?: ""
                attachment.attachment = item.attachment ?: ""
                attachments.add(attachment)
            }
            saveRequest.attachment = attachments
        }

        // When this returns null, nothing is sent and no message reaches the user.
        val params = saveRequest.getJSONObjectForRequest()

        if (params != null) {
            // Submit the order on the main thread
            CoroutineScope(Dispatchers.Main).launch {
                // The coroutine runs after startSaveFlow has returned, so exceptions thrown inside
                // sendSaveOrder fall outside this try block. The scope is created here and is not
                // tied to the activity's lifecycle.
                sendSaveOrder(params)
            }
        }

    } catch (ex: Exception) {
        // The log records only the localized message, at debug level, without a stack trace.
        Log.d(TAG, "Exception on Parse " + ex.localizedMessage)
        Toast.makeText(this, "Unable to save the order. Please check the details and try again.", Toast.LENGTH_LONG).show()
    }
}
