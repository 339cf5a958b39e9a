/*
 * Holds the LiveData state for inspecting one sales order and turns a loaded order into
 * screen-ready values. The two request methods only pass through to the repository singleton and
 * hand back its LiveData; they do not feed the result into this ViewModel. The caller passes the
 * received InspectOrderResponse to setInspectOrderDetails. That method rewrites the response's
 * total strings in place and derives the currency flag, attachment models, up to five approver
 * labels, a pending flag and product models. It publishes the response itself last.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.inspectSalesOrder.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.salesData.mySalesOrderList.inspectSalesOrder.repo.InspectOrderRepo
import com.talriren.tyasuite.salesData.mySalesOrderList.model.AddProductsModel
import com.talriren.tyasuite.salesData.mySalesOrderList.model.Response
import com.talriren.tyasuite.salesData.mySalesOrderList.model.inspectOrder.InspectOrderResponse
import com.talriren.tyasuite.salesData.mySalesOrderList.model.inspectOrder.InvoiceApprovalsItem
import com.talriren.tyasuite.utility.CommonFunction

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import org.json.JSONObject

class InspectOrderVm : ViewModel() {


    var progressBar = MutableLiveData<Boolean>()
    var emptyView = MutableLiveData<Boolean>()
    val attachmentsList = MutableLiveData<ArrayList<CommonImageModel>>()
    val isDiffDocCurrencyVisibility = MutableLiveData<Boolean>()
    /**
     * Five fixed approver-label slots, filled by position from invoiceApprovals indexes 0 to 4; a
     * sixth or later approver gets no slot.
     */
    val inspectApproval1 = MutableLiveData<String>()
    val inspectApproval2 = MutableLiveData<String>()
    val inspectApproval3 = MutableLiveData<String>()
    val inspectApproval4 = MutableLiveData<String>()
    val inspectApproval5 = MutableLiveData<String>()
    val inspectApprovalList = MutableLiveData<List<InvoiceApprovalsItem>>()
    val errorMessage = MutableLiveData<String>()
    val productList = MutableLiveData<ArrayList<AddProductsModel>>()
    var invoiceDetails = MutableLiveData<InspectOrderResponse>()
    /**
     * Written only by setInspectOrderDetails, and only ever with true.
     */
    var isSalesOrderPendingInState = MutableLiveData<Boolean>()


    fun hitInspectInvoiceAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<InspectOrderResponse>? {
        // Yields null when repoInstance() returns null; otherwise returns the repository's
        // LiveData for the caller to observe.
        return InspectOrderRepo.repoInstance()?.hitInspectSalesOrderAPI(jsonObject, headers)
    }

    fun getFieldsVisibility(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<Response>? {
        // Same pass-through as hitInspectInvoiceAPI, for the field-visibility request, and null
        // under the same condition.
        return InspectOrderRepo.repoInstance()?.hitFieldsVisibility(jsonObject, headers)
    }

    fun setInspectOrderDetails(response: InspectOrderResponse) {
        if (!response.totalInvoiceAmount.isNullOrEmpty()) {
            response.totalInvoiceAmount = BigDecimal.valueOf(DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT)).format(
                response.totalInvoiceAmount!!.toDouble()
            ).toDouble()).toPlainString()
        }
        // Unlike the two amount fields, the string template uses Double.toString, so "5" becomes
        // "5.0" and values of ten million or more print in E notation.
        if (!response.totalInvoiceSgst.isNullOrEmpty()) {
            response.totalInvoiceSgst = "${DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT)).format(
                response.totalInvoiceSgst!!.toDouble()
            ).toDouble()}"
        }
        if (!response.totalInvoiceCgst.isNullOrEmpty()) {
            response.totalInvoiceCgst = "${DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT)).format(
                response.totalInvoiceCgst!!.toDouble()
            ).toDouble()}"
        }

        if (!response.totalInvoiceIgst.isNullOrEmpty()) {
            response.totalInvoiceIgst = "${DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT)).format(
                response.totalInvoiceIgst!!.toDouble()
            ).toDouble()}"
        }
        if (!response.totalInvoiceUgst.isNullOrEmpty()) {
            response.totalInvoiceUgst = "${DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT)).format(
                response.totalInvoiceUgst!!.toDouble()
            ).toDouble()}"
        }
        if (!response.totalInvoiceCess.isNullOrEmpty()) {
            response.totalInvoiceCess = "${DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT)).format(
                response.totalInvoiceCess!!.toDouble()
            ).toDouble()}"
        }
        if (!response.totalInvoiceOtherTax.isNullOrEmpty()) {
            response.totalInvoiceOtherTax = "${DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT)).format(
                response.totalInvoiceOtherTax!!.toDouble()
            ).toDouble()}"
        }
        // Same BigDecimal path as totalInvoiceAmount, so large grand totals stay in plain digits.
        if (!response.grandTotalInvoiceAmount.isNullOrEmpty()) {
            response.grandTotalInvoiceAmount = BigDecimal.valueOf(DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT)).format(
                response.grandTotalInvoiceAmount!!.toDouble()
            ).toDouble()).toPlainString()
        }

        if (!response.isDifferentDocumentCurrency.isNullOrEmpty()) {
            // Any non-empty value other than "0" shows the different-currency view; a null or
            // empty value hides it.
            isDiffDocCurrencyVisibility.value = response.isDifferentDocumentCurrency != "0"
        } else {
            isDiffDocCurrencyVisibility.value = false
        }

        // A null attachment list leaves attachmentsList unchanged; null entries are skipped and
        // missing fields become empty strings.
        if (response.invoiceAttachments != null) {
            val finalImagePathList = ArrayList<CommonImageModel>()
            response.invoiceAttachments.forEach {
                if (it != null) {
                    val model = CommonImageModel()
                    model.attachment = it.attachment ?: ""
                    model.path = it.attachmentsUrl ?: ""
                    // The image check runs on the URL, not on the attachment name.
                    model.typeImage = CommonFunction.checkIsImageFile(it.attachmentsUrl ?: "")
                    model.editButtonClicked = false
                    model.name = it.attachmentName ?: ""
                    finalImagePathList.add(model)
                }
            }
            attachmentsList.value = finalImagePathList
        }


        if (response.invoiceApprovals != null) {
            if (response.invoiceApprovals.isNotEmpty()) {

                // The full list is published as received, null entries included, before any labels
                // or counts are derived.
                inspectApprovalList.value = response.invoiceApprovals

                var pendingApprovalCount = 0
                var approvedApprovalCount = 0
                var rejectedApprovalCount = 0

                response.invoiceApprovals.forEachIndexed { index, invoiceApprovalsItem ->
                    if (invoiceApprovalsItem != null) {

                        val approvalPerson = StringBuilder()
                        // The label is first name, space, last name and a trailing space; a
                        // non-empty code then appends " (code)", so two spaces come before the
                        // parenthesis.
                        approvalPerson.append("${invoiceApprovalsItem.approvalFirstName ?: ""} ${invoiceApprovalsItem.approvalLastName ?: ""} ")
                            .append(if (invoiceApprovalsItem.employeeCode.isNullOrEmpty()) "" else " (${invoiceApprovalsItem.employeeCode})")
                        // Indexes above 4 match no branch, and a null entry leaves its slot at its
                        // previous value.
                        when (index) {
                            0 -> inspectApproval1.value = approvalPerson.toString()
                            1 -> inspectApproval2.value = approvalPerson.toString()
                            2 -> inspectApproval3.value = approvalPerson.toString()
                            3 -> inspectApproval4.value = approvalPerson.toString()
                            4 -> inspectApproval5.value = approvalPerson.toString()
                        }


                        // A null status becomes "", which matches no branch, so that approver is
                        // counted in none of the three totals.
                        when (invoiceApprovalsItem.approvalStatus ?: "") {
                            "0" -> {
                                pendingApprovalCount += 1
                            }
                            "1" -> {
                                approvedApprovalCount += 1
                            }
                            "2" -> {
                                rejectedApprovalCount += 1
                            }
                        }
                    }
                }
                // With three entries all "0" the flag becomes true; if one is "1", or one entry is
                // null (counted in size but not as pending), the flag is left as it was.
                if (response.invoiceApprovals.size == pendingApprovalCount) {
                    isSalesOrderPendingInState.value = true
                }
            }
        }

        // This local list shadows the productList LiveData, which is reached below through this.
        val productList = ArrayList<AddProductsModel>()
        if (response.invoiceItems != null) {
            if (response.invoiceItems.isNotEmpty()) {
                response.invoiceItems.forEachIndexed { index, invoiceItemsItem ->
                    if (invoiceItemsItem != null) {
                        val model = AddProductsModel()
                        val sb = StringBuilder()
                        // Name and code are joined with no separator, e.g. "Bolt" and "B12" give
                        // "BoltB12".
                        sb.append(invoiceItemsItem.productName ?: "")
                            .append(invoiceItemsItem.productcode ?: "")
                        model.productName = sb.toString()

                        // A null rate becomes 0; the remaining numeric fields below follow the
                        // same null-to-zero rule.
                        model.conversionRate =
                            invoiceItemsItem.conversionRate?.toFloat() ?: 0.0f

                        model.pricePerUnit = invoiceItemsItem.productUnitPrice?.toDouble() ?: 0.0
                        model.qty = invoiceItemsItem.invoiceQty?.toDouble() ?: 0.0
                        model.pricePerUnit = invoiceItemsItem.productUnitPrice?.toDouble() ?: 0.0
                        model.cgst = invoiceItemsItem.invoiceCgst?.toDouble() ?: 0.0
                        model.sgst = invoiceItemsItem.invoiceSgst?.toDouble() ?: 0.0
                        model.igst = invoiceItemsItem.invoiceIgst?.toDouble() ?: 0.0
                        model.ugst = invoiceItemsItem.invoiceUgst?.toDouble() ?: 0.0
                        model.cess = invoiceItemsItem.invoiceCess?.toDouble() ?: 0.0
                        model.otherTax = invoiceItemsItem.invoiceOtherTax?.toDouble() ?: 0.0
                        model.totalInvoicePrice =
                            invoiceItemsItem.invoiceTotalPrice?.toDouble() ?: 0.0

                        // The invoice-prefixed fields take the same source values as cgst, sgst
                        // and the others above, so both sets hold equal numbers.
                        model.invoiceCgst = invoiceItemsItem.invoiceCgst?.toDouble() ?: 0.0
                        model.invoiceSgst = invoiceItemsItem.invoiceSgst?.toDouble() ?: 0.0
                        model.invoiceIgst = invoiceItemsItem.invoiceIgst?.toDouble() ?: 0.0
                        model.invoiceUgst = invoiceItemsItem.invoiceUgst?.toDouble() ?: 0.0
                        model.invoiceCess = invoiceItemsItem.invoiceCess?.toDouble() ?: 0.0
                        model.invoiceOtherTax = invoiceItemsItem.invoiceOtherTax?.toDouble() ?: 0.0
                        model.totalInvoicePrice =
                            invoiceItemsItem.invoiceTotalPrice?.toDouble() ?: 0.0
                        productList.add(model)
                    }
                }
                // Published only for a non-empty item list; a null or empty list leaves the
                // previous product list in place.
                this.productList.value = productList
            }
        }

        // Set last so that observers of invoiceDetails receive the response with its totals
        // already rounded.
        invoiceDetails.value = response
    }


}
