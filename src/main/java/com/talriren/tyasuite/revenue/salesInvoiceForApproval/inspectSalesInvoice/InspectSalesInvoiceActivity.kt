/*
 * Shows one sales invoice for the employee to approve or reject. onCreate wires the product list,
 * subscribes to the view model's LiveData, then reads the intent. A valid intent starts a chain:
 * the company's field-visibility call, then the invoice call, then the view model's posts, which
 * fill the fields and hide those the company turned off. Products and attachments are passed to
 * the product-list and attachments screens through shared static lists, which initObject empties
 * first. Approve and reject each open a dialog for result, and the returned text is sent with the
 * decision.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.InspectImagesListActivity
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.ad.ProductListSnippetAd
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.session.Session
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.vm.InspectSalesInvoiceVm
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.AddProductsModel
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.OptionsItem
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.inspectSalesInvoice.InspectInvoiceResponse
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

import org.json.JSONObject

/**
 * A sales invoice waiting for the employee's approval, shown as in "my sales invoices"
 * (mySalesInvoiceList.inspectSalesInvoice.InspectSalesInvoiceActivity), with approve and reject:
 * each asks for its remark or reason in its dialog, then sends the employee's decision.
 */
class InspectSalesInvoiceActivity : BaseActivity() {
    /**
     * These start empty. getInitIntent replaces them with non-null strings, and they are sent with
     * both requests.
     */
    private var salesInvoiceId: String? = ""
    private var isThisInvoiceNo: String? = ""
    private lateinit var viewModel: InspectSalesInvoiceVm
    /**
     * Set only when the visibility call returns options. If it stays null, setVisibility changes
     * nothing but still stops the progress bar.
     */
    private var fieldsVisibilityList: List<OptionsItem>? = null
    private var productListSnippetAd: ProductListSnippetAd? = null

