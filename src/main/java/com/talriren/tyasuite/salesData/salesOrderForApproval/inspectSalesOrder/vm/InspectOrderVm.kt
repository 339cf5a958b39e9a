/*
 * Holds the screen state for inspecting a sales order as LiveData, and passes three network
 * requests on to the InspectOrderRepo singleton, returning the LiveData that repo gives back.
 * setInspectOrderDetails takes a parsed InspectOrderResponse and rewrites its total strings in
 * place to at most four decimals. It then spreads the response across the other LiveData: a
 * currency-difference flag, attachment models, approver names for up to five slots, and product
 * models. Every write uses .value, so the method must run on the main thread.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.repo.InspectOrderRepo
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.AddProductsModel
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.Response
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.inspectOrder.InspectOrderResponse
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.inspectOrder.InvoiceApprovalsItem
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.updateSalesOrderApprovalStatus.UpdateSalesOrderApprovalStatus
import com.talriren.tyasuite.utility.CommonFunction

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.HashMap
import java.util.Locale

import org.json.JSONObject

class InspectOrderVm:ViewModel() {
    var progressBar = MutableLiveData<Boolean>()
    val attachmentsList = MutableLiveData<ArrayList<CommonImageModel>>()
    /**
     * True only when the response's isDifferentDocumentCurrency is non-empty and not exactly "0".
     */
    val isDiffDocCurrencyVisibility = MutableLiveData<Boolean>()

    /**
     * Each inspectApprovalN holds the display name of the approver at index N-1;
     * setInspectOrderDetails writes only the slots whose index is present, so a shorter approver
     * list leaves the higher slots with their earlier values.
     */
    val inspectApproval1 = MutableLiveData<String>()
    val  inspectApproval2 = MutableLiveData<String>()
    val  inspectApproval3 = MutableLiveData<String>()
    val  inspectApproval4 = MutableLiveData<String>()
    val  inspectApproval5 = MutableLiveData<String>()
    val inspectApprovalList = MutableLiveData<List<InvoiceApprovalsItem>>()
    val errorMessage = MutableLiveData<String>()
    var showEmptyView = MutableLiveData<Boolean>()
    /**
     * Replaced only when the response has at least one invoice item; a null or empty item list
     * keeps the previous value.
     */
    val productList = MutableLiveData<ArrayList<AddProductsModel>>()

    var invoiceDetails: MutableLiveData<InspectOrderResponse> = MutableLiveData<InspectOrderResponse>()


    /**
     * Returns null when InspectOrderRepo.getInstance() yields null; otherwise it returns the
     * repo's result for the same JSON body and headers, unchanged.
     */
    fun hitInspectSalesOrderAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<InspectOrderResponse>?{
        return InspectOrderRepo.getInstance()?.hitInspectSalesOrderAPI(jsonObject,headers)
    }


    /**
     * Same delegation as the other request methods, through the repo's hitFieldsVisibility.
     */
    fun getFieldsVisibility(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<Response>? {
        return InspectOrderRepo.getInstance()?.hitFieldsVisibility(jsonObject, headers)
    }

    fun hitUpdateApprovalStatusAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<UpdateSalesOrderApprovalStatus>?{
        return InspectOrderRepo.getInstance()?.hitUpdateApprovalStatusAPI(jsonObject,headers)
    }


    /**
     * Mutates resp itself, so any other holder of this response object also sees the rounded
     * totals afterwards.
     */
    fun setInspectOrderDetails(resp: InspectOrderResponse) {

        // round the totals to at most four decimal places
        if(!resp.totalInvoiceAmount.isNullOrEmpty()){
            // The pattern keeps up to four fraction digits with the default half-even rounding, no
            // grouping separators and a dot as decimal separator, so the output parses back as a
            // Double.
            val df = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            // Worked example: "1234.56789" formats to "1234.5679" and "100" comes out as "100.0";
            // BigDecimal.toPlainString keeps plain notation, so 12345678.5 stays "12345678.5"
            // rather than Double.toString's "1.23456785E7".
            val totalInvoiceAmount = BigDecimal.valueOf(df.format(resp.totalInvoiceAmount?.toDouble()?:0.0).toDouble()).toPlainString()
            resp.totalInvoiceAmount = totalInvoiceAmount
        }

        if(!resp.totalInvoiceSgst.isNullOrEmpty()){
            val df = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            // The tax totals use Double.toString instead of BigDecimal, so "5" becomes "5.0", and
            // a value of ten million or more comes out in exponent form, such as "1.0E7".
            val totalInvoiceSgst = df.format(resp.totalInvoiceSgst?.toDouble()?:0.0).toDouble().toString()
            resp.totalInvoiceSgst = totalInvoiceSgst
        }


        if(!resp.totalInvoiceCgst.isNullOrEmpty()){
            val df = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            val totalInvoiceCgst = df.format(resp.totalInvoiceCgst?.toDouble()?:0.0).toDouble().toString()
            resp.totalInvoiceCgst = totalInvoiceCgst
        }


        if(!resp.totalInvoiceIgst.isNullOrEmpty()){
            val df = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            val totalInvoiceIgst = df.format(resp.totalInvoiceIgst?.toDouble()?:0.0).toDouble().toString()
            resp.totalInvoiceIgst = totalInvoiceIgst
        }


        if(!resp.totalInvoiceUgst.isNullOrEmpty()){
            val df = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            val totalInvoiceUgst = df.format(resp.totalInvoiceUgst?.toDouble()?:0.0).toDouble().toString()
            resp.totalInvoiceUgst = totalInvoiceUgst
        }


        if(!resp.totalInvoiceCess.isNullOrEmpty()){
            val df = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            val totalInvoiceCess = df.format(resp.totalInvoiceCess?.toDouble()?:0.0).toDouble().toString()
            resp.totalInvoiceCess = totalInvoiceCess
        }

        if(!resp.totalInvoiceOtherTax.isNullOrEmpty()){
            val df = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            val totalInvoiceOtherTax = df.format(resp.totalInvoiceOtherTax?.toDouble()?:0.0).toDouble().toString()
            resp.totalInvoiceOtherTax = totalInvoiceOtherTax
        }


        if(!resp.grandTotalInvoiceAmount.isNullOrEmpty()){
            val df = DecimalFormat("##.####", DecimalFormatSymbols(Locale.ROOT))
            val grandTotalInvoiceAmount = BigDecimal.valueOf(df.format(resp.grandTotalInvoiceAmount?.toDouble()?:0.0).toDouble()).toPlainString()
            resp.grandTotalInvoiceAmount = grandTotalInvoiceAmount
        }

        // Any non-empty value other than "0" counts as a different currency, e.g. "1" or "2" both
        // make the flag true.
        if (resp.isDifferentDocumentCurrency.isNullOrEmpty()) {
            isDiffDocCurrencyVisibility.value = false
        } else {
            isDiffDocCurrencyVisibility.value = !resp.isDifferentDocumentCurrency.equals("0")

        }

        // A null attachment list leaves attachmentsList unchanged, while a list holding only null
        // entries posts an empty list.
        val list = resp.invoiceAttachments
        list?.let {
            val filesList = ArrayList<CommonImageModel>()
            for (model in list) {
                model?.let {
                    val icModel = CommonImageModel()
                    // Missing fields become empty strings, and the image check runs on the URL,
                    // not on the attachment name.
                    icModel.attachment = model.attachment ?: ""
                    icModel.path = model.attachmentsUrl ?: ""
                    icModel.typeImage = CommonFunction.checkIsImageFile(model.attachmentsUrl ?: "")
                    icModel.isEditButtonClicked = false
                    icModel.name = model.attachmentName ?: ""
                    filesList.add(icModel)
                }
            }
            attachmentsList.value = filesList
        }


        // An empty or null approval list leaves inspectApprovalList and every name slot untouched.
        val invoiceApprovals = resp.invoiceApprovals
        invoiceApprovals?.let {
            if (invoiceApprovals.isNotEmpty()) {
                inspectApprovalList.value = it
                val size = invoiceApprovals.size
                for (i in 0 until size) {
                    val invoiceApproval = invoiceApprovals[i]
                    // Null entries are skipped but still use up their index, so the next approver
                    // stays in its own slot.
                    if (invoiceApproval != null) {
                        val strBuilder = StringBuilder()
                        // Format is first, space, last, space, then " (code)" when a code exists,
                        // e.g. "A", "B", "7" give "A B  (7)" with two spaces before the bracket.
                        strBuilder.append(invoiceApproval.approvalFirstName ?: "")
                            .append(" ")
                            .append(invoiceApproval.approvalLastName)
                            .append(" ")
                        strBuilder.append(if (invoiceApproval.employeeCode.isNullOrEmpty()) "" else " (" + invoiceApproval.employeeCode + ")")

                        // Indexes 0 to 4 map to slots 1 to 5; a name built for index 5 or above is
                        // not stored anywhere.
                        if (i == 0) {
                            inspectApproval1.value = strBuilder.toString()
                        } else if (i == 1) {
                            inspectApproval2.value = strBuilder.toString()
                        } else if (i == 2) {
                            inspectApproval3.value = strBuilder.toString()
                        } else if (i == 3) {
                            inspectApproval4.value = strBuilder.toString()
                        } else if (i == 4) {
                            inspectApproval5.value = strBuilder.toString()
                        }
                    }
                }
            }
        }

        //setting product details
        val invoiceItems = ArrayList<AddProductsModel>()
        val responseItems = resp.invoiceItems
        // When there are items, productList is replaced with models for the non-null entries only.
        if (!responseItems.isNullOrEmpty()) {
            for (model in responseItems) {
                model?.let {
                    val productModel = AddProductsModel()
                    // Name and code are joined with no separator, e.g. "Bolt" and "B10" give
                    // "BoltB10".
                    productModel.productName = (model.productName ?: "") + (model.productcode ?: "")
                    productModel.conversionRate = model.conversionRate?.toFloat() ?: 0f
                    productModel.pricePerUnit = model.productUnitPrice?.toDouble() ?: 0.0
                    productModel.qty = model.invoiceQty?.toDouble() ?: 0.0
                    productModel.pricePerUnit = model.productUnitPrice?.toDouble() ?: 0.0
                    productModel.cgst = model.invoiceCgst?.toDouble() ?: 0.0
                    productModel.sgst = model.invoiceSgst?.toDouble() ?: 0.0
                    productModel.igst = model.invoiceIgst?.toDouble() ?: 0.0
                    productModel.ugst = model.invoiceUgst?.toDouble() ?: 0.0
                    productModel.cess = model.invoiceCess?.toDouble() ?: 0.0
                    productModel.otherTax = model.invoiceOtherTax?.toDouble() ?: 0.0
                    productModel.totalInvoicePrice = model.invoiceTotalPrice?.toDouble() ?: 0.0


                    // Each tax is stored twice on the model, in the short field and the
                    // invoice-prefixed field, with the same parsed value.
                    productModel.invoiceCgst = model.invoiceCgst?.toDouble() ?: 0.0
                    productModel.invoiceSgst = model.invoiceSgst?.toDouble() ?: 0.0
                    productModel.invoiceIgst = model.invoiceIgst?.toDouble() ?: 0.0
                    productModel.invoiceUgst = model.invoiceUgst?.toDouble() ?: 0.0
                    productModel.invoiceCess = model.invoiceCess?.toDouble() ?: 0.0
                    productModel.invoiceOtherTax = model.invoiceOtherTax?.toDouble() ?: 0.0
                    productModel.totalInvoicePrice = model.invoiceTotalPrice?.toDouble() ?: 0.0

                    invoiceItems.add(productModel)
                }
            }
            productList.value = invoiceItems
        }

        // Set last, so observers of invoiceDetails see totals that are already rounded and all the
        // other LiveData already posted.
        invoiceDetails.value = resp
    }
}
