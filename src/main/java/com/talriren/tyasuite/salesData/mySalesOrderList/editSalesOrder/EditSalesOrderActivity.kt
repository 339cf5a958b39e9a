/*
 * Loads the order through the same two-step chain as the inspect screens: the field list first,
 * then the order. The user may then change the due date and edit products one at a time in
 * EditProductActivity, after which a full UpdateRequest is rebuilt and sent. Products sit in the
 * static Session.productsList; this screen sets Session.index to the tapped row before opening the
 * editor, and refreshes the list and totals only when the editor returns OK. Most members of the
 * request are copied from the order the view model holds from the load. Only the due date, the
 * products and the totals come from the form, so the load must have finished before save is
 * pressed.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.google.android.material.textfield.TextInputLayout
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.session.Session
import com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.vm.EditOrderVm
import com.talriren.tyasuite.salesData.mySalesOrderList.inspectSalesOrder.ad.ProductListSnippetAd
import com.talriren.tyasuite.salesData.mySalesOrderList.model.AddProductsModel
import com.talriren.tyasuite.salesData.mySalesOrderList.model.inspectOrder.InspectOrderResponse
import com.talriren.tyasuite.salesData.mySalesOrderList.model.updateOrderRequest.InvoiceApprovals
import com.talriren.tyasuite.salesData.mySalesOrderList.model.updateOrderRequest.InvoiceItems
import com.talriren.tyasuite.salesData.mySalesOrderList.model.updateOrderRequest.UpdateRequest
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import com.talriren.tyasuite.utility.convertDateFormatForServer
import com.talriren.tyasuite.utility.getJSONObjectForRequest
import java.util.Calendar
import org.json.JSONObject

/**
 * Edits a sales order while every approval is pending: its due date and the quantities of its
 * products. The raise screen's form shows the rest of the order, read only.
 */
class EditSalesOrderActivity : BaseActivity() {

    lateinit var viewModel: EditOrderVm
    /**
     * The products' tax total. getNotifyProducts resets it to 0.0 before setTotalTaxDetails runs,
     * and it is sent as Double text, for example "0.0".
     */
    var _totalInvoiceTax = 0.0
    private var productListSnippetAd: ProductListSnippetAd? = null
    /**
     * Despite its name, this holds the sales order id; it is sent as both sales_order_id and
     * salesOrderId.
     */
    private var salesInvoiceId = ""
    /**
     * May be empty: only the order id is checked on entry.
     */
    private var isThisInvoiceNo = ""

    /**
     * The adapter comes first, then the observers, then the requests, so the first product list
     * finds both in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_raise_sales_order)
        super.onCreate(savedInstanceState)
        getInitRecyclerView()
        getSubscribeVM()
        getInitIntent()
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text = getString(R.string.hd_edit_sales_order)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = localSharedStorage.companyTitle
        // Only the due date and the products change here
        CommonFunction.showOrGone(findViewById<RippleView>(R.id.rpv_add_product), false)
        CommonFunction.showOrGone(findViewById<CardView>(R.id.card_upload_file), false)
        // Disabled rather than hidden, so the loaded currency values still show.
        findViewById<AppCompatEditText>(R.id.edt_conversion_rate).isEnabled = false
        findViewById<AppCompatCheckBox>(R.id.chk_different_doc_currency).isEnabled = false
        initBackButtonPress(findViewById(R.id.rpvBack))
    }

    override fun initObject() {
        viewModel = ViewModelProvider(this).get(EditOrderVm::class.java)
        // Clears the static session an earlier order left, the index included, so no stale product
        // or field setting carries over.
        Session.productsList.clear()
        Session.productFieldsVisibilityList.clear()
        Session.index = null
    }

    override fun initClicks() {
        findViewById<AppCompatEditText>(R.id.edt_due_date).setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            // The picker opens on today's date, not on the loaded due date. Its month is
            // zero-based like Calendar's and reaches getFormatedDate as received.
            val calendar = Calendar.getInstance()
            DatePickerDialog(this, { _, year, month, day ->
                findViewById<AppCompatEditText>(R.id.edt_due_date).setText(CommonFunction.getFormatedDate(day, month, year))
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(this)
        }
        // The header's extra button saves the order, hiding the keyboard first.
        findViewById<RippleView>(R.id.rpvAdditional).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(mContext, it)
            getUpdateSalesOrder()
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(findViewById(R.id.rpvSwitchCompany))
    }

    private fun getSubscribeVM() {
        viewModel.progressBar.observe(this, Observer {
            if (it) startProgress(findViewById(R.id.cdProgressBar), findViewById(R.id.rlProgressBar))
            else stopProgress(findViewById(R.id.cdProgressBar), findViewById(R.id.rlProgressBar))
        })
        viewModel.productList.observe(this, Observer {
            // Reassigns the shared list; getNotifyProducts then hands it to the adapter and
            // recomputes the totals.
            Session.productsList = it
            getNotifyProducts()
        })
    }

    private fun getInitRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_product_details)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        productListSnippetAd = ProductListSnippetAd(this, Session.productsList, object : ProductListSnippetAd.ClickedProduct {
            override fun clickListener(addProductsModel: AddProductsModel) {
                // indexOf compares with the model's equals, so among equal rows the first match
                // wins, and it gives -1 when the row is no longer in the list.
                Session.index = Session.productsList.indexOf(addProductsModel)
                // 41 is the only request code onActivityResult acts on.
                startActivityForResult(Intent(mContext, EditProductActivity::class.java), 41)
            }
        })
        recyclerView.adapter = productListSnippetAd
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed edit refreshes; a cancelled editor leaves the list and the totals as
        // they were.
        if (requestCode == 41 && resultCode == RESULT_OK) getNotifyProducts()
    }

    /** The list and the totals follow the edited rows; the tax total is summed afresh. */
    private fun getNotifyProducts() {
        // The list hides when empty, while the title always reads "view products".
        CommonFunction.showOrGone(findViewById<RecyclerView>(R.id.rv_product_details), Session.productsList.isNotEmpty())
        findViewById<AppCompatTextView>(R.id.txt_product_details_title).text = getString(R.string.txt_view_products)
        productListSnippetAd?.notifyDataChanged(Session.productsList)
        _totalInvoiceTax = 0.0
        setTotalTaxDetails()
    }

