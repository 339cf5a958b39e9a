/*
 * Collects the parts of a new sales order and makes the user choose them in order: the customer
 * first, then the locations, then products, approvers and save. Most choices are held twice, in
 * the activity's fields and in the static Session that other screens read. Attachments sit in the
 * static ImagesListActivity.attachmentList. On start, one chain of calls loads the field settings,
 * then the company's values, then the order number and the pick lists. Each picker is started with
 * a request code, and onActivityResult applies the answer by that same code. Saving validates the
 * fields, uploads each attachment in turn and then calls startSaveFlow.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder

import android.app.Activity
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
import com.talriren.tyasuite.commonImage.CommonAttachmentRequest
import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.commonImage.ImagePickerActivity
import com.talriren.tyasuite.commonImage.ImagesListActivity
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.constants.Constants.ScreenFlow
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.talriren.tyasuite.salesData.raiseSalesOrder.ad.ProductListSnippetAd
import com.talriren.tyasuite.salesData.raiseSalesOrder.dialogActivity.ApprovalsDialog
import com.talriren.tyasuite.salesData.raiseSalesOrder.dialogActivity.BuyerBillOrShipLocationDialog
import com.talriren.tyasuite.salesData.raiseSalesOrder.dialogActivity.CurrenciesDialog
import com.talriren.tyasuite.salesData.raiseSalesOrder.dialogActivity.CustomerOrBuyerDialog
import com.talriren.tyasuite.salesData.raiseSalesOrder.dialogActivity.SellerBillOrShipLocationDialog
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.OptionsItem
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.approval.ApprovalsItem
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.currencies.CurrenciesItem
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.customerOrBuyer.CustomerOrBuyerResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.sellerBillOrShipLocation.Locations
import com.talriren.tyasuite.salesData.raiseSalesOrder.session.Session
import com.talriren.tyasuite.salesData.raiseSalesOrder.vm.RaiseSalesOrderVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import com.talriren.tyasuite.utility.getJSONObjectForRequest
import java.util.Calendar
import org.json.JSONObject

/**
 * Raises a sales order: customer, buyer and seller locations, dates, currency, products with their
 * taxes, up to five approvers and attachments. The extension files build and send the order.
 */
class RaiseSalesOrderActivity : BaseActivity() {

    lateinit var viewModel: RaiseSalesOrderVm
    /**
     * Null until getInitRecyclerView runs; getEmptySession tests it before touching the product
     * views.
     */
    private var productListSnippetAd: ProductListSnippetAd? = null

    var _latitude = 0.0
    var _longitude = 0.0
    /**
     * An empty string means no customer yet; getOpenPicker, getStartAddProduct and
     * getValidateFields all test for it.
     */
    var _customerId = ""
    var _lutEndDate = ""
    var _lutNo = ""
    var _customerLocationId = ""
    var _approvalStatus = "0"
    var _customerBillLocation = ""
    var customerShipLocation = ""
    /**
     * Seller bill location id. It is also sent as the cost centre for the approver request, which
     * is skipped while this is empty.
     */
    var companyBillLocation = ""
    var companyShipLocation = ""
    var currenciesIdSelected = ""
    /**
     * Mirrors the checkbox. getStartAddProduct and getValidateFields read it to decide whether a
     * conversion rate and a currency are required.
     */
    var isDifferentCurrency = false
    var isExcludeGST = false
    /**
     * Built only by getValidateFields, from the filled approver slots with repeats removed.
     */
    var approvalIdList: ArrayList<String>? = null
    /**
     * Holds the answers for attachments already uploaded. Its size is the index of the next
     * attachment to send, so it must be an empty list before an upload run starts.
     */
    var attachmentsResponse: ArrayList<CommonAttachmentResponse>? = null

    /**
     * Null until settings with options arrive; while it is null, setVisibility changes none of the
     * fields in its map.
     */
    private var fieldsVisibilityList: ArrayList<OptionsItem>? = null
    /**
     * Set from the company's values. The currency checkbox shows only when this and its field
     * setting are both true.
     */
    private var isDiffCurrencyAllowed = false
    /**
     * The approvers offered to slots one to five; every approver answer replaces this list.
     */
    private var approvalsItemList = ArrayList<ApprovalsItem>()
    // The employee chosen in each of the five approver slots ("" when none)
    private val approvalSlots = arrayOf("", "", "", "", "")

