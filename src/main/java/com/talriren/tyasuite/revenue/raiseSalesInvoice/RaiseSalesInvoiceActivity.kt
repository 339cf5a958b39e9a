/*
 * Drives the raise-sales-invoice form. onCreate fires independent requests for field visibility,
 * invoice settings, a new invoice number and the customer, seller-location and currency lists, and
 * each response lands in a view or in the shared Session object. Pickers start with request codes
 * 1 to 6 and 10 to 14, plus the camera code, and onActivityResult turns each returned Serializable
 * into an id field, a text field and sometimes a Session entry. The product screens (codes 7 and
 * 8) work on Session.productsList, so their return refreshes the count and totals. Saving checks
 * the form in a fixed order, uploads the attachments one at a time in a recursive chain, then
 * calls startSaveFlow.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.CommonAttachmentRequest
import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.commonImage.ImagePickerActivity
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.constants.Constants
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.talriren.tyasuite.fragment.CustomBottomSheetDialogFragment
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity.ApprovalsDialog
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity.BuyerBillOrShipLocationDialog
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity.CurrenciesDialog
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity.CustomerOrBuyerDialog
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity.SellerBillOrShipLocationDialog
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.OptionsItem
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.approval.ApprovalsItem
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.approval.ReportingManagersbyamountItem
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.currencies.CurrenciesItem
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customerOrBuyer.CustomerOrBuyerResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.sellerBillOrShipLocation.Locations
import com.talriren.tyasuite.revenue.raiseSalesInvoice.session.Session
import com.talriren.tyasuite.revenue.raiseSalesInvoice.vm.RaiseSalesInvoiceVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.InputFilterCurrency
import com.talriren.tyasuite.utility.PermissionUtils
import com.talriren.tyasuite.utility.UiUtils
import java.io.Serializable
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_raise_sales_invoice.*
import org.json.JSONObject

/**
 * Raise a sales invoice: the company's field settings and invoice settings, a generated number,
 * the customer and its addresses, the seller's locations, dates, currency, the products
 * (AddProductActivity) and the totals they give, the approvers for that amount and attachments.
 * Session carries the choices to the product screens; the extension files build and send the save.
 */
class RaiseSalesInvoiceActivity : BaseActivity() {