    /**
     * getSubscribeVM and getInitIntent use viewModel, which initObject sets. If super.onCreate has
     * not led to that by then, they throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_inspect_sales_invoice_approval)
        super.onCreate(savedInstanceState)
        // The adapter is built before subscribing so that productListSnippetAd exists when
        // products are posted. The observers are registered before getInitIntent sends any
        // request.
        getInitRecyclerView()
        getSubscribeVM()
        getInitIntent()
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text = getString(R.string.hd_invoice_details)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = localSharedStorage.getCompanyTitle()
        CommonFunction.showOrInvisible(findViewById(R.id.rpvAdditional), false)
        initBackButtonPress(findViewById(R.id.rpvBack))
    }

    override fun initObject() {
        viewModel = ViewModelProvider(this)[InspectSalesInvoiceVm::class.java]
        // Shared static lists: drop what an earlier invoice left
        Session.productsList.clear()
        InspectImagesListActivity.attachmentList.clear()
    }

    override fun initClicks() {
    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(this)
        }
        findViewById<AppCompatTextView>(R.id.view_more).setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            if (Session.productsList.isNotEmpty()) {
                startActivity(Intent(this, InspectProductsListActivity::class.java))
            }
        }
        findViewById<RippleView>(R.id.rpv_view_uploaded_files).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            if (InspectImagesListActivity.attachmentList.isNotEmpty()) {
                startActivity(Intent(this, InspectImagesListActivity::class.java))
            }
        }
        findViewById<RippleView>(R.id.rpv_approve).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            // Request codes 1 and 2 are the ones onActivityResult maps to approve and reject.
            startActivityForResult(Intent(this, ApproveDialogActivity::class.java), 1)
        }
        findViewById<RippleView>(R.id.rpv_reject).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            startActivityForResult(Intent(this, RejectDialogActivity::class.java), 2)
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(findViewById(R.id.rpvSwitchCompany))
    }

    /** The approve dialog (1) gives a remark, the reject dialog (2) a reason; then the decision is sent. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled dialog or any other request code sends nothing.
        if (resultCode != Activity.RESULT_OK || (requestCode != 1 && requestCode != 2)) return
        // Missing extras give empty remarks, and the decision is still sent. For example, a reject
        // with no data sends status "2" and remarks "".
        val remarks = data?.getBundleExtra(ConstantIntent.salesOrderApprovalRemarksBundle)
            ?.getString(ConstantIntent.salesOrderApprovalRemarksIntent) ?: ""
        getUpdateApprovalStatus(if (requestCode == 1) "1" else "2", remarks)
    }

    private fun getSubscribeVM() {
        viewModel.progressBar.observe(this) {
            if (it) {
                startProgress(findViewById(R.id.cdProgressBar), findViewById(R.id.rlProgressBar))
            } else {
                stopProgress(findViewById(R.id.cdProgressBar), findViewById(R.id.rlProgressBar))
            }
        }
        // true hides the invoice and the approve and reject actions, and shows only the empty
        // layout.
        viewModel.emptyView.observe(this) {
            CommonFunction.showOrGone(findViewById(R.id.cl_parent), !it)
            CommonFunction.showOrGone(findViewById(R.id.llEmpty), it)
            CommonFunction.showOrGone(findViewById(R.id.ll_approval_actions), !it)
        }
        viewModel.isDiffDocCurrencyVisibility.observe(this) {
            findViewById<AppCompatCheckBox>(R.id.chk_different_doc_currency).isChecked = it
            CommonFunction.showOrGone(findViewById(R.id.til_currencies), it)
            CommonFunction.showOrGone(findViewById(R.id.til_conversion_rate), it)
        }
        // This replaces the static reference with the posted list. The clear in initObject only
        // emptied the previous one.
        viewModel.attachmentsList.observe(this) {
            InspectImagesListActivity.attachmentList = it
            getNotifyCardView()
        }
        // view_more appears only above three products: 4 shows it, 3 does not.
        // Session.productsList is replaced, so the adapter is handed the new list explicitly
        // below.
        viewModel.productList.observe(this) { productsList ->
            CommonFunction.showOrGone(findViewById(R.id.view_recyclerview), true)
            CommonFunction.showOrGone(findViewById(R.id.rv_product_details), true)
            CommonFunction.showOrGone(findViewById(R.id.view_more), productsList.size > 3)
            Session.productsList = productsList
            getNotifyCardView()
            productListSnippetAd?.notifyDataChanged(Session.productsList)
        }
        viewModel.invoiceDetails.observe(this) {
            setValuesToView(it)
        }
        // Each approver's row stays hidden until its name comes
        val approvalRows = listOf(
            Triple(R.id.til_approval_1, R.id.img_approval_1, R.id.edt_approval_1),
            Triple(R.id.til_approval_2, R.id.img_approval_2, R.id.edt_approval_2),
            Triple(R.id.til_approval_3, R.id.img_approval_3, R.id.edt_approval_3),
            Triple(R.id.til_approval_4, R.id.img_approval_4, R.id.edt_approval_4),
            Triple(R.id.til_approval_5, R.id.img_approval_5, R.id.edt_approval_5)
        )
        // Observer n fills row n of approvalRows by index. Rows are shown on each post but never
        // hidden again here.
        listOf(
            viewModel.inspectApproval1, viewModel.inspectApproval2, viewModel.inspectApproval3,
            viewModel.inspectApproval4, viewModel.inspectApproval5
        ).forEachIndexed { index, approval ->
            approval.observe(this) {
                CommonFunction.showOrGone(findViewById(approvalRows[index].first), true)
                CommonFunction.showOrGone(findViewById(approvalRows[index].second), true)
                findViewById<AppCompatEditText>(approvalRows[index].third).setText(it)
            }
        }
    }

    private fun getInitIntent() {
        intent.getBundleExtra(ConstantIntent.inspectSalesOrderIntent)?.also { bundle ->
            salesInvoiceId = bundle.getString(ConstantIntent.salesInvoiceIdBundle) ?: ""
            isThisInvoiceNo = bundle.getString(ConstantIntent.isThisInvoiceNoBundle) ?: ""
            // getString falls back to "", so only a missing or empty value fails this test.
            // Without the outer bundle, nothing runs: no toast, no finish and no request.
            if (salesInvoiceId.isNullOrEmpty() || isThisInvoiceNo.isNullOrEmpty()) {
                UiUtils.showErrorToast(this, "Cannot access this item")
                this.finish()
            } else {
                // This is turned off in setVisibility, or in getGetSalesInvoice when the invoice
                // is null.
                viewModel.progressBar.value = true
                getGetFieldVisibility()
            }
        }
    }

    private fun getInitRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_product_details).apply {
            layoutManager = LinearLayoutManager(mContext)
            setHasFixedSize(true)
            adapter = ProductListSnippetAd(
                this@InspectSalesInvoiceActivity,
                Session.productsList,
                object : ProductListSnippetAd.ClickedProduct {
                    override fun clickListener(model: AddProductsModel) {
                        val bundle = Bundle()
                        // The product crosses to InspectProductActivity as a serialized copy, so
                        // nothing done there changes this list.
                        bundle.putSerializable(ConstantIntent.productDetailsBundle, model)
                        val intent = Intent(mContext, InspectProductActivity::class.java)
                        intent.putExtra(ConstantIntent.productDetailsIntent, bundle)
                        startActivity(intent)
                    }
                }
            ).also {
                productListSnippetAd = it
            }
        }
    }

    private fun setValuesToView(data: InspectInvoiceResponse) {
        // The invoice date fills both the invoice and raised date fields. The grand total fills
        // both the grand total and payable fields. The customer shows as name plus " (code)" only
        // when a code exists.
        val values = mapOf(
            R.id.edt_select_cus_or_buyer to (data.customerFirstName ?: "") + if (data.customerCode.isNullOrEmpty()) "" else " (${data.customerCode})",
            R.id.edt_invoice_number to (data.invoiceNo ?: ""),
            R.id.edt_invoice_date to CommonFunction.convertDateFormatForUI(data.invoiceDate ?: ""),
            R.id.edt_raised_date to CommonFunction.convertDateFormatForUI(data.invoiceDate ?: ""),
            R.id.edt_due_date to CommonFunction.convertDateFormatForUI(data.invoiceDueDate ?: ""),
            R.id.edt_buyer_bill_location to (data.customerBillLocationName ?: ""),
            R.id.edt_buyer_ship_location to (data.customerShipLocationName ?: ""),
            R.id.edt_seller_bill_location to (data.companyBillLocationName ?: ""),
            R.id.edt_seller_ship_location to (data.companyShipLocationName ?: ""),
            R.id.edt_currencies to (data.currencyCode ?: ""),
            R.id.edt_conversion_rate to (data.conversionRate ?: ""),
            R.id.edt_total_amount to (data.totalInvoiceAmount ?: ""),
            R.id.edt_total_sgst to (data.totalInvoiceSgst ?: ""),
            R.id.edt_total_cgst to (data.totalInvoiceCgst ?: ""),
            R.id.edt_total_igst to (data.totalInvoiceIgst ?: ""),
            R.id.edt_total_ugst to (data.totalInvoiceUgst ?: ""),
            R.id.edt_total_cess to (data.totalInvoiceCess ?: ""),
            R.id.edt_total_other_tax to (data.totalInvoiceOtherTax ?: ""),
            R.id.edt_total_gst to (data.totalInvoiceTax ?: ""),
            R.id.edt_total_grand_total to (data.grandTotalInvoiceAmount ?: ""),
            R.id.edt_total_payable to (data.grandTotalInvoiceAmount ?: "")
        )
        // Each id here must be an AppCompatEditText in the layout.
        values.forEach { (id, text) -> findViewById<AppCompatEditText>(id).setText(text) }
        // Runs after the values are filled. On the normal path this is where the progress bar
        // stops.
        setVisibility(fieldsVisibilityList)
    }

    private fun getNotifyCardView() {
        // With 3 attachments this reads the txt_view_attachments text followed by "(3)".
        findViewById<AppCompatTextView>(R.id.txt_view_uploaded_files).text =
            if (InspectImagesListActivity.attachmentList.isEmpty()) getString(R.string.txt_no_attachments)
            else getString(R.string.txt_view_attachments) + "(${InspectImagesListActivity.attachmentList.size})"
        findViewById<AppCompatTextView>(R.id.txt_product_details_title).text =
            getString(if (Session.productsList.isEmpty()) R.string.txt_no_product_found else R.string.txt_view_products)
    }

    /** The company's field list, then the invoice; as in "my sales invoices", entries 1 to 8 are the product fields. */
    private fun getGetFieldVisibility() {
        val body = JSONObject()
        body.put("company_id", localSharedStorage.getCompanyId())
        viewModel.getFieldsVisibility(body, getAPIHeader())?.observe(this) {
            val options = it?.options
            if (options != null) {
                Session.productFieldsVisibilityList.clear()
                // subList(1, 9) takes indices 1 to 8, so the list needs at least nine options.
                // Fewer throws IndexOutOfBoundsException.
                Session.productFieldsVisibilityList.addAll(options.subList(1, 9))
                fieldsVisibilityList = options
            }
            // The invoice is requested even when options are null.
            getGetSalesInvoice()
        }
    }