    private fun getInitIntent() {
        val bundle = intent.getBundleExtra(ConstantIntent.editSalesOrderIntent)
        salesInvoiceId = bundle?.getString(ConstantIntent.salesInvoiceIdBundle) ?: ""
        isThisInvoiceNo = bundle?.getString(ConstantIntent.isThisInvoiceNoBundle) ?: ""
        // Only the order id is checked; an empty is_this_invoice_no is still sent as is.
        if (salesInvoiceId.isEmpty()) {
            UiUtils.showErrorToast(this, getString(R.string.error_cannot_access_this_product))
            finish()
            return
        }
        viewModel.progressBar.value = true
        val requestJson = JSONObject()
        requestJson.put("company_id", localSharedStorage.companyId)
        // Inside the callback, the loop checks bounds: five options add indices 1 to 4 only, and
        // no options add nothing. The list was emptied in initObject, so entries are not doubled,
        // and the order loads even if this call failed.
        viewModel.getFieldsVisibility(requestJson, getAPIHeader())?.observe(this, Observer { response ->
            // Entries 1 to 8 hold the product field settings, as on the inspect screen
            response?.options?.let { for (i in 1..8) if (i < it.size) Session.productFieldsVisibilityList.add(it[i]) }
            getSalesOrder()
        })
    }

    private fun getSalesOrder() {
        val requestJson = JSONObject()
        // The id read into salesInvoiceId is sent under sales_order_id.
        requestJson.put("sales_order_id", salesInvoiceId)
        requestJson.put("is_this_invoice_no", isThisInvoiceNo)
        // toInt throws if the stored company id isn't numeric.
        requestJson.put("company_id", localSharedStorage.companyId.toInt())
        requestJson.put("user_id", localSharedStorage.userId)
        requestJson.put("is_vendor", localSharedStorage.isVendor)
        requestJson.put("device_info", getGetDeviceInfoJSON())
        viewModel.hitInspectSalesOrderAPI(requestJson, getAPIHeader())?.observe(this, Observer {
            // Progress ends on any answer, before the branch is taken.
            viewModel.progressBar.value = false
            // An order that can't be shown closes the screen, with the server's message if it gave
            // one and the default text otherwise.
            if (it.showEmptyView) {
                UiUtils.showErrorToast(this, if (it.errorMessage.isEmpty()) getString(R.string.error_cannot_access_this_product) else it.errorMessage)
                finish()
            } else {
                setValuesToView(it)
                // getUpdateSalesOrder builds its request from viewModel.inspectOrderResponse, so
                // this call must come before any save.
                viewModel.setInspectOrderDetails(it)
            }
        })
    }

