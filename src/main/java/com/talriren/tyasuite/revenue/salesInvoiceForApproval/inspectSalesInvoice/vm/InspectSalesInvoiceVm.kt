/*
 * ViewModel for inspecting a sales invoice awaiting approval. Three request methods pass a JSON
 * body and headers to the InspectSalesInvoiceRepo singleton and return its LiveData for the caller
 * to observe. setInspectOrderDetails takes a fetched InspectInvoiceResponse and rewrites its
 * amount strings in place. It then spreads the response into LiveData fields for currency
 * visibility, attachments, approvers and products. It posts the whole response to invoiceDetails
 * last, so observers of that field find the other fields already set.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.repo.InspectSalesInvoiceRepo
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.AddProductsModel
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.Response
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.inspectSalesInvoice.InspectInvoiceResponse
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.inspectSalesInvoice.InvoiceApprovalsItem
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.updateSalesInvoiceApprovalStatus.UpdateSalesInvoiceApprovalStatus
import com.talriren.tyasuite.utility.CommonFunction

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import org.json.JSONObject

class InspectSalesInvoiceVm : ViewModel() {
    var progressBar = MutableLiveData<Boolean>()
    var emptyView = MutableLiveData<Boolean>()
    val attachmentsList = MutableLiveData<ArrayList<CommonImageModel>>()
    val isDiffDocCurrencyVisibility = MutableLiveData<Boolean>()
    /**
     * These five fields hold the display labels of the approvers at list positions 0 to 4; an
     * approver after the fifth gets no label field.
     */
    val inspectApproval1 = MutableLiveData<String>()
    val inspectApproval2 = MutableLiveData<String>()
    val inspectApproval3 = MutableLiveData<String>()
    val inspectApproval4 = MutableLiveData<String>()
    val inspectApproval5 = MutableLiveData<String>()
    val inspectApprovalList = MutableLiveData<List<InvoiceApprovalsItem>>()
    val errorMessage = MutableLiveData<String>()
    val productList = MutableLiveData<ArrayList<AddProductsModel>>()
    var invoiceDetails =
        MutableLiveData<InspectInvoiceResponse>()


    /**
     * Returns null without making a request when InspectSalesInvoiceRepo.instance is null.
     * Otherwise it returns the repository's LiveData. The two request methods below behave the
     * same way.
     */
    fun hitInspectSalesOrderAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<InspectInvoiceResponse>? {
        return InspectSalesInvoiceRepo.instance?.hitInspectSalesOrderAPI(jsonObject, headers)
    }

    /* call fields Visibility API */
    fun getFieldsVisibility(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<Response>? {
        return InspectSalesInvoiceRepo.instance?.hitFieldsVisibility(jsonObject, headers)
    }


    fun hitUpdateApprovalStatusAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<UpdateSalesInvoiceApprovalStatus>? {
        return InspectSalesInvoiceRepo.instance?.hitUpdateApprovalStatusAPI(jsonObject, headers)
    }


    fun setInspectOrderDetails(response: InspectInvoiceResponse) {
        response.run {
            // Rounds to at most four decimals and drops trailing zeros, so "12.345678" becomes
            // "12.3457" and "5.50" becomes "5.5".
            if (!totalInvoiceAmount.isNullOrEmpty()) {
                val format = DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.ROOT))
                val finalValue = format.format(totalInvoiceAmount!!.toDouble())
                // toPlainString avoids exponent notation for large totals: 12345678.0 becomes
                // "12345678.0", not "1.2345678E7".
                this.totalInvoiceAmount = BigDecimal.valueOf(finalValue.toDouble()).toPlainString()
            }

            if (!totalInvoiceSgst.isNullOrEmpty()) {
                val format = DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.ROOT))
                val finalValue = format.format(totalInvoiceSgst!!.toDouble())
                // Double.toString always keeps a decimal part, so "100" becomes "100.0". Values of
                // 10^7 or more come out in exponent form, such as "1.0E7".
                this.totalInvoiceSgst = finalValue.toDouble().toString()
            }

            if (!totalInvoiceCgst.isNullOrEmpty()) {
                val format = DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.ROOT))
                val finalValue = format.format(totalInvoiceCgst!!.toDouble())
                this.totalInvoiceCgst = finalValue.toDouble().toString()
            }

            if (!totalInvoiceIgst.isNullOrEmpty()) {
                val format = DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.ROOT))
                val finalValue = format.format(totalInvoiceIgst!!.toDouble())
                this.totalInvoiceIgst = finalValue.toDouble().toString()
            }

            if (!totalInvoiceUgst.isNullOrEmpty()) {
                val format = DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.ROOT))
                val finalValue = format.format(totalInvoiceUgst!!.toDouble())
                this.totalInvoiceUgst = finalValue.toDouble().toString()
            }
            if (!totalInvoiceCess.isNullOrEmpty()) {
                val format = DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.ROOT))
                val finalValue = format.format(totalInvoiceCess!!.toDouble())
                this.totalInvoiceCess = finalValue.toDouble().toString()
            }
            if (!totalInvoiceOtherTax.isNullOrEmpty()) {
                val format = DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.ROOT))
                val finalValue = format.format(totalInvoiceOtherTax!!.toDouble())
                this.totalInvoiceOtherTax = finalValue.toDouble().toString()
            }

            if (!grandTotalInvoiceAmount.isNullOrEmpty()) {
                val format = DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.ROOT))
                val finalValue = format.format(grandTotalInvoiceAmount!!.toDouble())
                this.grandTotalInvoiceAmount = BigDecimal.valueOf(finalValue.toDouble()).toPlainString()
            }

            // Null, empty and "0" hide the different-currency section. Any other value shows it.
            if (!isDifferentDocumentCurrency.isNullOrEmpty()) {
                isDiffDocCurrencyVisibility.value = isDifferentDocumentCurrency != "0"
            } else {
                isDiffDocCurrencyVisibility.value = false
            }

            // A null attachment list leaves attachmentsList at its previous value. An empty list
            // posts an empty list. Null entries are skipped, and missing fields become empty
            // strings.
            invoiceAttachments?.let { attachmentList ->
                val attachments = ArrayList<CommonImageModel>()
                attachmentList.filterNotNull().forEach {
                    val model = CommonImageModel()
                    model.attachment = it.attachment ?: ""
                    model.path = it.attachmentsUrl ?: ""
                    model.typeImage =
                        CommonFunction.checkIsImageFile(it.attachmentsUrl ?: "")
                    model.editButtonClicked = false
                    model.name = it.attachmentName ?: ""
                    attachments.add(model)
                }
                this@InspectSalesInvoiceVm.attachmentsList.value = attachments
            }

            // A null or empty approval list leaves inspectApprovalList and all five approver
            // labels unchanged.
            invoiceApprovals?.let { approvals ->
                if (approvals.isNotEmpty()) {
                    this@InspectSalesInvoiceVm.inspectApprovalList.value = approvals
                    // A null entry is skipped, so its label field keeps any earlier value. Entries
                    // at index 5 or higher match no branch of the when.
                    approvals.forEachIndexed { index, data ->
                        if (data != null) {
                            val user = StringBuilder()
                            user.append(
                                "${data.approvalFirstName ?: ""} ${data.approvalLastName} "
                            )
                            // The employee code is added in parentheses only when it is present.
                            // Otherwise the label ends after the last name and a trailing space.
                            user.append("${if (data.employeeCode.isNullOrEmpty()) "" else " (${data.employeeCode})"}")

                            when (index) {
                                0 -> {
                                    inspectApproval1.value = user.toString()
                                }
                                1 -> {
                                    inspectApproval2.value = user.toString()
                                }

                                2 -> {
                                    inspectApproval3.value = user.toString()
                                }

                                3 -> {
                                    inspectApproval4.value = user.toString()
                                }
                                4 -> {
                                    inspectApproval5.value = user.toString()
                                }
                            }
                        }

                    }
                }
            }

            /*set Products */
            val productList = ArrayList<AddProductsModel>()
            // A null or empty item list leaves the productList LiveData unchanged. Null items are
            // skipped.
            invoiceItems?.let { products ->
                if (!products.isNullOrEmpty()){
                    products.filterNotNull().forEach {
                        val model = AddProductsModel()
                        // Name and code are joined with no separator: name "Bolt" and code "B12"
                        // give "BoltB12".
                        model.productName = "${it.productName ?: ""}${it.productcode ?: ""}"
                        // Each numeric field parses its string and falls back to zero when it is
                        // null. A non-numeric string throws instead.
                        model.conversionRate = it.conversionRate?.toFloat() ?: 0F
                        model.pricePerUnit = it.productUnitPrice?.toDouble() ?: 0.0

                        model.qty = it.invoiceQty?.toDouble() ?: 0.0
                        model.pricePerUnit = it.productUnitPrice?.toDouble() ?: 0.0

                        // Each tax value is written both here and to the matching invoice-prefixed
                        // field below, so both sets of fields carry the same numbers.
                        model.cgst = it.invoiceCgst?.toDouble() ?: 0.0
                        model.sgst = it.invoiceSgst?.toDouble() ?: 0.0
                        model.igst = it.invoiceIgst?.toDouble() ?: 0.0
                        model.ugst = it.invoiceUgst?.toDouble() ?: 0.0
                        model.cess = it.invoiceCess?.toDouble() ?: 0.0
                        model.otherTax = it.invoiceOtherTax?.toDouble() ?: 0.0
                        model.totalInvoicePrice = it.invoiceTotalPrice?.toDouble() ?: 0.0

                        model.invoiceCgst = it.invoiceCgst?.toDouble() ?: 0.0
                        model.invoiceSgst = it.invoiceSgst?.toDouble() ?: 0.0
                        model.invoiceIgst = it.invoiceIgst?.toDouble() ?: 0.0
                        model.invoiceUgst = it.invoiceUgst?.toDouble() ?: 0.0
                        model.invoiceCess = it.invoiceCess?.toDouble() ?: 0.0
                        model.invoiceOtherTax = it.invoiceOtherTax?.toDouble() ?: 0.0
                        model.totalInvoicePrice = it.invoiceTotalPrice?.toDouble() ?: 0.0

                        productList.add(model)
                    }
                    this@InspectSalesInvoiceVm.productList.value = productList
                }
            }

            // Posted after every other field so that observers reacting to invoiceDetails see the
            // rounded amounts and the already-filled lists.
            invoiceDetails.value = this
        }
    }
}