    private fun getGetSalesInvoice() {
        val body = JSONObject()
        body.put("sales_invoice_id", salesInvoiceId)
        body.put("is_this_invoice_no", isThisInvoiceNo)
        // Here the company id is sent as an Int, and a non-numeric stored id throws
        // NumberFormatException. The visibility call sends it unconverted.
        body.put("company_id", localSharedStorage.getCompanyId().toInt())
        body.put("user_id", localSharedStorage.getUserId())
        body.put("is_vendor", localSharedStorage.isVendor())
        body.put("device_info", getGetDeviceInfoJSON())
        viewModel.hitInspectSalesOrderAPI(body, getAPIHeader())?.observe(this) {
            // setValuesToView never runs on this path, so the progress bar is stopped here.
            if (it == null) {
                viewModel.emptyView.value = true
                viewModel.progressBar.value = false
            } else {
                // The view model's posts from this response drive the observers set in
                // getSubscribeVM.
                viewModel.setInspectOrderDetails(it)
            }
        }
    }

    private fun setVisibility(data: List<OptionsItem>?) {
        // Maps option ids from the visibility call to the tax field wrappers they control.
        val fields = mapOf(
            "total_amount" to R.id.til_total_amount, "total_sgst" to R.id.til_total_sgst,
            "total_cgst" to R.id.til_total_cgst, "total_igst" to R.id.til_total_igst,
            "total_ugst" to R.id.til_total_ugst, "total_gst" to R.id.til_total_gst,
            "total_cess" to R.id.til_total_cess, "total_other_tax" to R.id.til_total_other_tax,
            "grand_total" to R.id.til_total_grand_total, "total_payable" to R.id.til_total_payable
        )
        data?.forEach { option ->
            val visible = option.visible == true
            fields[option.id]?.let { CommonFunction.showOrGone(findViewById<View>(it), visible) }
            when (option.id) {
                "is_different_document_currency" -> {
                    CommonFunction.showOrGone(findViewById(R.id.chk_different_doc_currency), visible)
                    CommonFunction.showOrGone(findViewById(R.id.txt_is_diff_currency), visible)
                }
                "upload_files" -> CommonFunction.showOrGone(findViewById(R.id.card_upload_file), visible)
            }
        }
        // The tax card is shown when at least one tax field is visible. It is never hidden here,
        // so otherwise it keeps its layout default.
        if (data?.any { it.visible == true && fields.containsKey(it.id) } == true) {
            CommonFunction.showOrGone(findViewById(R.id.card_tax_details), true)
        }
        viewModel.progressBar.value = false
    }

    /** Sends the decision ("1" approve, "2" reject); once the server takes it the screen closes. */
    private fun getUpdateApprovalStatus(status: String, remarks: String) {
        val body = JSONObject()
        body.put("sales_invoice_id", salesInvoiceId)
        body.put("approval_status", status)
        body.put("approval_remarks", remarks)
        body.put("company_id", localSharedStorage.getCompanyId().toInt())
        body.put("user_id", localSharedStorage.getUserId())
        body.put("is_vendor", localSharedStorage.isVendor())
        body.put("device_info", getGetDeviceInfoJSON())
        // Shown while the decision is sent, and cleared as soon as any reply arrives.
        viewModel.progressBar.value = true
        viewModel.hitUpdateApprovalStatusAPI(body, getAPIHeader())?.observe(this) {
            viewModel.progressBar.value = false
            // On success the caller gets RESULT_OK and this screen closes. On failure it stays
            // open, so the employee can try again.
            if (it.status == true) {
                UiUtils.showSuccessToast(this, it.message ?: "")
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                UiUtils.showErrorToast(this, it.message ?: "")
            }
        }
    }
}
