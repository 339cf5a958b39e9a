/*
 * Shows one sales order to an approver and sends their approve or reject decision. Loading runs in
 * a fixed chain: getInitIntent reads the order id, getGetFieldVisibility fetches the company's
 * field settings, and only after that answers does getGetSalesInvoice fetch the order and hand it
 * to InspectOrderVm. The view model's LiveData, observed in getSubscribeVM, then fill the screen.
 * setValuesToView writes the details, and setVisibility applies the field settings and ends the
 * progress bar started in getInitIntent. Products and attachments reach the list, product and
 * image screens through Session.productsList and the static
 * InspectImagesListActivity.attachmentList, not through intent extras. The approve and reject
 * buttons open dialogs whose remarks come back in onActivityResult and are posted by
 * getUpdateApprovalStatus.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.google.android.material.textfield.TextInputLayout
import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.InspectImagesListActivity
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.constants.ConstantRQ
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.updateSalesOrderApprovalStatus.UpdateSalesOrderApprovalStatus
import com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.ad.ProductListSnippetAd
import com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.session.Session
import com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.vm.InspectOrderVm
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.AddProductsModel
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.OptionsItem
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.Response
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.inspectOrder.InspectOrderResponse
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.InputFilterCurrency
import com.talriren.tyasuite.utility.UiUtils
import com.talriren.tyasuite.utility.toEditable
import org.json.JSONObject

class InspectSalesOrderActivity : BaseActivity() {

    /**
     * Assigned only in initObject; every observer and request goes through it, so nothing may
     * touch it before initObject has run.
     */
    private lateinit var salesOrderVm: InspectOrderVm
    /**
     * Created in getInitRecyclerView; while it is still null, the product observer's safe call
     * skips the adapter update.
     */
    private var productListSnippetAd : ProductListSnippetAd? = null

    /**
     * The order id from the launching bundle, sent as sales_order_id both when loading the order
     * and when posting the decision; if it is empty, the screen finishes without loading.
     */
    private var salesInvoiceId = ""
    /**
     * Passed through unchanged as is_this_invoice_no when loading the order; it must also be
     * non-empty, or the screen finishes.
     */
    private var isThisInvoiceNo = ""
    /**
     * The company's full field-settings list; it stays null if that request returns no options,
     * and setVisibility then changes no field.
     */
    private var fieldsVisibilityList : ArrayList<OptionsItem>? = null
    private var isDiffDocCurrencyVisibility = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate so that views exist for any lookups made while
        // it runs. The three calls after it read salesOrderVm, which only initObject assigns, so
        // they rely on super.onCreate having run it. The adapter and observers are set up before
        // getInitIntent starts the first request.
        setContentView(R.layout.activity_approve_sales_order)
        super.onCreate(savedInstanceState)
        getInitRecyclerView()
        getSubscribeVM()
        getInitIntent()
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text = getString(R.string.hd_sales_order_details)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = localSharedStorage?.companyTitle
        CommonFunction.showOrInvisible(findViewById(R.id.rpvSwitchCompany),true)
        // The header's edit button belongs to the raiser's screen; here the order is approved or
        // rejected from the buttons below the details.
        CommonFunction.showOrInvisible(findViewById(R.id.rpvAdditional),false)

        initBackButtonPress(findViewById(R.id.rpvBack))
    }

    override fun initObject() {
        salesOrderVm = ViewModelProvider(this).get(InspectOrderVm::class.java)
        // Both lists are static and outlive this screen; clearing them keeps a previously viewed
        // order's products and attachments from showing or being counted here.
        Session.productsList.clear()
        InspectImagesListActivity.attachmentList.clear()
    }

    override fun initClicks() {
        findViewById<AppCompatEditText>(R.id.edt_conversion_rate).filters = arrayOf(InputFilterCurrency(2))
    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(mContext,it)

            switchCompany(this)
        }

        // Approving asks for optional remarks, rejecting for a reason; each dialog answers in
        // onActivityResult.
        findViewById<RippleView>(R.id.rpvApprove).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(mContext,it)
            startActivityForResult(Intent(this@InspectSalesOrderActivity, ApproveDialogActivity::class.java), 1)
        }

        findViewById<RippleView>(R.id.rpvReject).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(mContext,it)
            startActivityForResult(Intent(this@InspectSalesOrderActivity, RejectDialogActivity::class.java), 2)
        }

        findViewById<AppCompatTextView>(R.id.view_more).setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(mContext,it)
            // Tapping does nothing until the product observer has filled Session.productsList; the
            // list screen gets no extras, so it has to work from that shared list.
            if (Session.productsList.isNotEmpty()) {
                val intentProduct = Intent(this@InspectSalesOrderActivity,InspectProductsListActivity::class.java)
                startActivityForResult(intentProduct, ConstantRQ.viewMoreProductCode)
            }
        }

        findViewById<RippleView>(R.id.rpv_view_uploaded_files).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(mContext,it)
            // The same rule applies to attachments: the image screen gets no extras and works from
            // the static attachmentList, so an empty list makes the tap do nothing.
            if (InspectImagesListActivity.attachmentList.isNotEmpty()){
                val viewImage  = Intent(this@InspectSalesOrderActivity,
                        InspectImagesListActivity::class.java)
                startActivity(viewImage)
            }
        }
    }

    /**
     * Request 1 is the approve dialog and 2 the reject dialog; both send their remarks in a bundle.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled dialog, or one that returns no data, sends nothing; the order stays
        // undecided and both buttons can be used again.
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK && data != null) {
            // A missing bundle or key gives empty remarks, and those are still sent with the
            // decision.
            val remarks = data.getBundleExtra(ConstantIntent.salesOrderApprovalRemarksBundle)
                ?.getString(ConstantIntent.salesOrderApprovalRemarksIntent) ?: ""
            getUpdateApprovalStatus(if (requestCode == 1) "1" else "2", remarks)
        }
    }

    /**
     * Sends this employee's decision ("1" approved, "2" rejected); on success the screen closes.
     */
    private fun getUpdateApprovalStatus(approvalStatus: String, remarks: String) {
        val requestJson = JSONObject()
        requestJson.put("sales_order_id", salesInvoiceId)
        requestJson.put("approval_status", approvalStatus)
        requestJson.put("approval_remarks", remarks)
        // companyId must be present and numeric: the !! throws when it is null, and toInt throws
        // NumberFormatException for non-numeric text, before any request is made.
        requestJson.put("company_id", localSharedStorage?.companyId?.toInt()!!)
        requestJson.put("user_id", localSharedStorage?.userId)
        requestJson.put("is_vendor", localSharedStorage?.isVendor)
        requestJson.put("device_info", getGetDeviceInfoJSON())
        // Turned on here and turned off in the observer, whatever the outcome.
        salesOrderVm.progressBar.value = true
        salesOrderVm.hitUpdateApprovalStatusAPI(requestJson, apiHeader)?.observe(this, Observer<UpdateSalesOrderApprovalStatus> {
            salesOrderVm.progressBar.value = false
            // A null status counts as a failure; the screen then stays open so the approver can
            // try again.
            if (it.status == true) {
                UiUtils.showSuccessToast(this, it.message ?: "")
                // Returns RESULT_OK to whichever screen started this one for a result.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                UiUtils.showErrorToast(this, it.message ?: "")
            }
        })
    }

    private fun getSubscribeVM() {

        salesOrderVm.progressBar.observe(this, androidx.lifecycle.Observer {
            if (it) {
                startProgress(findViewById(R.id.cdProgressBar), findViewById(R.id.rlProgressBar))
            } else {
                stopProgress(findViewById(R.id.cdProgressBar), findViewById(R.id.rlProgressBar))
            }
        })

        // Swaps the whole details layout for the empty layout; getGetSalesInvoice sets this to
        // true when the order comes back null.
        salesOrderVm.showEmptyView.observe(this, androidx.lifecycle.Observer {
            if (it) {
                CommonFunction.showOrGone(findViewById<ConstraintLayout>(R.id.cl_parent), false)
                CommonFunction.showOrGone(findViewById<LinearLayout>(R.id.llEmpty), true)
            } else {
                CommonFunction.showOrGone(findViewById<ConstraintLayout>(R.id.cl_parent), true)
                CommonFunction.showOrGone(findViewById<LinearLayout>(R.id.llEmpty), false)
            }
        })

        // Mirrors the order's different-currency flag: the checkbox follows it, and the currency
        // and rate fields appear only while it is true.
        salesOrderVm.isDiffDocCurrencyVisibility.observe(this, androidx.lifecycle.Observer {
            if (it) {
                findViewById<AppCompatCheckBox>(R.id.chk_different_doc_currency).isChecked = true
                CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_currencies), true)
                CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_conversion_rate), true)
            } else {
                findViewById<AppCompatCheckBox>(R.id.chk_different_doc_currency).isChecked = false
                CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_currencies), false)
                CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_conversion_rate), false)
            }
            isDiffDocCurrencyVisibility = it
        })

        // Replaces the shared static list instead of copying into it, so the image screen sees
        // exactly this order's attachments; the label is then refreshed with the new count.
        salesOrderVm.attachmentsList.observe(this, androidx.lifecycle.Observer{
            InspectImagesListActivity.attachmentList = it
            getNotifyCardView()
        })

        salesOrderVm.productList.observe(this, androidx.lifecycle.Observer{
            // An empty list changes nothing here, so the recycler and the view-more link keep the
            // visibility the layout gives them.
            if (it.isNotEmpty()){
                CommonFunction.showOrGone(findViewById<View>(R.id.view_recyclerview), true)
                CommonFunction.showOrGone(findViewById<RecyclerView>(R.id.rv_product_details), true)

                // View more appears only when there are more than three products: 4 shows the
                // link, 3 hides it.
                if (it.size > 3) {
                    CommonFunction.showOrGone(findViewById<AppCompatTextView>(R.id.view_more), true)
                } else {
                    CommonFunction.showOrGone(findViewById<AppCompatTextView>(R.id.view_more), false)
                }
                // The list is reassigned before the title is refreshed because getNotifyCardView
                // reads it. The adapter is handed the new list because it was built with the list
                // object that existed at construction.
                Session.productsList = it
                getNotifyCardView()
                productListSnippetAd?.notifyDataChanged(Session.productsList)
            }
        })

        // This is the only route to setValuesToView, and so to setVisibility and the end of the
        // loading progress.
        salesOrderVm.invoiceDetails.observe(this, androidx.lifecycle.Observer{
            setValuesToView(it)
        })

        // Approval rows 1 to 5 each appear only when the view model posts text for that level;
        // nothing here hides a row again.
        salesOrderVm.inspectApproval1.observe(this, androidx.lifecycle.Observer{
            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_approval_1), true)
            CommonFunction.showOrGone(findViewById<AppCompatImageView>(R.id.img_approval_1), true)
            findViewById<AppCompatEditText>(R.id.edt_approval_1).setText(it)
        })

        salesOrderVm.inspectApproval2.observe(this, androidx.lifecycle.Observer{
            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_approval_2), true)
            CommonFunction.showOrGone(findViewById<AppCompatImageView>(R.id.img_approval_2), true)
            findViewById<AppCompatEditText>(R.id.edt_approval_2).setText(it)
        })

        salesOrderVm.inspectApproval3.observe(this, androidx.lifecycle.Observer{
            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_approval_3), true)
            CommonFunction.showOrGone(findViewById<AppCompatImageView>(R.id.img_approval_3), true)
            findViewById<AppCompatEditText>(R.id.edt_approval_3).setText(it)
        })

        salesOrderVm.inspectApproval4.observe(this, androidx.lifecycle.Observer{
            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_approval_4), true)
            CommonFunction.showOrGone(findViewById<AppCompatImageView>(R.id.img_approval_4), true)
            findViewById<AppCompatEditText>(R.id.edt_approval_4).setText(it)
        })

        salesOrderVm.inspectApproval5.observe(this, androidx.lifecycle.Observer{
            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_approval_5), true)
            CommonFunction.showOrGone(findViewById<AppCompatImageView>(R.id.img_approval_5), true)
            findViewById<AppCompatEditText>(R.id.edt_approval_5).setText(it)
        })
    }

    private fun getInitIntent() {
        // Without the bundle nothing loads and the screen stays open; with it, both values must be
        // non-empty.
        intent.getBundleExtra(ConstantIntent.inspectSalesOrderIntent)?.let {
            salesInvoiceId = it.getString(ConstantIntent.salesInvoiceIdBundle) ?: ""
            isThisInvoiceNo = it.getString(ConstantIntent.isThisInvoiceNoBundle) ?: ""
            if (salesInvoiceId.isEmpty() || isThisInvoiceNo.isEmpty()) {
                UiUtils.showErrorToast(this, "Cannot access this item")
                finish()
            } else {
                // Progress starts before the two chained requests and is turned off only by
                // setVisibility or by the null path in getGetSalesInvoice.
                salesOrderVm.progressBar.value = true
                getGetFieldVisibility()
            }
        }
    }

    private fun getInitRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_product_details).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rv_product_details).setHasFixedSize(true)
        // The adapter starts with the current Session.productsList, and the product observer gives
        // it the loaded list later. A tap opens one product, passed as a Serializable inside a
        // bundle.
        productListSnippetAd = ProductListSnippetAd(this,Session.productsList,object : ProductListSnippetAd.ClickedProduct {
            override fun clickListener(model: AddProductsModel) {
                val intent = Intent(mContext, InspectProductActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable(ConstantIntent.productDetailsBundle, model)
                intent.putExtra(ConstantIntent.productDetailsIntent, bundle)
                startActivity(intent)
            }
        })
        findViewById<RecyclerView>(R.id.rv_product_details).adapter = productListSnippetAd
    }

    private fun setValuesToView(inspectOrderResponse : InspectOrderResponse) {
        // Shows the name and code as "Store A (C01)"; a null or empty code leaves just "Store A",
        // and a null name with code C01 gives " (C01)".
        findViewById<AppCompatEditText>(R.id.edt_select_cus_or_buyer).setText(StringBuilder().append(inspectOrderResponse.customerFirstName ?: "").append(if (inspectOrderResponse.customerCode.isNullOrEmpty()) "" else " (" + inspectOrderResponse.customerCode + ")").toString())
        // The raised date and the invoice date below are both filled from invoiceDate.
        findViewById<AppCompatEditText>(R.id.edt_raised_date).setText(CommonFunction.convertDateFormatForUI(inspectOrderResponse.invoiceDate ?: ""))
        findViewById<AppCompatEditText>(R.id.edt_due_date).setText(CommonFunction.convertDateFormatForUI(inspectOrderResponse.salesOrderDueDate ?: ""))
        findViewById<AppCompatEditText>(R.id.edt_invoice_date).setText(CommonFunction.convertDateFormatForUI(inspectOrderResponse.invoiceDate ?: ""))
        findViewById<AppCompatEditText>(R.id.edt_buyer_ship_location).setText(inspectOrderResponse.customerShipLocationName ?: "")
        findViewById<AppCompatEditText>(R.id.edt_buyer_bill_location).setText(inspectOrderResponse.customerBillLocationName ?: "")
        findViewById<AppCompatEditText>(R.id.edt_seller_ship_location).setText(inspectOrderResponse.companyShipLocationName ?: "")
        findViewById<AppCompatEditText>(R.id.edt_seller_bill_location).setText(inspectOrderResponse.companyBillLocationName ?: "")
        findViewById<AppCompatEditText>(R.id.edt_invoice_number).setText(inspectOrderResponse.salesOrderNo ?: "")
        findViewById<AppCompatEditText>(R.id.edt_currencies).text = (inspectOrderResponse.currencyCode ?: "").toEditable()
        findViewById<AppCompatEditText>(R.id.edt_conversion_rate).text = (inspectOrderResponse.conversionRate ?: "").toEditable()

        findViewById<AppCompatEditText>(R.id.edt_total_amount).setText(inspectOrderResponse.totalInvoiceAmount ?: "")
        findViewById<AppCompatEditText>(R.id.edt_total_sgst).setText(inspectOrderResponse.totalInvoiceSgst ?: "")
        findViewById<AppCompatEditText>(R.id.edt_total_cgst).setText(inspectOrderResponse.totalInvoiceCgst ?: "")
        findViewById<AppCompatEditText>(R.id.edt_total_igst).setText(inspectOrderResponse.totalInvoiceIgst ?: "")
        findViewById<AppCompatEditText>(R.id.edt_total_ugst).setText(inspectOrderResponse.totalInvoiceUgst ?: "")
        findViewById<AppCompatEditText>(R.id.edt_total_cess).setText(inspectOrderResponse.totalInvoiceCess ?: "")
        findViewById<AppCompatEditText>(R.id.edt_total_other_tax).setText(inspectOrderResponse.totalInvoiceOtherTax ?: "")
        findViewById<AppCompatEditText>(R.id.edt_total_gst).setText(inspectOrderResponse.totalInvoiceTax ?: "")
        findViewById<AppCompatEditText>(R.id.edt_total_grand_total).setText(inspectOrderResponse.grandTotalInvoiceAmount ?: "")

        // Total payable repeats the grand total amount.
        findViewById<AppCompatEditText>(R.id.edt_total_payable).setText(inspectOrderResponse.grandTotalInvoiceAmount ?: "")


        // Field settings are applied after the values are written, and this call is what ends the
        // loading progress.
        setVisibility(fieldsVisibilityList)
    }

    override fun checkSwitchCompany() {

    }

    /**
     * Both the attachment and product observers call this, because the label depends on
     * attachmentList and the title on productsList. For example, three attachments append "(3)" to
     * the view-attachments text.
     */
    private fun getNotifyCardView() {
        if (InspectImagesListActivity.attachmentList.isEmpty()){
            findViewById<AppCompatTextView>(R.id.txt_view_uploaded_files).text = getString(R.string.txt_no_attachments)
        } else {
            findViewById<AppCompatTextView>(R.id.txt_view_uploaded_files).text = getString(R.string.txt_view_attachments) + "(${InspectImagesListActivity.attachmentList.size})"
        }
        val text = findViewById<AppCompatTextView>(R.id.txt_product_details_title)
        text.text = if (Session.productsList.isEmpty()) getString(R.string.txt_no_product_found) else getString(R.string.txt_view_products)
    }

    private fun getGetFieldVisibility() {
        val requestJson = JSONObject()
        requestJson.put("company_id", localSharedStorage?.companyId)
        // Whatever this returns, even null, the order request follows, so the order can still show
        // with no field settings applied.
        salesOrderVm.getFieldsVisibility(requestJson,apiHeader)?.observe(this@InspectSalesOrderActivity, androidx.lifecycle.Observer<Response?> { response ->
            response?.let {
                    it.options?.let {
                        val cardPreviewList = ArrayList<OptionsItem>()
                        // fieldsVisibilityList is created only when options exist; otherwise it
                        // keeps its null.
                        fieldsVisibilityList = arrayListOf()
                        // Entries 1 to 8 hold the product field settings
                        for (i in 1..8) {
                            // it[i] needs at least nine entries; with fewer, indexing throws
                            // before anything is stored. Entry 0 is not copied into the product
                            // settings but does stay in the full list.
                            cardPreviewList.add(it[i])
                        }
                        // The shared product settings list is added to here, not replaced.
                        Session.productFieldsVisibilityList.addAll(cardPreviewList)
                        // The full list, entry 0 included, is kept for setVisibility.
                        fieldsVisibilityList?.addAll(it)
                    }
            }
            getGetSalesInvoice()
        })
    }

    private fun getGetSalesInvoice() {
        val requestJson = JSONObject()
        requestJson.put("sales_order_id",salesInvoiceId)
        requestJson.put("is_this_invoice_no",isThisInvoiceNo)
        // This request sends company_id as a number, while the field-settings request sends
        // companyId as stored; the same null and format rules as in getUpdateApprovalStatus apply.
        requestJson.put("company_id",localSharedStorage?.companyId?.toInt()!!)
        requestJson.put("user_id",localSharedStorage?.userId)
        requestJson.put("is_vendor",localSharedStorage?.isVendor)
        requestJson.put("device_info", getGetDeviceInfoJSON())

        salesOrderVm.hitInspectSalesOrderAPI(requestJson,apiHeader)?.observe(this@InspectSalesOrderActivity, androidx.lifecycle.Observer<InspectOrderResponse?> {
            // The repo sends null for every failure, and the empty view is shown instead of the
            // details.
            if (it == null){
                salesOrderVm.progressBar.value = false
                salesOrderVm.showEmptyView.value = true
            } else {
                // The detail fields are filled only once the view model posts invoiceDetails, so
                // progress stays on until setVisibility runs.
                salesOrderVm.setInspectOrderDetails(it)
            }
        })
    }

    /**
     * Applies the company's settings field by field. Ids not listed here keep their layout
     * visibility, and a matching entry whose visible flag is null throws.
     */
    private fun setVisibility(response: ArrayList<OptionsItem>?) {
        // Becomes true if any one of the ten total fields is visible, and the tax card is then
        // shown; nothing here hides the card when all of them are off.
        var showTaxCard = false
        response?.let{
            for (i in response.indices) {
                when(response[i].id) {
                    "total_amount" -> {
                        if (response[i].visible!!) {
                            if (!showTaxCard) showTaxCard = true
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_amount), true)
                        } else {
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_amount), false)
                        }
                    }

                    "total_igst" -> {
                        if (response[i].visible!!) {
                            if (!showTaxCard) showTaxCard = true
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_igst), true)
                        } else {
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_igst), false)
                        }
                    }

                    "total_cgst" -> {
                        if (response[i].visible!!) {
                            if (!showTaxCard) showTaxCard = true
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_cgst), true)
                        } else {
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_cgst), false)
                        }
                    }

                    "total_sgst" -> {
                        if (response[i].visible!!) {
                            if (!showTaxCard) showTaxCard = true
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_sgst), true)
                        } else {
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_sgst), false)
                        }
                    }

                    "total_ugst" -> {
                        if (response[i].visible!!) {
                            if (!showTaxCard) showTaxCard = true
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_ugst), true)
                        } else {
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_ugst), false)
                        }
                    }

                    "total_cess" -> {
                        if (response[i].visible!!) {
                            if (!showTaxCard) showTaxCard = true
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_cess), true)
                        } else {
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_cess), false)
                        }
                    }

                    "total_other_tax" -> {
                        if (response[i].visible!!) {
                            if (!showTaxCard) showTaxCard = true
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_other_tax), true)
                        } else {
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_other_tax), false)
                        }
                    }

                    "total_gst" -> {
                        if (response[i].visible!!) {
                            if (!showTaxCard) showTaxCard = true
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_gst), true)
                        } else {
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_gst), false)
                        }
                    }

                    "grand_total" -> {
                        if (response[i].visible!!) {
                            if (!showTaxCard) showTaxCard = true
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_grand_total), true)
                        } else {
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_grand_total), false)
                        }
                    }

                    "total_payable" -> {
                        if (response[i].visible!!) {
                            if (!showTaxCard) showTaxCard = true
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_payable), true)
                        } else {
                            CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_total_payable), false)
                        }
                    }

                    "different_document_currencies" -> {
                        // The setting controls only the checkbox and its label; the currency and
                        // rate fields follow the order's own flag in the
                        // isDiffDocCurrencyVisibility observer.
                        CommonFunction.showOrGone(findViewById<AppCompatCheckBox>(R.id.chk_different_doc_currency),  response[i].visible!!)
                        CommonFunction.showOrGone(findViewById<AppCompatTextView>(R.id.txt_is_diff_currency), response[i].visible!!)
                    }

                    "attachments" -> {
                        CommonFunction.showOrGone(findViewById<CardView>(R.id.card_upload_file),  response[i].visible!!)
                    }
                }
            }
            if (showTaxCard) {
                CommonFunction.showOrGone(findViewById(R.id.card_tax_details), true)
            }
        }
        // The progress bar turned on in getInitIntent is turned off here, after the invoice
        // details have been applied, or when the empty view is shown instead.
        salesOrderVm.progressBar.value = false
    }
}
