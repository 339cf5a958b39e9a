/*
 * Collects the raise-invoice form into one server payload and hands it to saveInvoiceLet. The
 * extension function reads three sources in a fixed order: stored company and user identity, the
 * activity's text fields and fields set earlier on the activity, and the shared Session product
 * list. That list becomes one line item per product, each approval id one approver and each
 * attachment response one attachment entry. The payload is sent only once every part is built, so
 * a failure anywhere leaves nothing sent.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice

import android.util.Log
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText

import com.talriren.tyasuite.R
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.saveInvoiceRequest.Attachments
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.saveInvoiceRequest.InvoiceApprovals
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.saveInvoiceRequest.InvoiceItems
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.saveInvoiceRequest.SaveRequest
import com.talriren.tyasuite.revenue.raiseSalesInvoice.session.Session
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.convertDateFormatForServer
import com.talriren.tyasuite.utility.getJSONObjectForRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds a SaveRequest from session storage, the on-screen fields and Session.productsList, then
 * posts it on the main dispatcher. Any exception thrown while building, including the !!
 * dereferences below, is caught, logged and shown to the user, and the save does not happen.
 */
internal fun RaiseSalesInvoiceActivity.startSaveFlow() {
    // The try covers only the building of the payload and the launch call. Because launch returns
    // at once, anything saveInvoiceLet throws later is not caught by this block.
    try {
        val saveRequest = SaveRequest().apply {
            // A null localSharedStorage throws here, before any screen field is read, and the
            // catch below turns that into the toast.
            this.companyId = localSharedStorage!!.companyId.toInt()
            this.userId = localSharedStorage!!.userId
            this.isVendor = localSharedStorage!!.isVendor
            this.latitude = _latitude.toString()
            this.longitude = _longitude.toString()
            this.invoiceNo = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_invoice_number))
            // invoiceTotal and totalInvoiceAmount both read edt_total_amount, so the two payload
            // fields always carry the same text.
            this.invoiceTotal = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_amount)) //same as totalInvoiceAmount
            // Both dates pass through convertDateFormatForServer, while customerInvoiceDate
            // further down sends the same invoice-date text exactly as typed.
            this.invoiceDate = convertDateFormatForServer(
                CommonFunction.getTextFromEditText(
                    findViewById<AppCompatEditText>(R.id.edt_invoice_date)
                )
            )
            this.invoiceDueDate = convertDateFormatForServer(
                CommonFunction.getTextFromEditText(
                    findViewById<AppCompatEditText>(R.id.edt_due_date)
                )
            )
            this.totalInvoiceAmount = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_amount))
            this.totalInvoiceCess = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_cess))
            this.totalInvoiceCgst = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_cgst))
            this.totalInvoiceIgst = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_igst))
            this.totalInvoiceSgst = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_sgst))
            this.totalInvoiceUgst = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_ugst))
            this.totalInvoiceOtherTax = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_other_tax))
            this.totalInvoiceTax = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_gst))
            // grandTotalInvoiceAmount and grandTotal are filled from the same grand-total field.
            this.grandTotalInvoiceAmount = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_grand_total))//Grand_total
            this.grandTotal = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_grand_total))
            // customerid and customerId both receive _customerId, so either key carries the same
            // value.
            this.customerid = _customerId
            this.lutEndDate = _lutEndDate
            this.lutNo = _lutNo
            this.customerId = _customerId
            this.customerLocationId = _customerLocationId
            this.customerInvoiceDate = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_invoice_date))
            // From here to sendCustomerMail the values are fixed constants, not read from the
            // screen, so every save sends the same values.
            this.holdPayment = "0"
            this.installationChargeRemarks = "0"
            this.isDifferentDocumentCurrency = isDifferentCurrency.toString()
            this.currencies = currenciesIdSelected
            this.conversionRate = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_conversion_rate))
            this.approvalStatus = _approvalStatus
            // The boolean is encoded as a string flag: isExcludeGST true sends "1", false sends
            // "0".
            this.excludeGst = if (isExcludeGST) "1" else "0"
            this.sendVendorMail = "0"
            this.invoiceType = ""
            this.invoiceCategory = "2"
            this.instructions = ""
            this.projectId = ""
            this.taskId = ""
            this.sendCustomerMail = ""

            this.customerBillLocation = _customerBillLocation
            // These properties carry the underscore on the request side and take the activity's
            // unprefixed location fields, the reverse of customerBillLocation above.
            this._customerShipLocation = customerShipLocation
            this._companyBillLocation = companyBillLocation
            this._companyShipLocation = companyShipLocation
            this.customerBillLocationName = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_buyer_bill_location))
            this.customerShipLocationName = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_buyer_ship_location))
            this.companyBillLocationName = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_seller_bill_location))
            this.companyShipLocationName = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_seller_ship_location))

            //invoices
            val invoiceList = ArrayList<InvoiceItems>()
            // With an empty product list the loop is skipped and invoices is still set, to an
            // empty list, so the request goes out with no line items.
            if (Session.productsList.isNotEmpty()) {
                Session.productsList.forEach { productData ->
                    val invoice = InvoiceItems().apply {
                        this.availableStock = productData.availableStoke
                        this.productId = productData.productID
                        // Numeric product values are sent as their toString text rather than as
                        // numbers.
                        this.productUnitPrice = productData.pricePerUnit.toString()
                        this.description = ""
                        this.invoiceQty = productData.qty.toString()
                        this.total = productData.totalInvoicePrice.toString()
                        this.sgst = productData.sgst.toString()
                        this.cgst = productData.cgst.toString()
                        this.igst = productData.igst.toString()
                        this.ugst = productData.ugst.toString()
                        this.cess = productData.cess.toString()
                        this.otherTax = productData.otherTax.toString()
                        this.conversionUnitPrice = productData.conversionRate.toString()
                        this.accountId = productData.accountID
                        // acceptedQty is the same quantity as invoiceQty. Every line is treated as
                        // fully accepted.
                        this.acceptedQty = productData.qty.toString()
                        this.unitTypeName = productData.unitTypeName
                        this.totalInvoicePrice = productData.totalInvoicePrice.toString()
                        this.invoiceCgst = productData.totalInvoiceCgst.toString()
                        this.invoiceSgst = productData.totalInvoiceSgst.toString()
                        this.invoiceIgst = productData.totalInvoiceIgst.toString()
                        this.invoiceUgst = productData.totalInvoiceUgst.toString()
                        this.invoiceCess = productData.totalInvoiceCess.toString()
                        this.invoiceOtherTax = productData.invoiceOtherTax.toString()
                        this.invoiceTax = productData.invoiceTax.toString()
                        this.hsnCode = productData.hsnCode
                        this.productType = productData.productType
                        // Discounts are not taken from the product: discountValue is blank and
                        // discountedValue is 0, so invoiceGrandTotal equals totalInvoicePrice.
                        this.discountValue = ""
                        this.discountedValue = 0
                        this.invoiceGrandTotal = productData.totalInvoicePrice.toString()
                    }
                    // Items are added in Session.productsList order, so line order in the payload
                    // matches the list.
                    invoiceList.add(invoice)
                }
            }
            this.invoices = invoiceList

        //invoice approval
            val invoiceApprovalList = ArrayList<InvoiceApprovals>()
            // A null approvalIdList throws here and aborts the save through the catch. An empty
            // one yields an empty invoiceApprovals list.
            approvalIdList!!.forEach {
                // Each approver entry sets only employeeId, one entry per id in list order. Ids
                // that repeat produce entries that repeat.
                val approval = InvoiceApprovals().apply {
                    this.employeeId = it
                }
                invoiceApprovalList.add(approval)
            }
            this.invoiceApprovals = invoiceApprovalList

            //Invoice Document
            val attachmentList = ArrayList<Attachments>()
            // When attachmentsResponse is null, attachment is never assigned and keeps whatever
            // default SaveRequest gives it. A non-null but empty response assigns an empty list.
            attachmentsResponse?.let { responses ->
                responses.forEach {
                    val list = Attachments().apply {
                        // Missing url, name or attachment values become empty strings, so every
                        // entry has all three keys.
                        this.attachment_url = it.url ?: ""
                        this.attachment_name = it.attachmentName ?: ""
                        this.attachment = it.attachment ?: ""
                    }
                    attachmentList.add(list)
                }
                this.attachment = attachmentList
            }
        }

        // The conversion runs only after the apply block finishes, so the JSON reflects the
        // complete request.
        val jsonObject = getJSONObjectForRequest(saveRequest)
        // A null result stops the save silently: no request is made and no toast is shown.
        if (jsonObject != null) {
            // The send starts on the main dispatcher in a scope created for this one call.
            CoroutineScope(Dispatchers.Main).launch {
                saveInvoiceLet(jsonObject)
            }
        }

    } catch (e: Exception) {
        // A debug log is written on failure and the user is shown a short message.
        Log.d(TAG, "Exception on Parse " + e.localizedMessage)
        // This message is the only signal to the user that building the request failed, whatever
        // the cause.
        Toast.makeText(this, "Unable to save the invoice. Please check the details and try again.", Toast.LENGTH_LONG).show()
    }
}