    /**
     * Assigned only in initObject. Every request goes through it and returns a LiveData that may
     * be null, which is why each call is chained with ?.observe.
     */
    lateinit var viewModel: RaiseSalesInvoiceVm
    var _latitude = 0.0
    var _longitude = 0.0
    /**
     * An empty string means no customer is chosen. getAddProduct and getStartSave both stop while
     * it is empty, and setCustomer copies it into Session.customerID.
     */
    var _customerId = ""
    var _customerLocationId = ""
    /**
     * Ids of the buyer addresses picked with request codes 2 and 3. setCustomer clears both,
     * because they belong to the previous customer's address list.
     */
    var _customerBillLocation = ""
    var customerShipLocation = ""
    /**
     * Ids of the seller locations picked with request codes 4 and 5. Only the ship location is
     * copied into Session, as costCenterID and vendorLocationID.
     */
    var companyBillLocation = ""
    var companyShipLocation = ""
    /**
     * getStartSave requires this only while isDifferentCurrency is true.
     */
    var currenciesIdSelected = ""
    /**
     * Filled from the demanded-values response. The end date stays here in the server's format,
     * while Session gets the copy converted by convertDateFormatForUI.
     */
    var _lutNo = ""
    var _lutEndDate = ""
    /**
     * A string flag, "0" by default. getApprovalResponse sets it to "1" when the server returns no
     * approval groups, and back to "0" otherwise.
     */
    var _approvalStatus = "0"
    var isDifferentCurrency = false
    var isExcludeGST = false
    /**
     * Holds one employee id per approval group, in the same order as approvalGroups and the five
     * approval fields. An empty string marks a group with no approver yet, and that blocks the
     * save. initObject starts it as an empty list.
     */
    var approvalIdList: ArrayList<String>? = null
    /**
     * Null until a save starts. getStartSave gives it a fresh list, and getUploadAttachment
     * appends each successful upload response in attachment order.
     */
    var attachmentsResponse: ArrayList<CommonAttachmentResponse>? = null
    /**
     * Groups from the last successful approval response. Index i feeds approval field i and
     * request code 10 + i.
     */
    private var approvalGroups = ArrayList<ReportingManagersbyamountItem>()
    /**
     * Images picked so far, in pick order. Its size drives the attachment label and decides when
     * the upload chain ends.
     */
    private val attachmentList = ArrayList<CommonImageModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The calls below use viewModel, which only initObject assigns, so they rely on it having
        // run by this point. getSubscribeVM comes first so the progress observer is attached
        // before any request starts.
        setContentView(R.layout.activity_raise_sales_invoice)
        super.onCreate(savedInstanceState)
        getSubscribeVM()
        // These requests run together and may answer in any order. getFieldsVisibility and
        // getDemandedValues both set chk_different_doc_currency's visibility, so the outcome
        // depends on which arrives last.
        getFieldsVisibility()
        getDemandedValues()
        getInvoiceNumber()
        getCustomers()
        getSellerLocations()
        getCurrencies()
    }

    override fun initView() {
        txtHeading.text = getString(R.string.hd_raise_sales_invoice)
        txtCompanyName.text = localSharedStorage.companyTitle
        // The invoice date starts as today in CommonFunction's format, while the due date starts
        // empty.
        edt_invoice_date.setText(CommonFunction.getCurrentDate())
        // getAddProduct later parses this text with toFloatOrNull, and falls back to 0 when the
        // text can't be parsed.
        edt_conversion_rate.filters = arrayOf<InputFilter>(InputFilterCurrency(2))
    }

    override fun initObject() {
        // ViewModelProvider keeps returning the same instance across configuration changes for
        // this activity.
        viewModel = ViewModelProvider(this).get(RaiseSalesInvoiceVm::class.java)
        approvalIdList = ArrayList()
        // Session outlives the screen, so a new invoice starts from an empty one
        getEmptySession()
    }

    override fun initClicks() {
        initBackButtonPress(rpvBack)
    }

    override fun monitorClicks() {
        rpvSwitchCompany.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(this)
        }
        // Each picker opens only once its Session list has loaded. The last argument is the
        // request code that onActivityResult switches on. Bill and ship pickers share a list and a
        // dialog and differ only by code: 2/3 for the buyer, 4/5 for the seller.
        edt_select_cus_or_buyer.setOnClickListener { pick(it, Session.customerOrBuyerArrayList, CustomerOrBuyerDialog::class.java, 1) }
        // setCustomer empties this list on every customer change and refills it from that
        // customer's address request. Until the request returns, this picker only shows the
        // no-records toast.
        edt_buyer_bill_location.setOnClickListener { pick(it, Session.buyerBillOrShipLocationArrayList, BuyerBillOrShipLocationDialog::class.java, 2) }
        edt_buyer_ship_location.setOnClickListener { pick(it, Session.buyerBillOrShipLocationArrayList, BuyerBillOrShipLocationDialog::class.java, 3) }
        edt_seller_bill_location.setOnClickListener { pick(it, Session.sellerBillOrShipLocationList, SellerBillOrShipLocationDialog::class.java, 4) }
        edt_seller_ship_location.setOnClickListener { pick(it, Session.sellerBillOrShipLocationList, SellerBillOrShipLocationDialog::class.java, 5) }
        edt_currencies.setOnClickListener { pick(it, Session.currenciesArrayList, CurrenciesDialog::class.java, 6) }
        // Both date fields use the same picker, which opens on today's date whatever the field
        // already holds.
        edt_invoice_date.setOnClickListener { showDateDialog(edt_invoice_date) }
        edt_due_date.setOnClickListener { showDateDialog(edt_due_date) }
        // The choice is kept both locally and in Session, so the product screens see it too.
        chk_exclude_gst.setOnCheckedChangeListener { _, isChecked ->
            isExcludeGST = isChecked
            Session.isExcludeGST = isChecked
        }
        // Unchecking hides the currency and rate fields but keeps their values. getStartSave
        // checks them only while the box is checked.
        chk_different_doc_currency.setOnCheckedChangeListener { _, isChecked ->
            isDifferentCurrency = isChecked
            Session.isDifferentDocumentCurrency = if (isChecked) 1 else 0
            CommonFunction.showOrGone(til_currencies, isChecked)
            CommonFunction.showOrGone(til_conversion_rate, isChecked)
        }
        rpv_add_product.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            getAddProduct()
        }
        rpv_view_products.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            // Nothing happens when there are no products. Code 8 returns to onActivityResult,
            // which refreshes the count and totals whatever the result code.
            if (Session.productsList.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putString(ConstantIntent.flowChangeBundle, Constants.ScreenFlow.NORMAL.name)
                val intent = Intent(mContext, ProductsListActivity::class.java)
                intent.putExtra(ConstantIntent.viewMoreProductsIntent, bundle)
                startActivityForResult(intent, 8)
            }
        }
        // Field i opens the approver list of group i with request code 10 + i. getApprovalResponse
        // shows only the fields whose index is below approvalGroups.size.
        getApprovalFields().forEachIndexed { index, edt ->
            edt.setOnClickListener { getPickApprover(index) }
        }
        rpv_add_attachment.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            getAttachmentOptions()
        }
        rpv_save.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            getStartSave()
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The product screens report their changes through Session, whatever their result
        if (requestCode == 7 || requestCode == 8) {
            getProductsChanged()
        }
        // Everything below needs a picked value, so a cancelled picker or a null intent changes
        // nothing here.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // Each branch reads its Serializable from a bundle stored under the intent key, and
            // casts it to the type the matching dialog returns.
            1 -> setCustomer(result(data, ConstantIntent.customerOrBuyerIntent, ConstantIntent.customerOrBuyerBundle) as CustomerOrBuyerResponse)
            2, 3 -> {
                val address = result(data, ConstantIntent.buyerBillOrShipLocationIntent, ConstantIntent.buyerBillOrShipLocationBundle) as BuyerBillOrShipLocationResponse
                // Empty parts are dropped before joining. For example, code "L1" with no city and
                // state "KA" shows as "L1, KA".
                val text = listOf(address.locationCode, address.cityName, address.stateName).filterNot { it.isNullOrEmpty() }.joinToString(", ")
                if (requestCode == 2) {
                    _customerBillLocation = address.id ?: ""
                    edt_buyer_bill_location.setText(text)
                } else {
                    customerShipLocation = address.id ?: ""
                    edt_buyer_ship_location.setText(text)
                }
            }
            4, 5 -> {
                val location = result(data, ConstantIntent.sellerBillOrShipLocationIntent, ConstantIntent.sellerBillOrShipLocationBundle) as Locations
                // The 9-digit code is appended in brackets only when it is present. A nickname
                // "Main" with code "123456789" shows "Main (123456789)", and without a code just
                // "Main".
                val text = (location.locationNickName ?: "") + if (location.locationCode9Digit.isNullOrEmpty()) "" else " (${location.locationCode9Digit})"
                if (requestCode == 4) {
                    companyBillLocation = location.id ?: ""
                    edt_seller_bill_location.setText(text)
                } else {
                    // Products, prices and approvers are those of the location the goods leave from
                    companyShipLocation = location.id ?: ""
                    Session.costCenterID = companyShipLocation
                    Session.vendorLocationID = companyShipLocation
                    // The ship location's GST number and UGST flag are also kept in Session, next
                    // to the ids above.
                    Session.sellerShipGST = location.gstNo ?: ""
                    Session.isUgstApplicatble = location.isUgstApplicable ?: ""
                    edt_seller_ship_location.setText(text)
                }
            }
            6 -> {
                val currency = result(data, ConstantIntent.currenciesIntent, ConstantIntent.currenciesBundle) as CurrenciesItem
                // Only the code is shown on screen; the id is what getStartSave checks.
                currenciesIdSelected = currency.id ?: ""
                edt_currencies.setText(currency.code ?: "")
            }
            in 10..14 -> {
                val approver = result(data, ConstantIntent.approvalsItemListIntent, ConstantIntent.approvalsItemListBundle) as ApprovalsItem
                approvalIdList!![requestCode - 10] = approver.employeeId ?: ""
                // The text is first name, last name and, when present, the employee code in
                // brackets, e.g. "First Last (E12)".
                getApprovalFields()[requestCode - 10].setText(
                    "${approver.firstName ?: ""} ${approver.lastName ?: ""}" + if (approver.employeeCode.isNullOrEmpty()) "" else " (${approver.employeeCode})"
                )
            }
            RequestCodeConstants.CAMERA_PIC_REQUEST -> {
                // The picked image arrives as a Serializable extra, and a missing one is ignored.
                // Otherwise the label shows the running count, so a third image gives "(3)" after
                // the label.
                val image = data.getSerializableExtra("KEY_COMMON_IMAGE_DETAILS") as CommonImageModel? ?: return
                attachmentList.add(image)
                txt_attachments.text = getString(R.string.lbl_upload_attachment) + " (${attachmentList.size})"
            }
        }
    }

    /**
     * Shared unwrapping for the picker dialogs: a Bundle under intentKey holds the Serializable
     * under bundleKey. The result is null if either one is missing.
     */
    private fun result(data: Intent, intentKey: String, bundleKey: String): Serializable? =
        data.getBundleExtra(intentKey)?.getSerializable(bundleKey)

    private fun getSubscribeVM() {
        // Mirrors the view model's progressBar LiveData onto the shared progress overlay.
        // getUploadAttachment and saveInvoiceLet also set this value directly around their own
        // requests.
        viewModel.progressBar.observe(this) {
            if (it) {
                startProgress(cdProgressBar, rlProgressBar)
            } else {
                stopProgress(cdProgressBar, rlProgressBar)
            }
        }
    }

    private fun getCommonRequest(): JSONObject {
        // Base body for every request: company, user, vendor flag and device info. A new object is
        // built on each call, so a caller can add keys such as customer_id without touching other
        // requests.
        val jsonObject = JSONObject()
        jsonObject.put("company_id", localSharedStorage.companyId)
        jsonObject.put("user_id", localSharedStorage.userId)
        jsonObject.put("is_vendor", localSharedStorage.isVendor)
        jsonObject.put("device_info", getDeviceInfoJSON)
        return jsonObject
    }

    /** Shows or hides the fields the company sets; the product screen reads its own from Session. */
    private fun getFieldsVisibility() {
        viewModel.hitFieldsVisibility(getCommonRequest(), getAPIHeader())?.observe(this) { response ->
            val options = response?.options?.filterNotNull() ?: return@observe
            // All options go to Session, including ids not matched below, which this screen
            // ignores.
            Session.productFieldsVisibilityList = ArrayList(options)
            val taxFields = mapOf(
                "total_amount" to til_total_amount, "total_sgst" to til_total_sgst, "total_cgst" to til_total_cgst,
                "total_igst" to til_total_igst, "total_ugst" to til_total_ugst, "total_cess" to til_total_cess,
                "total_other_tax" to til_total_other_tax, "total_gst" to til_total_gst,
                "grand_total" to til_total_grand_total, "total_payable" to til_total_payable
            )
            val otherFields = mapOf<String, View>("is_different_document_currency" to chk_different_doc_currency, "upload_files" to card_upload_file)
            // taxFields is checked first, then otherFields. A visible value that is not exactly
            // true hides the view.
            options.forEach { option: OptionsItem ->
                (taxFields[option.id] ?: otherFields[option.id])?.let { CommonFunction.showOrGone(it, option.visible == true) }
            }
            // The tax card stays visible if at least one tax option is visible. With only
            // grand_total visible the card shows, and with none it hides. Tax fields the response
            // leaves out keep their layout default.
            CommonFunction.showOrGone(card_tax_details, options.any { it.visible == true && taxFields.containsKey(it.id) })
        }
    }

    /** The company's invoice settings: its LUT, where prices and products come from, other currencies. */
    private fun getDemandedValues() {
        // A null response still runs this block. It clears the LUT and the two location settings
        // to empty strings and hides the currency checkbox.
        viewModel.hitDemandedValuesOnlyAPI(getCommonRequest(), getAPIHeader())?.observe(this) {
            _lutNo = it?.lutNo ?: ""
            _lutEndDate = it?.lutEndDate ?: ""
            Session.lutNo = _lutNo
            Session.lutEndDate = CommonFunction.convertDateFormatForUI(_lutEndDate)
            Session.salesInvoicePriceLocation = it?.salesOrderPriceLocation ?: ""
            Session.salesInvoiceProductLocation = it?.salesOrderProductLocation ?: ""
            // Only the exact string "1" leaves the checkbox alone. This line can hide it but never
            // shows it; showing is left to getFieldsVisibility.
            if (it?.isDifferentDocumentCurrencySalesInvoiceVisible != "1") {
                CommonFunction.showOrGone(chk_different_doc_currency, false)
            }
        }
    }

    private fun getInvoiceNumber() {
        // Runs at start and again from getSetEveryFieldEmpty after each save. A null response
        // empties the field, and getStartSave then rejects it.
        viewModel.hitSalesInvoiceNoAPI(getCommonRequest(), getAPIHeader())?.observe(this) {
            edt_invoice_number.setText(it ?: "")
        }
    }

    private fun getCustomers() {
        viewModel.hitCustomerOrBuyerAPI(getCommonRequest(), getAPIHeader())?.observe(this) {
            Session.customerOrBuyerArrayList = it ?: ArrayList()
        }
    }

    private fun getSellerLocations() {
        viewModel.hitSellerBillOrShipLocationAPI(getCommonRequest(), getAPIHeader())?.observe(this) {
            Session.sellerBillOrShipLocationList = it ?: ArrayList()
        }
    }

    private fun getCurrencies() {
        viewModel.hitCurrenciesAPI(getCommonRequest(), getAPIHeader())?.observe(this) {
            // The list is copied into a new ArrayList. A null response stores an empty list, so
            // the currency picker shows its no-records toast.
            Session.currenciesArrayList = ArrayList(it ?: listOf())
        }
    }

    /** A new customer: its addresses and its type (which decides the taxes of export invoices). */
    private fun setCustomer(customer: CustomerOrBuyerResponse) {
        // Shows the first name, plus the customer code in brackets when present.
        edt_select_cus_or_buyer.setText((customer.firstName ?: "") + if (customer.customerCode.isNullOrEmpty()) "" else " (${customer.customerCode})")
        _customerId = customer.customerId ?: ""
        _customerLocationId = customer.locationId ?: ""
        Session.customerID = _customerId
        Session.customerLocationID = _customerLocationId
        Session.vendorGST = customer.gstInNumber ?: ""
        // The addresses belong to the previous customer, so the ids, the texts and the Session
        // list are cleared before the new list is requested.
        _customerBillLocation = ""
        customerShipLocation = ""
        edt_buyer_bill_location.setText("")
        edt_buyer_ship_location.setText("")
        Session.buyerBillOrShipLocationArrayList = ArrayList()
        val request = getCommonRequest()
        // Only this request carries customer_id, so the server returns just this customer's
        // addresses.
        request.put("customer_id", _customerId)
        viewModel.hitBuyerBillOrShipLocationAPI(request, getAPIHeader())?.observe(this) {
            Session.buyerBillOrShipLocationArrayList = it ?: ArrayList()
        }
        // The type comes from a separate full customer list, matched on customer id. No match or a
        // null response leaves it empty. Every customer change adds new observers for both
        // requests.
        viewModel.hitCustomerAPI(getCommonRequest(), getAPIHeader())?.observe(this) { customers ->
            Session.customerType = customers?.firstOrNull { it.customerId == _customerId }?.customerType ?: ""
        }
    }

    /**
     * The list itself is not passed on; only whether it is empty decides if the dialog starts with
     * the given request code.
     */
    private fun pick(view: View, list: List<*>, dialog: Class<*>, requestCode: Int) {
        CommonFunction.preventDoubleClick(view)
        if (list.isEmpty()) {
            UiUtils.showInfoToast(mContext, getString(R.string.lbl_no_records_found))
            return
        }
        startActivityForResult(Intent(mContext, dialog), requestCode)
    }

    private fun showDateDialog(editText: AppCompatEditText) {
        val calendar = Calendar.getInstance()
        DatePickerDialog(
            mContext,
            { _, year, month, dayOfMonth -> editText.setText(CommonFunction.getFormatedDate(dayOfMonth, month, year)) },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /** Products are priced for the customer and the location the goods leave from, so both come first. */
    private fun getAddProduct() {
        if (_customerId.isEmpty() || companyShipLocation.isEmpty()) {
            UiUtils.showInfoToast(mContext, getString(R.string.info_select_customer_and_seller_location))
            return
        }
        // The invoice date and conversion rate are copied into Session just before the product
        // screen opens, so later edits reach it only on the next open. A rate of "82.5" becomes
        // 82.5f, while empty or unparseable text becomes 0f.
        Session.invoiceDate = CommonFunction.getTextFromEditText(edt_invoice_date)
        Session.conversionRate = CommonFunction.getTextFromEditText(edt_conversion_rate).toFloatOrNull() ?: 0f
        val intent = Intent(mContext, AddProductActivity::class.java)
        intent.putExtra(ConstantIntent.flowChangeBundle, Constants.ScreenFlow.NORMAL.name)
        // Code 7 brings control back to onActivityResult, which refreshes the product count and
        // totals.
        startActivityForResult(intent, 7)
    }

    private fun getProductsChanged() {
        // An empty list shows the no-product text. Otherwise the label carries the count, so three
        // products give "(3)". The totals are then recomputed by collectTotalTaxDetails through
        // Coroutine.iOWorker.
        txt_view_products.text = if (Session.productsList.isEmpty()) getString(R.string.txt_no_product_found)
        else getString(R.string.txt_view_products) + " (${Session.productsList.size})"
        Coroutine.iOWorker { collectTotalTaxDetails() }
    }

    /**
     * The order here is the approver index: position i pairs with til_approval_(i+1),
     * approvalGroups[i], slot i of approvalIdList and request code 10 + i.
     */
    private fun getApprovalFields() = listOf(edt_approval_1, edt_approval_2, edt_approval_3, edt_approval_4, edt_approval_5)

    /** The approvers for the invoice's amount: one field for each group the server gives. */
    fun getApprovalResponse() {
        val request = getCommonRequest()
        request.put("employee_id", localSharedStorage.userId)
        // The amount is the grand total's current text, and the cost center is the seller ship
        // location. The groups returned therefore depend on both at the moment of the call.
        request.put("amount", CommonFunction.getTextFromEditText(edt_total_grand_total))
        request.put("cost_center_id", companyShipLocation)
        request.put("index", "0")
        viewModel.hitApprovalAPI(request, getAPIHeader())?.observe(this) { response ->
            if (response == null) return@observe
            // A failed status shows the server's message and keeps the previous groups, picks and
            // visible fields.
            if (!response.isStatus) {
                UiUtils.showInfoToast(mContext, response.message ?: "")
                return@observe
            }
            approvalGroups = response.reportingManagersbyamount ?: ArrayList()
            // There is one empty slot per group, so every shown field must be filled before
            // getStartSave allows the save. For example, two groups give ["", ""] and show fields
            // 1 and 2.
            approvalIdList = ArrayList(approvalGroups.map { "" })
            listOf(til_approval_1, til_approval_2, til_approval_3, til_approval_4, til_approval_5).forEachIndexed { index, til ->
                CommonFunction.showOrGone(til, index < approvalGroups.size)
            }
            // All five fields are cleared, because earlier picks belonged to the previous groups.
            getApprovalFields().forEach { it.setText("") }
            // An invoice nobody has to approve is approved as it is raised
            _approvalStatus = if (approvalGroups.isEmpty()) "1" else "0"
        }
    }

    private fun getPickApprover(index: Int) {
        val bundle = Bundle()
        // The group's approvers travel in the bundle, or an empty list when they are null. The
        // request code carries the index back to onActivityResult.
        bundle.putSerializable(ConstantIntent.approvalsItemListBundle, approvalGroups[index].approvals ?: ArrayList<ApprovalsItem>())
        val intent = Intent(mContext, ApprovalsDialog::class.java)
        intent.putExtra(ConstantIntent.approvalsItemListIntent, bundle)
        startActivityForResult(intent, 10 + index)
    }

    /** Gallery (1) or camera (2, once its permission is granted) through the image picker. */
    private fun getAttachmentOptions() {
        val bottomSheet = CustomBottomSheetDialogFragment(true, true, false)
        bottomSheet.setListener(object : CustomBottomSheetDialogFragment.ClickListener {
            override fun getAction(action_type: Int) {
                // Gallery (1) skips the permission check. Any other action opens the picker only
                // if checkAndRequestPermission returns true; otherwise nothing starts from this
                // tap.
                if (action_type == 1 || PermissionUtils.checkAndRequestPermission(mContext, activity, arrayOf(Manifest.permission.CAMERA))) {
                    val intent = Intent(mContext, ImagePickerActivity::class.java)
                    // The picker option is 1 for gallery and 0 for every other action.
                    intent.putExtra("image_picker_option", if (action_type == 1) 1 else 0)
                    startActivityForResult(intent, RequestCodeConstants.CAMERA_PIC_REQUEST)
                }
            }
        })
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    private fun getStartSave() {
        // The checks run in this order, and only the first failing one is reported. With neither a
        // customer nor products, only the empty-customer message appears.
        val message = when {
            _customerId.isEmpty() -> R.string.info_empty_customer
            CommonFunction.getTextFromEditText(edt_invoice_number).isEmpty() -> R.string.info_empty_invoice_number
            CommonFunction.getTextFromEditText(edt_invoice_date).isEmpty() -> R.string.info_empty_invoice_date
            _customerBillLocation.isEmpty() || customerShipLocation.isEmpty() -> R.string.info_empty_buyer_location
            companyBillLocation.isEmpty() || companyShipLocation.isEmpty() -> R.string.info_empty_seller_location
            isDifferentCurrency && (currenciesIdSelected.isEmpty() || CommonFunction.getTextFromEditText(edt_conversion_rate).isEmpty()) -> R.string.info_empty_currency
            Session.productsList.isEmpty() -> R.string.info_empty_product_list
            // Any approval slot still empty blocks the save. If no groups were ever fetched, the
            // list is empty and this check passes.
            approvalIdList!!.any { it.isEmpty() } -> R.string.info_fill_approvals
            else -> null
        }
        if (message != null) {
            UiUtils.showInfoToast(mContext, getString(message))
            return
        }
        // Each attempt starts with a fresh response list and restarts the chain at the first
        // attachment, so a retry after a failed upload sends every image again.
        attachmentsResponse = ArrayList()
        getUploadAttachment(0)
    }

    /** Uploads the attachments one after another, then saves the invoice with their urls. */
    private fun getUploadAttachment(index: Int) {
        // The recursion ends when index reaches the list size, and with no attachments the save
        // starts at once. With two images the chain uploads 0, then 1, and at index 2 it saves.
        if (index == attachmentList.size) {
            startSaveFlow()
            return
        }
        val image = attachmentList[index]
        val request = CommonAttachmentRequest(localSharedStorage, image)
        val jsonObject = CommonFunction.getJSONObjectForRequest(request)
        jsonObject?.put("device_info", getDeviceInfoJSON)
        // The overlay is switched on for each upload and off when its response arrives.
        viewModel.progressBar.value = true
        // The image name goes with the request, and a null name becomes an empty string.
        viewModel.hitUpdateAttachmentsAPI(image.name ?: "", jsonObject, getAPIHeader())?.observe(this) {
            viewModel.progressBar.value = false
            // On failure the chain stops with an error toast and startSaveFlow is not reached. The
            // responses gathered so far stay in attachmentsResponse until the next save resets it.
            if (it.isStatus) {
                attachmentsResponse!!.add(it)
                getUploadAttachment(index + 1)
            } else {
                UiUtils.showErrorToast(mContext, it.message ?: "")
            }
        }
    }

    fun saveInvoiceLet(jsonObject: JSONObject) {
        // Adds device info to the given body and switches the overlay on before handing the body
        // to observeSaveInvoice.
        jsonObject.put("device_info", getDeviceInfoJSON)
        viewModel.progressBar.value = true
        observeSaveInvoice(jsonObject)
    }

    /** After a save: an empty form for the next invoice, with a new number. */
    fun getSetEveryFieldEmpty() {
        // Only local ids and views are reset here. Session, the invoice date and the currency
        // fields are left to getEmptySession and getEmptyAllCurrency.
        _customerId = ""
        _customerLocationId = ""
        _customerBillLocation = ""
        customerShipLocation = ""
        companyBillLocation = ""
        companyShipLocation = ""
        CommonFunction.setAllViewToEmpty(
            arrayListOf(
                edt_select_cus_or_buyer, edt_due_date, edt_buyer_bill_location, edt_buyer_ship_location,
                edt_seller_bill_location, edt_seller_ship_location, edt_total_amount, edt_total_sgst, edt_total_cgst,
                edt_total_igst, edt_total_ugst, edt_total_cess, edt_total_other_tax, edt_total_gst,
                edt_total_grand_total, edt_total_payable
            )
        )
        // Unchecking fires the checkbox listener only if the box was checked, and that also clears
        // Session.isExcludeGST.
        chk_exclude_gst.isChecked = false
        // Groups and slots are emptied and all five fields hidden, so the next invoice has to
        // fetch its approvers again.
        approvalGroups = ArrayList()
        approvalIdList = ArrayList()
        listOf(til_approval_1, til_approval_2, til_approval_3, til_approval_4, til_approval_5).forEach {
            CommonFunction.showOrGone(it, false)
        }
        attachmentList.clear()
        // Back to null, its state before any save starts.
        attachmentsResponse = null
        txt_attachments.text = getString(R.string.lbl_upload_attachment)
        txt_view_products.text = getString(R.string.txt_no_product_found)
        // A new number is requested for the next invoice.
        getInvoiceNumber()
    }

    fun getEmptyAllCurrency() {
        // If the box was checked, unchecking runs its listener. That hides the currency and rate
        // fields and sets Session.isDifferentDocumentCurrency to 0.
        chk_different_doc_currency.isChecked = false
        currenciesIdSelected = ""
        edt_currencies.setText("")
        edt_conversion_rate.setText("")
    }

    /** Clears this invoice's choices from Session; the company's lists and settings stay. */
    fun getEmptySession() {
        Session.customerType = ""
        Session.customerID = ""
        Session.customerLocationID = ""
        Session.vendorGST = ""
        Session.vendorLocationID = ""
        Session.costCenterID = ""
        Session.sellerShipGST = ""
        Session.isUgstApplicatble = ""
        Session.isExcludeGST = false
        Session.isDifferentDocumentCurrency = 0
        Session.conversionRate = 0f
        Session.index = null
        // The lists tied to the current customer or invoice are replaced with new empty ones,
        // while the customer, seller-location and currency lists stay loaded.
        Session.buyerBillOrShipLocationArrayList = ArrayList()
        Session.productsList = ArrayList()
    }
}
