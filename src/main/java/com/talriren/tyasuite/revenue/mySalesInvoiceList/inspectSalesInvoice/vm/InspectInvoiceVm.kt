/*
 * Turns an inspect-invoice response into observable screen state. The two fetch methods only hand
 * back LiveData from the InspectInvoiceRepo singleton. setInspectOrderDetails takes a response,
 * rounds its money totals in place, and derives the currency flag, attachment models, approver
 * labels and product rows, setting each on its own LiveData. It uses setValue throughout, so it
 * must run on the main thread.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice.repo.InspectInvoiceRepo
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.AddProductsModel
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.Response
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.inspectInvoice.InspectInvoiceResponse
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.inspectInvoice.InvoiceApprovalsItem
import com.talriren.tyasuite.utility.CommonFunction

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import org.json.JSONObject

class InspectInvoiceVm : ViewModel() {

    var progressBar = MutableLiveData<Boolean>()
    val attachmentsList = MutableLiveData<ArrayList<CommonImageModel>>()
    /**
     * Decides whether the different-document-currency section is shown.
     */
    val isDiffDocCurrencyVisibility = MutableLiveData<Boolean>()
    /**
     * Display labels for the first five approvers, one field per list position.
     */
    val inspectApproval1 = MutableLiveData<String>()
    val inspectApproval2 = MutableLiveData<String>()
    val inspectApproval3 = MutableLiveData<String>()
    val inspectApproval4 = MutableLiveData<String>()
    val inspectApproval5 = MutableLiveData<String>()
    /**
     * The whole approval list, including entries past the fifth and null entries.
     */
    val inspectApprovalList = MutableLiveData<List<InvoiceApprovalsItem>>()
    val errorMessage = MutableLiveData<String>()
    val showEmptyView = MutableLiveData<Boolean>()
    /**
     * Set only when the response has at least one item, so a null or empty item list leaves the
     * previous rows in place.
     */
    val productList = MutableLiveData<ArrayList<AddProductsModel>>()
    var invoiceDetails = MutableLiveData<InspectInvoiceResponse>()


    /**
     * Returns null when InspectInvoiceRepo.getInstance() yields null; otherwise returns the repo's
     * LiveData for the inspect request built from the given body and headers.
     */
    fun getViewInvoice(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<InspectInvoiceResponse>? {
        val networkHelper = InspectInvoiceRepo.getInstance()
        return networkHelper?.hitInspectInvoiceAPI(jsonObject, headers)
    }

    /**
     * Follows the same pattern as getViewInvoice, but for the field visibility request, and yields
     * the shared Response model.
     */
    fun getFieldsVisibility(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<Response>? {
        val networkHelper = InspectInvoiceRepo.getInstance()
        return networkHelper?.hitFieldsVisibility(jsonObject, headers)
    }

    fun setInspectOrderDetails(response: InspectInvoiceResponse) {

        // Each total is rounded to at most four decimal places
        if (!response.totalInvoiceAmount.isNullOrEmpty()) {
            val dft = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            response.totalInvoiceAmount = dft.format(response.totalInvoiceAmount!!.toDouble())
            var totalInvoiceAmount = response.totalInvoiceAmount!!.toDouble()
            // BigDecimal.toPlainString avoids the exponent form that Double.toString uses from ten
            // million up, so 12345678.5 prints as "12345678.5" rather than "1.23456785E7". Whole
            // numbers gain ".0", so "5" ends as "5.0".
            response.totalInvoiceAmount = BigDecimal.valueOf(totalInvoiceAmount).toPlainString()
        }
        if (!response.totalInvoiceSgst.isNullOrEmpty()) {
            val dft = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            response.totalInvoiceSgst = dft.format(response.totalInvoiceSgst!!.toDouble())
            var totalInvoiceSgst = response.totalInvoiceSgst!!.toDouble()
            // The tax totals go back through Double.toString, so "5" becomes "5.0" and values of
            // ten million or more come out in exponent form.
            response.totalInvoiceSgst = totalInvoiceSgst.toString()
        }

        if (!response.totalInvoiceCgst.isNullOrEmpty()) {
            val dft = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            response.totalInvoiceCgst = dft.format(response.totalInvoiceCgst!!.toDouble())
            var totalInvoiceCgst = response.totalInvoiceCgst!!.toDouble()
            response.totalInvoiceCgst = totalInvoiceCgst.toString()
        }

        if (!response.totalInvoiceIgst.isNullOrEmpty()) {
            val dft = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            response.totalInvoiceIgst = dft.format(response.totalInvoiceIgst!!.toDouble())
            var totalInvoiceIgst = response.totalInvoiceIgst!!.toDouble()
            response.totalInvoiceIgst = totalInvoiceIgst.toString()
        }

        if (!response.totalInvoiceUgst.isNullOrEmpty()) {
            val dft = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            response.totalInvoiceUgst = dft.format(response.totalInvoiceUgst!!.toDouble())
            var totalInvoiceUgst = response.totalInvoiceUgst!!.toDouble()
            response.totalInvoiceUgst = totalInvoiceUgst.toString()
        }

        if (!response.totalInvoiceCess.isNullOrEmpty()) {
            val dft = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            response.totalInvoiceCess = dft.format(response.totalInvoiceCess!!.toDouble())
            var totalInvoiceCess = response.totalInvoiceCess!!.toDouble()
            response.totalInvoiceCess = totalInvoiceCess.toString()
        }

        if (!response.totalInvoiceOtherTax.isNullOrEmpty()) {
            val dft = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            response.totalInvoiceOtherTax = dft.format(response.totalInvoiceOtherTax!!.toDouble())
            var totalInvoiceOtherTax = response.totalInvoiceOtherTax!!.toDouble()
            response.totalInvoiceOtherTax = totalInvoiceOtherTax.toString()
        }

        // Takes the same plain-string path as totalInvoiceAmount.
        if (!response.grandTotalInvoiceAmount.isNullOrEmpty()) {
            val dft = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            response.grandTotalInvoiceAmount = dft.format(response.grandTotalInvoiceAmount!!.toDouble())
            var grandTotalInvoiceAmount = response.grandTotalInvoiceAmount!!.toDouble()
            response.grandTotalInvoiceAmount = BigDecimal.valueOf(grandTotalInvoiceAmount).toPlainString()
        }

        if (!response.isDifferentDocumentCurrency.isNullOrEmpty()) {
            // Any non-empty value other than exactly "0" counts as a different currency; null or
            // empty counts as the same currency.
            isDiffDocCurrencyVisibility.value = response.isDifferentDocumentCurrency != "0"
        } else {
            isDiffDocCurrencyVisibility.value = false
        }

        // A null attachment list leaves attachmentsList untouched. A non-null one, even an empty
        // one, replaces it; null entries are skipped and missing fields become empty strings.
        if (response.invoiceAttachments != null) {
            val attachments = ArrayList<CommonImageModel>()
            for (attachmentDetails in response.invoiceAttachments!!) {
                if (attachmentDetails != null) {
                    val commonImageModel = CommonImageModel()
                    commonImageModel.attachment = attachmentDetails.attachment ?: ""
                    commonImageModel.path = attachmentDetails.attachmentsUrl ?: ""
                    commonImageModel.typeImage = CommonFunction.checkIsImageFile(attachmentDetails.attachmentsUrl ?: "")
                    commonImageModel.editButtonClicked = false
                    commonImageModel.name = attachmentDetails.attachmentName ?: ""
                    attachments.add(commonImageModel)
                }
            }
            attachmentsList.value = attachments
        }

        // Null or empty approvals leave the approval list and all five labels as they were.
        if (response.invoiceApprovals != null && response.invoiceApprovals!!.isNotEmpty()) {
            inspectApprovalList.value = response.invoiceApprovals
            for (i in 0 until (response.invoiceApprovals!!.size)) {
                val approvalDetails = response.invoiceApprovals!![i]

                if (approvalDetails != null) {
                    val text = StringBuilder()
                    // For first name "A", last name "B" and code "7", the label is "A B  (7)",
                    // with two spaces before the bracket. Without a code it is "A B " with a
                    // trailing space.
                    text.append((approvalDetails.approvalFirstName ?: "")+" "+approvalDetails.approvalLastName+" ")
                    text.append(if(approvalDetails.employeeCode.isNullOrEmpty()) "" else " (${approvalDetails.employeeCode})")
                    // Only indexes 0 to 4 map to a label. A null entry leaves that index's label
                    // at its previous value.
                    if (i == 0) {
                        this.inspectApproval1.value = text.toString()
                    } else if (i == 1) {
                        this.inspectApproval2.value = text.toString()
                    } else if (i == 2) {
                        this.inspectApproval3.value = text.toString()
                    } else if (i == 3) {
                        this.inspectApproval4.value = text.toString()
                    } else if (i == 4) {
                        this.inspectApproval5.value = text.toString()
                    }
                }
            }
        }

        val productsList = ArrayList<AddProductsModel>()
        if (!response.invoiceItems.isNullOrEmpty()) {
            for (products in response.invoiceItems!!) {
                if (products != null) {
                    val productsModel = AddProductsModel()
                    // Name and code are joined with no separator, so "Pen" and "P01" give
                    // "PenP01".
                    productsModel.productName = (products.productName ?: "") + (products.productcode ?: "")
                    productsModel.conversionRate = products.conversionRate?.toFloat() ?: 0f
                    productsModel.pricePerUnit = products.productUnitPrice?.toDouble() ?: 0.0
                    productsModel.qty = products.invoiceQty?.toDouble() ?: 0.0
                    productsModel.pricePerUnit = products.productUnitPrice?.toDouble() ?: 0.0
                    // Each tax lands in two fields with the same value: the plain one here and its
                    // invoice-prefixed twin below.
                    productsModel.cgst = products.invoiceCgst?.toDouble() ?: 0.0
                    productsModel.sgst = products.invoiceSgst?.toDouble() ?: 0.0
                    productsModel.igst = products.invoiceIgst?.toDouble() ?: 0.0
                    productsModel.ugst = products.invoiceUgst?.toDouble() ?: 0.0
                    productsModel.cess = products.invoiceCess?.toDouble() ?: 0.0
                    productsModel.otherTax = products.invoiceOtherTax?.toDouble() ?: 0.0

                    productsModel.totalInvoicePrice = products.invoiceTotalPrice?.toDouble() ?: 0.0
                    productsModel.invoiceCgst = products.invoiceCgst?.toDouble() ?: 0.0
                    productsModel.invoiceSgst = products.invoiceSgst?.toDouble() ?: 0.0
                    productsModel.invoiceIgst = products.invoiceIgst?.toDouble() ?: 0.0
                    productsModel.invoiceUgst = products.invoiceUgst?.toDouble() ?: 0.0
                    productsModel.invoiceCess = products.invoiceCess?.toDouble() ?: 0.0
                    productsModel.invoiceOtherTax = products.invoiceOtherTax?.toDouble() ?: 0.0
                    productsModel.totalInvoicePrice = products.invoiceTotalPrice?.toDouble() ?: 0.0

                    productsList.add(productsModel)
                }
            }
            this.productList.value = productsList
        }

        // Set last so that observers of invoiceDetails see the rounded totals, with every derived
        // LiveData already updated.
        this.invoiceDetails.value = response
    }
}