    private fun setValuesToView(order: InspectOrderResponse) {
        // The code is added in brackets only when present: "N" with "C7" shows "N (C7)".
        findViewById<AppCompatEditText>(R.id.edt_select_cus_or_buyer).setText((order.customerFirstName ?: "") + if (order.customerCode.isNullOrEmpty()) "" else " (" + order.customerCode + ")")
        findViewById<AppCompatEditText>(R.id.edt_invoice_number).setText(order.salesOrderNo ?: "")
        findViewById<AppCompatEditText>(R.id.edt_invoice_date).setText(CommonFunction.convertDateFormatForUI(order.invoiceDate ?: ""))
        findViewById<AppCompatEditText>(R.id.edt_due_date).setText(CommonFunction.convertDateFormatForUI(order.salesOrderDueDate ?: ""))
        findViewById<AppCompatEditText>(R.id.edt_buyer_bill_location).setText(order.customerBillLocationName ?: "")
        findViewById<AppCompatEditText>(R.id.edt_buyer_ship_location).setText(order.customerShipLocationName ?: "")
        findViewById<AppCompatEditText>(R.id.edt_seller_bill_location).setText(order.companyBillLocationName ?: "")
        findViewById<AppCompatEditText>(R.id.edt_seller_ship_location).setText(order.companyShipLocationName ?: "")
        // Any non-empty value other than "0" counts as a different currency: "1" checks the box
        // and shows both rows, while "0" or null hides them.
        val isDiffCurrency = !order.isDifferentDocumentCurrency.isNullOrEmpty() && order.isDifferentDocumentCurrency != "0"
        findViewById<AppCompatCheckBox>(R.id.chk_different_doc_currency).isChecked = isDiffCurrency
        CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_currencies), isDiffCurrency)
        CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_conversion_rate), isDiffCurrency)
        findViewById<AppCompatEditText>(R.id.edt_currencies).setText(order.currencyCode ?: "")
        findViewById<AppCompatEditText>(R.id.edt_conversion_rate).setText(order.conversionRate ?: "")
        // The tax card is always shown here, with no field-visibility check.
        CommonFunction.showOrGone(findViewById<CardView>(R.id.card_tax_details), true)
        val approvers = arrayOf(R.id.edt_approval_1, R.id.edt_approval_2, R.id.edt_approval_3, R.id.edt_approval_4, R.id.edt_approval_5)
        // Only the first five non-null approvers fill the five fields. A missing first or last
        // name leaves that part empty, so the text may hold a stray space.
        order.invoiceApprovals?.filterNotNull()?.take(5)?.forEachIndexed { i, approval ->
            findViewById<AppCompatEditText>(approvers[i]).setText((approval.approvalFirstName ?: "") + " " + (approval.approvalLastName ?: "") +
                if (approval.employeeCode.isNullOrEmpty()) "" else " (" + approval.employeeCode + ")")
        }
    }

    /** The order as loaded, with the new due date, the products and the totals of the form. */
    private fun getUpdateSalesOrder() {
        // With no products, nothing is sent and an info toast asks for one.
        if (Session.productsList.isEmpty()) {
            UiUtils.showInfoToast(mContext, getString(R.string.info_add_product))
            return
        }
        // The order as loaded; every member below that is not read from the form comes from it.
        val order = viewModel.inspectOrderResponse
        val request = UpdateRequest()
        request.salesOrderId = salesInvoiceId
        request.companyId = localSharedStorage.companyId.toInt()
        request.userId = localSharedStorage.userId
        // userId and userid, customerId and customerid, and the paired totals further down each
        // carry the same value under both names.
        request.userid = localSharedStorage.userId
        request.isVendor = localSharedStorage.isVendor
        request.invoiceNo = order.salesOrderNo ?: ""
        request.invoiceDate = order.invoiceDate ?: ""
        request.customerInvoiceDate = order.invoiceDate ?: ""
        // The only header value taken from the form: the shown date is converted back to the
        // server's format.
        request.invoiceDueDate = convertDateFormatForServer(CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_due_date)))
        request.customerId = order.customerId ?: ""
        request.customerid = order.customerId ?: ""
        request.customerLocationId = order.customerLocationId ?: ""
        request.customerBillLocation = order.customerBillLocation ?: ""
        request.customerBillLocationName = order.customerBillLocationName ?: ""
        request._customerShipLocation = order.customerShipLocation ?: ""
        request.customerShipLocationName = order.customerShipLocationName ?: ""
        request._companyBillLocation = order.companyBillLocation ?: ""
        request.companyBillLocationName = order.companyBillLocationName ?: ""
        request._companyShipLocation = order.companyShipLocation ?: ""
        request.companyShipLocationName = order.companyShipLocationName ?: ""
        request.isDifferentDocumentCurrency = order.isDifferentDocumentCurrency ?: "0"
        request.currencies = order.currencies ?: ""
        request.conversionRate = order.conversionRate ?: ""
        request.lutNo = order.lutNo
        request.lutEndDate = order.lutEndDate
        request.approvalStatus = order.approvalStatus ?: "0"
        // Fixed values, sent unchanged on every update.
        request.invoiceCategory = "2"
        request.holdPayment = "0"
        // Totals are sent exactly as the form shows them, with no parsing or rounding.
        request.totalInvoiceAmount = getTotal(R.id.edt_total_amount)
        request.invoiceTotal = getTotal(R.id.edt_total_amount)
        request.totalInvoiceSgst = getTotal(R.id.edt_total_sgst)
        request.totalInvoiceCgst = getTotal(R.id.edt_total_cgst)
        request.totalInvoiceIgst = getTotal(R.id.edt_total_igst)
        request.totalInvoiceUgst = getTotal(R.id.edt_total_ugst)
        request.totalInvoiceCess = getTotal(R.id.edt_total_cess)
        request.totalInvoiceOtherTax = getTotal(R.id.edt_total_other_tax)
        // Sent as Double text, so 1234.5 becomes "1234.5".
        request.totalInvoiceTax = _totalInvoiceTax.toString()
        request.grandTotalInvoiceAmount = getTotal(R.id.edt_total_grand_total)
        request.grandTotal = getTotal(R.id.edt_total_grand_total)
        for (item in Session.productsList) {
            val invoiceItem = InvoiceItems()
            invoiceItem.id = item.itemId
            invoiceItem.productId = item.productID
            // The edited quantity fills both the invoice quantity and the accepted quantity.
            invoiceItem.invoiceQty = item.qty.toString()
            invoiceItem.acceptedQty = item.qty.toString()
            invoiceItem.productUnitPrice = item.pricePerUnit.toString()
            invoiceItem.total = item.totalInvoicePrice.toString()
            invoiceItem.totalInvoicePrice = item.totalInvoicePrice.toString()
            invoiceItem.cgst = item.cgst.toString()
            invoiceItem.sgst = item.sgst.toString()
            invoiceItem.igst = item.igst.toString()
            invoiceItem.ugst = item.ugst.toString()
            invoiceItem.cess = item.cess.toString()
            invoiceItem.otherTax = item.otherTax.toString()
            invoiceItem.invoiceCgst = item.invoiceCgst.toString()
            invoiceItem.invoiceSgst = item.invoiceSgst.toString()
            invoiceItem.invoiceIgst = item.invoiceIgst.toString()
            invoiceItem.invoiceUgst = item.invoiceUgst.toString()
            invoiceItem.invoiceCess = item.invoiceCess.toString()
            invoiceItem.invoiceOtherTax = item.invoiceOtherTax.toString()
            invoiceItem.invoiceTax = item.invoiceTax.toString()
            invoiceItem.invoiceGrandTotal = item.invoiceGrandTotal.toString()
            invoiceItem.hsnCode = item.hsnCode
            invoiceItem.unitTypeName = item.unitTypeName
            invoiceItem.accountId = item.accountID
            invoiceItem.productType = item.productType
            invoiceItem.availableStock = item.availableStoke
            // conversionUnitPrice takes the row's conversionRate.
            invoiceItem.conversionUnitPrice = item.conversionRate.toString()
            request.invoices.add(invoiceItem)
        }
        // Only the approvers' employee ids carry over, in their loaded order; null entries are
        // skipped.
        order.invoiceApprovals?.filterNotNull()?.forEach {
            val approval = InvoiceApprovals()
            approval.employeeId = it.approvalBy ?: ""
            request.invoiceApprovals.add(approval)
        }
        // If the request can't be turned into JSON, the save stops silently, with no toast and no
        // progress.
        val json = request.getJSONObjectForRequest() ?: return
        // device_info is added to the finished JSON, not to the request object.
        json.put("device_info", getGetDeviceInfoJSON())
        viewModel.progressBar.value = true
        observeSalesOrderUpdate(json)
    }

    /**
     * Returns the field's raw text as shown, without any conversion.
     */
    private fun getTotal(id: Int) = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(id))
}