    /**
     * The layout is set before super.onCreate. getSubscribeVM reads viewModel, so that must
     * already be assigned when it runs; getFieldsVisibility then starts the loading chain.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_raise_sales_order)
        super.onCreate(savedInstanceState)
        getInitRecyclerView()
        getSubscribeVM()
        getFieldsVisibility()
    }

    override fun onDestroy() {
        // The attachment list is static, so it is emptied here to keep this order's files out of
        // the next screen that uses the list.
        ImagesListActivity.attachmentList.clear()
        super.onDestroy()
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text = getString(R.string.hd_raise_sales_order)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = localSharedStorage.companyTitle
        // The invoice date starts as today; getStartAddProduct copies whatever the field holds
        // into Session.invoiceDate.
        findViewById<AppCompatEditText>(R.id.edt_invoice_date).setText(CommonFunction.getCurrentDate())
        initBackButtonPress(findViewById(R.id.rpvBack))
    }

    /**
     * The session and the attachment list are static, so what a previous order left is cleared.
     */
    override fun initObject() {
        viewModel = ViewModelProvider(this).get(RaiseSalesOrderVm::class.java)
        getEmptySession()
        ImagesListActivity.attachmentList.clear()
    }

    override fun initClicks() {
        // getOpenPicker opens one picker per code, and onActivityResult matches the same code
        // again. Codes 21 to 25 map to approver slots 0 to 4 by subtracting 21.
        val pickers = mapOf(
            R.id.edt_select_cus_or_buyer to 11, R.id.edt_buyer_bill_location to 12, R.id.edt_buyer_ship_location to 13,
            R.id.edt_seller_bill_location to 14, R.id.edt_seller_ship_location to 15, R.id.edt_currencies to 16,
            R.id.edt_approval_1 to 21, R.id.edt_approval_2 to 22, R.id.edt_approval_3 to 23, R.id.edt_approval_4 to 24, R.id.edt_approval_5 to 25
        )
        for ((id, requestCode) in pickers) {
            findViewById<AppCompatEditText>(id).setOnClickListener {
                CommonFunction.preventDoubleClick(it)
                CommonFunction.hideKeyboard(mContext, it)
                getOpenPicker(requestCode)
            }
        }
        findViewById<AppCompatEditText>(R.id.edt_due_date).setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            getShowDueDateDialog()
        }
        // Unchecking hides and clears the currency and rate fields; checking only shows them.
        findViewById<AppCompatCheckBox>(R.id.chk_different_doc_currency).setOnCheckedChangeListener { _, isChecked ->
            isDifferentCurrency = isChecked
            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_currencies), isChecked)
            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_conversion_rate), isChecked)
            // getEmptyAllCurrency sets the box to unchecked, but it is already unchecked, so the
            // listener does not fire again and there is no loop.
            if (!isChecked) getEmptyAllCurrency()
        }
    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(mContext, it)
            switchCompany(this)
        }
        findViewById<RippleView>(R.id.rpv_add_product).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(mContext, it)
            getStartAddProduct()
        }
        findViewById<AppCompatTextView>(R.id.view_more).setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            // Opens the full product list in the normal flow under code 32. Its return refreshes
            // the list and the totals, the same as after an add or an edit.
            val intent = Intent(mContext, ProductsListActivity::class.java)
            val bundle = Bundle()
            bundle.putString(ConstantIntent.flowChangeBundle, ScreenFlow.NORMAL.name)
            intent.putExtra(ConstantIntent.viewMoreProductsIntent, bundle)
            startActivityForResult(intent, 32)
        }
        findViewById<RippleView>(R.id.rpv_upload_file).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            // Option 1 goes to the image picker. The chosen file comes back under the camera
            // request code and is added to the attachment list.
            startActivityForResult(Intent(mContext, ImagePickerActivity::class.java).putExtra("image_picker_option", 1), RequestCodeConstants.CAMERA_PIC_REQUEST)
        }
        findViewById<RippleView>(R.id.rpvAdditional).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(mContext, it)
            if (getValidateFields()) {
                // A fresh list starts the upload run from the first attachment, even after an
                // earlier run stopped partway.
                attachmentsResponse = ArrayList()
                getUploadAttachments()
            }
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(findViewById(R.id.rpvSwitchCompany))
    }

    private fun getSubscribeVM() {
        // This one observer drives the shared progress overlay for every request on the screen.
        viewModel.progressBar.observe(this, Observer {
            if (it) startProgress(findViewById(R.id.cdProgressBar), findViewById(R.id.rlProgressBar))
            else stopProgress(findViewById(R.id.cdProgressBar), findViewById(R.id.rlProgressBar))
        })
    }

    private fun getInitRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_product_details)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The adapter reads Session.productsList directly. A tap stores the row index in
        // Session.index and opens the product screen in edit mode under code 31.
        productListSnippetAd = ProductListSnippetAd(this, Session.productsList, object : ProductListSnippetAd.ClickedProduct {
            override fun clickListener(position: Int) {
                Session.index = position
                val intent = Intent(mContext, AddProductActivity::class.java)
                intent.putExtra(ConstantIntent.flowChangeBundle, ScreenFlow.EDIT.name)
                startActivityForResult(intent, 31)
            }
        })
        recyclerView.adapter = productListSnippetAd
    }

    /** The request every list call of this screen sends. */
    private fun getRequest(): JSONObject {
        // Builds a new object on each call, so keys that one caller adds, such as customer_id or
        // cost_center_id, do not leak into other requests.
        val json = JSONObject()
        json.put("user_id", localSharedStorage.userId)
        json.put("company_id", localSharedStorage.companyId)
        json.put("is_vendor", localSharedStorage.isVendor)
        json.put("device_info", getGetDeviceInfoJSON())
        return json
    }

    /**
     * The company's field settings come first; options 1 to 8 are the product fields, the rest
     * the order's. The company settings, the number and the pick lists follow.
     */
    private fun getFieldsVisibility() {
        // The overlay shown here is hidden only when the currencies list answers at the end of the
        // chain.
        viewModel.progressBar.value = true
        viewModel.hitFieldsVisibility(getRequest(), getAPIHeader())?.observe(this, Observer { response ->
            response?.options?.let {
                // Every non-null option is kept for setVisibility, the product ones included.
                fieldsVisibilityList = ArrayList()
                for (item in it) if (item != null) fieldsVisibilityList!!.add(item)
                Session.productFieldsVisibilityList.clear()
                // Index 0 is skipped, and the i < size test guards short lists: with five options
                // only entries 1 to 4 are copied, and null entries are left out. The session list
                // is cleared first so that a reload does not add the entries twice.
                for (i in 1..8) if (i < it.size && it[i] != null) Session.productFieldsVisibilityList.add(it[i]!!)
            }
            // Runs whether or not the settings arrived, so a failed settings call still loads the
            // rest of the screen.
            getDemandedValues()
        })
    }

    private fun getDemandedValues() {
        viewModel.hitDemandedValuesOnlyAPI(getRequest(), getAPIHeader())?.observe(this, Observer { response ->
            if (response != null) {
                _lutNo = response.lutNo ?: ""
                _lutEndDate = response.lutEndDate ?: ""
                Session.lutNo = _lutNo
                // The product screen compares dates in the screen's format
                Session.lutEndDate = CommonFunction.convertDateFormatForUI(_lutEndDate)
                Session.salesInvoicePriceLocation = response.salesOrderPriceLocation ?: ""
                Session.salesInvoiceProductLocation = response.salesOrderProductLocation ?: ""
                // Only the exact string "1" turns on the different-currency option; any other
                // value, or a null reply, leaves it off.
                isDiffCurrencyAllowed = response.isDifferentDocumentCurrencySalesInvoiceVisible == "1"
            }
            // Runs after isDiffCurrencyAllowed is set, because the currency checkbox depends on
            // it.
            setVisibility()
            getSalesOrderNumber()
            getPickLists()
        })
    }

    private fun getSalesOrderNumber() {
        viewModel.hitSalesOrderNoAPI(getRequest(), getAPIHeader())?.observe(this, Observer {
            // A null answer clears the field rather than leaving an old number in it.
            findViewById<AppCompatEditText>(R.id.edt_invoice_number).setText(it ?: "")
        })
    }

    private fun getPickLists() {
        viewModel.hitCustomerOrBuyerAPI(getRequest(), getAPIHeader())?.observe(this, Observer {
            // A null answer stores an empty list, so the picker then reports that no data was
            // found.
            Session.customerOrBuyerArrayList = it ?: ArrayList()
        })
        viewModel.hitSellerBillOrShipLocationAPI(getRequest(), getAPIHeader())?.observe(this, Observer {
            Session.sellerBillOrShipLocationList = it ?: ArrayList()
        })
        viewModel.hitCurrenciesAPI(getRequest(), getAPIHeader())?.observe(this, Observer {
            // The currencies answer is taken as the last load, so the overlay goes off here even
            // if the other two lists are still on their way.
            viewModel.progressBar.value = false
            Session.currenciesArrayList = ArrayList(it ?: listOf())
        })
    }

    /**
     * The approvers depend on the seller's bill location (the cost centre) and the order's amount,
     * so they are asked again after every change of the totals.
     */
    fun getApprovalResponse() {
        // With no seller bill location there is no cost centre to ask about, so the approver list
        // keeps its previous contents.
        if (companyBillLocation.isEmpty()) return
        val json = getRequest()
        json.put("cost_center_id", companyBillLocation)
        // The grand total is sent as the text of its field, without parsing.
        json.put("amount", CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_total_grand_total)))
        json.put("url", "/sales-order-creation")
        // Each answer replaces the list before its status is checked. A failed answer therefore
        // leaves no approvers, and the approver pickers show info_no_approvers.
        viewModel.hitApprovalAPI(json, getAPIHeader())?.observe(this, Observer { model ->
            approvalsItemList = ArrayList()
            if (model != null && model.isStatus) {
                model.reportingManagersbyamount?.forEach { group -> group.approvals?.let { approvalsItemList.addAll(it) } }
            }
        })
    }

    /** Each picker gets its list from the session or the intent and answers in onActivityResult. */
    private fun getOpenPicker(requestCode: Int) {
        val intent: Intent
        when (requestCode) {
            11 -> {
                // The toast call returns Unit, so a single return both shows the message and
                // leaves the function.
                if (Session.customerOrBuyerArrayList.isEmpty()) return getEmptyListInfo()
                intent = Intent(mContext, CustomerOrBuyerDialog::class.java)
            }
            12, 13 -> {
                // Buyer locations are loaded per customer in setCustomer, so the customer must be
                // chosen first.
                if (_customerId.isEmpty()) return UiUtils.showInfoToast(mContext, getString(R.string.info_select_customer_first))
                if (Session.buyerBillOrShipLocationArrayList.isEmpty()) return getEmptyListInfo()
                intent = Intent(mContext, BuyerBillOrShipLocationDialog::class.java)
            }
            14, 15 -> {
                if (Session.sellerBillOrShipLocationList.isEmpty()) return getEmptyListInfo()
                intent = Intent(mContext, SellerBillOrShipLocationDialog::class.java)
            }
            16 -> {
                if (Session.currenciesArrayList.isEmpty()) return getEmptyListInfo()
                intent = Intent(mContext, CurrenciesDialog::class.java)
            }
            else -> {
                // Every other code, in practice 21 to 25, opens the approver list, and the current
                // list is passed in a bundle.
                if (approvalsItemList.isEmpty()) return UiUtils.showInfoToast(mContext, getString(R.string.info_no_approvers))
                val bundle = Bundle()
                bundle.putSerializable(ConstantIntent.approvalsItemListBundle, approvalsItemList)
                intent = Intent(mContext, ApprovalsDialog::class.java)
                intent.putExtra(ConstantIntent.approvalsItemListIntent, bundle)
            }
        }
        startActivityForResult(intent, requestCode)
    }

    private fun getEmptyListInfo() = UiUtils.showInfoToast(mContext, getString(R.string.txt_no_data_found))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves every selection as it was.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            11 -> (data?.getBundleExtra(ConstantIntent.customerOrBuyerIntent)?.getSerializable(ConstantIntent.customerOrBuyerBundle) as CustomerOrBuyerResponse?)?.let { setCustomer(it) }
            12, 13 -> (data?.getBundleExtra(ConstantIntent.buyerBillOrShipLocationIntent)?.getSerializable(ConstantIntent.buyerBillOrShipLocationBundle) as BuyerBillOrShipLocationResponse?)?.let {
                // Parts are joined with " - " and empty parts are dropped: country C, state S, no
                // city, pincode P and no code give "C - S - P".
                val text = (it.countryName ?: "") + (if (it.stateName.isNullOrEmpty()) "" else " - " + it.stateName) + (if (it.cityName.isNullOrEmpty()) "" else " - " + it.cityName) +
                    (if (it.pincode.isNullOrEmpty()) "" else " - " + it.pincode) + (if (it.locationCode.isNullOrEmpty()) "" else " - " + it.locationCode)
                if (requestCode == 12) {
                    _customerBillLocation = it.id ?: ""
                    findViewById<AppCompatEditText>(R.id.edt_buyer_bill_location).setText(text)
                } else {
                    customerShipLocation = it.id ?: ""
                    findViewById<AppCompatEditText>(R.id.edt_buyer_ship_location).setText(text)
                }
            }
            14, 15 -> (data?.getBundleExtra(ConstantIntent.sellerBillOrShipLocationIntent)?.getSerializable(ConstantIntent.sellerBillOrShipLocationBundle) as Locations?)?.let {
                // A nickname N with code X shows as "N (X)"; without a code it shows just "N".
                val text = (it.locationNickName ?: "") + if (it.locationCode9Digit.isNullOrEmpty()) "" else " (" + it.locationCode9Digit + ")"
                if (requestCode == 14) {
                    companyBillLocation = it.id ?: ""
                    // The bill location also becomes the session's cost centre and vendor
                    // location, and the approvers are fetched again for it.
                    Session.costCenterID = companyBillLocation
                    Session.vendorLocationID = companyBillLocation
                    findViewById<AppCompatEditText>(R.id.edt_seller_bill_location).setText(text)
                    getApprovalResponse()
                } else {
                    companyShipLocation = it.id ?: ""
                    Session.sellerShipGST = it.gstNo ?: ""
                    Session.isUgstApplicatble = it.isUgstApplicable ?: ""
                    findViewById<AppCompatEditText>(R.id.edt_seller_ship_location).setText(text)
                }
            }
            16 -> (data?.getBundleExtra(ConstantIntent.currenciesIntent)?.getSerializable(ConstantIntent.currenciesBundle) as CurrenciesItem?)?.let {
                currenciesIdSelected = it.id ?: ""
                findViewById<AppCompatEditText>(R.id.edt_currencies).setText((it.name ?: "") + if (it.code.isNullOrEmpty()) "" else " (" + it.code + ")")
            }
            21, 22, 23, 24, 25 -> (data?.getBundleExtra(ConstantIntent.approvalsItemListIntent)?.getSerializable(ConstantIntent.approvalsItemListBundle) as ApprovalsItem?)?.let {
                // Code 23 gives index 2, so the employee goes into the third slot and the name
                // into edt_approval_3.
                approvalSlots[requestCode - 21] = it.employeeId ?: ""
                val edt = arrayOf(R.id.edt_approval_1, R.id.edt_approval_2, R.id.edt_approval_3, R.id.edt_approval_4, R.id.edt_approval_5)[requestCode - 21]
                findViewById<AppCompatEditText>(edt).setText((it.firstName ?: "") + " " + (it.lastName ?: "") + if (it.employeeCode.isNullOrEmpty()) "" else " (" + it.employeeCode + ")")
            }
            // The product screens work on Session.productsList, so the adapter, the card and the
            // totals are refreshed from it.
            31, 32 -> {
                productListSnippetAd?.notifyDataChanged(Session.productsList)
                getNotifyCardView()
                setTotalTaxDetails()
            }
            // A missing image model is ignored.
            RequestCodeConstants.CAMERA_PIC_REQUEST -> (data?.getSerializableExtra("KEY_COMMON_IMAGE_DETAILS") as CommonImageModel?)?.let {
                ImagesListActivity.attachmentList.add(it)
                getNotifyCardView()
            }
        }
    }

    /** A new customer brings its own addresses, GST number and type, and clears the old addresses. */
    private fun setCustomer(customer: CustomerOrBuyerResponse) {
        _customerId = customer.customerId ?: ""
        _customerLocationId = customer.locationId ?: ""
        Session.customerID = _customerId
        Session.customerLocationID = _customerLocationId
        Session.vendorGST = customer.gstInNumber ?: ""
        findViewById<AppCompatEditText>(R.id.edt_select_cus_or_buyer).setText((customer.firstName ?: "") + if (customer.customerCode.isNullOrEmpty()) "" else " (" + customer.customerCode + ")")
        // The old buyer addresses belong to the previous customer, so they are cleared before the
        // new list arrives.
        _customerBillLocation = ""
        customerShipLocation = ""
        findViewById<AppCompatEditText>(R.id.edt_buyer_bill_location).setText("")
        findViewById<AppCompatEditText>(R.id.edt_buyer_ship_location).setText("")
        val json = getRequest()
        json.put("customer_id", _customerId)
        // The type comes from the entry whose id matches _customerId at the moment the answer
        // arrives; if no entry matches, the type is "".
        viewModel.hitCustomerAPI(json, getAPIHeader())?.observe(this, Observer { list ->
            Session.customerType = list?.firstOrNull { it.customerId == _customerId }?.customerType ?: ""
        })
        // Replaces the list that both buyer location pickers read; a null answer becomes an empty
        // list.
        viewModel.hitBuyerBillOrShipLocationAPI(json, getAPIHeader())?.observe(this, Observer {
            Session.buyerBillOrShipLocationArrayList = it ?: ArrayList()
        })
    }

    private fun getShowDueDateDialog() {
        val calendar = Calendar.getInstance()
        // The dialog opens on today and returns a zero-based month, which is passed to
        // getFormatedDate unchanged.
        DatePickerDialog(this, { _, year, month, day ->
            findViewById<AppCompatEditText>(R.id.edt_due_date).setText(CommonFunction.getFormatedDate(day, month, year))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** Products need the customer and both seller locations, for the prices and the taxes. */
    private fun getStartAddProduct() {
        if (_customerId.isEmpty()) return UiUtils.showInfoToast(mContext, getString(R.string.info_select_customer_first))
        if (companyBillLocation.isEmpty() || companyShipLocation.isEmpty()) return UiUtils.showInfoToast(mContext, getString(R.string.info_select_seller_locations))
        // The rate must parse to a number above zero. "abc" becomes 0 and "0" stays 0, so both are
        // refused, while "1.5" passes.
        if (isDifferentCurrency && (CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_conversion_rate)).toFloatOrNull() ?: 0f) <= 0f)
            return UiUtils.showInfoToast(mContext, getString(R.string.info_enter_conversion_rate))
        Session.invoiceDate = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_invoice_date))
        Session.isDifferentDocumentCurrency = if (isDifferentCurrency) 1 else 0
        // toFloat cannot fail here, because the check above already parsed the same text whenever
        // the currency option is on.
        Session.conversionRate = if (isDifferentCurrency) CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_conversion_rate)).toFloat() else 0f
        Session.isExcludeGST = isExcludeGST
        val intent = Intent(mContext, AddProductActivity::class.java)
        intent.putExtra(ConstantIntent.flowChangeBundle, ScreenFlow.NORMAL.name)
        startActivityForResult(intent, 31)
    }

    private fun getValidateFields(): Boolean {
        // The checks run in this order and only the first failure is shown; with no customer
        // chosen, that message comes before any other.
        val message = when {
            _customerId.isEmpty() -> R.string.info_select_customer_first
            _customerBillLocation.isEmpty() || customerShipLocation.isEmpty() -> R.string.info_select_buyer_locations
            companyBillLocation.isEmpty() || companyShipLocation.isEmpty() -> R.string.info_select_seller_locations
            CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_due_date)).isEmpty() -> R.string.info_select_due_date
            isDifferentCurrency && currenciesIdSelected.isEmpty() -> R.string.info_select_currency
            Session.productsList.isEmpty() -> R.string.info_add_product
            // At least one approver slot must be filled.
            approvalSlots.all { it.isEmpty() } -> R.string.info_select_approver
            else -> null
        }
        if (message != null) {
            UiUtils.showInfoToast(mContext, getString(message))
            return false
        }
        // Empty slots are dropped and repeats removed, keeping slot order: slots E1, empty, E1, E2
        // give [E1, E2].
        approvalIdList = ArrayList(approvalSlots.filter { it.isNotEmpty() }.distinct())
        return true
    }

    /** Uploads the attachments one after another, then builds and sends the order. */
    private fun getUploadAttachments() {
        // The count of answers so far is the index to send next. With three attachments, index 2
        // is sent after two successes, and the save flow starts once three answers exist. With no
        // attachments it starts at once.
        val done = attachmentsResponse!!.size
        if (done >= ImagesListActivity.attachmentList.size) {
            startSaveFlow()
            return
        }
        val model = ImagesListActivity.attachmentList[done]
        val request = CommonAttachmentRequest(localSharedStorage, model)
        val json = request.getJSONObjectForRequest()
        json?.put("device_info", getGetDeviceInfoJSON())
        viewModel.progressBar.value = true
        viewModel.hitUpdateAttachmentsAPI(model.name ?: "", json, getAPIHeader())?.observe(this, Observer {
            viewModel.progressBar.value = false
            if (it != null && it.isStatus) {
                // If the server returns no name, the local file's name is kept so the attachment
                // can still be listed.
                if (it.attachmentName.isEmpty()) it.attachmentName = model.name ?: ""
                attachmentsResponse!!.add(it)
                getUploadAttachments()
            } else {
                // A failed upload stops the chain. Pressing save again validates once more and
                // starts over from the first attachment.
                UiUtils.showErrorToast(mContext, it?.message ?: "")
            }
        })
    }

    fun sendSaveOrder(params: JSONObject) {
        // Adds the device details and shows the overlay before handing the parameters to
        // hitSaveOrder.
        params.put("device_info", getGetDeviceInfoJSON())
        viewModel.progressBar.value = true
        hitSaveOrder(params)
    }

    fun getSetEveryFieldEmpty() {
        // Clears the order's selections, approvers, text fields and attachments. The Session
        // values and the currency fields are left to getEmptySession and getEmptyAllCurrency.
        _customerId = ""
        _customerLocationId = ""
        _customerBillLocation = ""
        customerShipLocation = ""
        companyBillLocation = ""
        companyShipLocation = ""
        approvalIdList = null
        // While this is null, only the save button path can upload, because it creates a new list
        // first.
        attachmentsResponse = null
        approvalsItemList = ArrayList()
        approvalSlots.fill("")
        for (id in arrayOf(R.id.edt_select_cus_or_buyer, R.id.edt_due_date, R.id.edt_buyer_bill_location, R.id.edt_buyer_ship_location,
            R.id.edt_seller_bill_location, R.id.edt_seller_ship_location, R.id.edt_approval_1, R.id.edt_approval_2,
            R.id.edt_approval_3, R.id.edt_approval_4, R.id.edt_approval_5)) {
            findViewById<AppCompatEditText>(id).setText("")
        }
        ImagesListActivity.attachmentList.clear()
    }

    fun getEmptyAllCurrency() {
        // Clears the chosen currency, its field and the rate. If the box was checked, unchecking
        // it also hides both fields through its listener.
        currenciesIdSelected = ""
        findViewById<AppCompatEditText>(R.id.edt_currencies).setText("")
        findViewById<AppCompatEditText>(R.id.edt_conversion_rate).setText("")
        findViewById<AppCompatCheckBox>(R.id.chk_different_doc_currency).isChecked = false
    }

    /**
     * Resets the static product list and every customer, seller and currency value that other
     * screens read from Session.
     */
    fun getEmptySession() {
        Session.productsList.clear()
        Session.index = null
        Session.customerID = ""
        Session.customerLocationID = ""
        Session.customerType = ""
        Session.vendorGST = ""
        Session.sellerShipGST = ""
        Session.costCenterID = ""
        Session.vendorLocationID = ""
        Session.isUgstApplicatble = ""
        Session.conversionRate = 0f
        Session.isDifferentDocumentCurrency = 0
        Session.buyerBillOrShipLocationArrayList = ArrayList()
        // On the first call the adapter does not exist yet, so the product views are refreshed
        // only on later calls.
        productListSnippetAd?.notifyDataChanged(Session.productsList)
        if (productListSnippetAd != null) {
            getNotifyCardView()
            setTotalTaxDetails()
        }
    }

    /** The product title and the attachment label follow the two lists. */
    private fun getNotifyCardView() {
        val hasProducts = Session.productsList.isNotEmpty()
        CommonFunction.showOrGone(findViewById<RecyclerView>(R.id.rv_product_details), hasProducts)
        CommonFunction.showOrGone(findViewById<AppCompatTextView>(R.id.view_more), hasProducts)
        // With three products the title is the view-products text followed by " (3)". The
        // attachment label adds its count with no space before it.
        findViewById<AppCompatTextView>(R.id.txt_product_details_title).text =
            if (hasProducts) getString(R.string.txt_view_products) + " (${Session.productsList.size})" else getString(R.string.txt_no_product_found)
        findViewById<AppCompatTextView>(R.id.txt_view_uploaded_files).text =
            if (ImagesListActivity.attachmentList.isEmpty()) getString(R.string.txt_no_attachments)
            else getString(R.string.txt_view_attachments) + "(${ImagesListActivity.attachmentList.size})"
    }

    /** Shows or hides the totals, the currency choice and the attachments as the company set them. */
    private fun setVisibility() {
        // Becomes true when any total field is shown; the tax card stays hidden when none are.
        var showTaxCard = false
        val tils = mapOf(
            "total_amount" to R.id.til_total_amount, "total_igst" to R.id.til_total_igst, "total_cgst" to R.id.til_total_cgst,
            "total_sgst" to R.id.til_total_sgst, "total_ugst" to R.id.til_total_ugst, "total_cess" to R.id.til_total_cess,
            "total_other_tax" to R.id.til_total_other_tax, "total_gst" to R.id.til_total_gst, "grand_total" to R.id.til_total_grand_total,
            "total_payable" to R.id.til_total_payable
        )
        var diffCurrencyVisible = false
        fieldsVisibilityList?.forEach {
            val visible = it.visible == true
            // Only ids in the map toggle a total field; other ids are handled by the when below or
            // ignored.
            tils[it.id]?.let { til ->
                CommonFunction.showOrGone(findViewById<TextInputLayout>(til), visible)
                if (visible) showTaxCard = true
            }
            when (it.id) {
                "different_document_currencies" -> diffCurrencyVisible = visible
                "attachments" -> CommonFunction.showOrGone(findViewById<CardView>(R.id.card_upload_file), visible)
            }
        }
        // The checkbox and its label need both the company's field setting and the value from
        // getDemandedValues.
        CommonFunction.showOrGone(findViewById<AppCompatCheckBox>(R.id.chk_different_doc_currency), diffCurrencyVisible && isDiffCurrencyAllowed)
        CommonFunction.showOrGone(findViewById<AppCompatTextView>(R.id.txt_is_diff_currency), diffCurrencyVisible && isDiffCurrencyAllowed)
        // The currency and rate fields always start hidden here; the checkbox listener shows them
        // when it is ticked.
        CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_currencies), false)
        CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_conversion_rate), false)
        CommonFunction.showOrGone(findViewById<CardView>(R.id.card_tax_details), showTaxCard)
        // Ends by bringing the product and attachment labels in line with the current lists.
        getNotifyCardView()
    }
}
