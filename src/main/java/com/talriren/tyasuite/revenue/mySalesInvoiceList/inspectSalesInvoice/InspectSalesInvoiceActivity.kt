/*
 * Shows one sales invoice read-only, loading its data from two requests that run one after the
 * other. getInitIntent checks the ids passed in and calls getGetFieldVisibility. That response
 * fills the visibility options, and only then does getGetSalesInvoice ask for the invoice itself.
 * The view model's LiveData outputs drive the observers registered in getSubscribeVM, which fill
 * the form, the product list, the attachments and the approval rows. State shared with child
 * screens lives in the static lists Session.productsList, Session.productFieldsVisibilityList and
 * InspectImagesListActivity.attachmentList. viewModel is lateinit and is assigned in initObject,
 * so that must have run before getSubscribeVM.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.commonImage.InspectImagesListActivity
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.constants.ConstantRQ
import com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice.ad.ProductListSnippetAd
import com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice.session.Session
import com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice.vm.InspectInvoiceVm
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.AddProductsModel
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.OptionsItem
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.inspectInvoice.InspectInvoiceResponse
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.InputFilterCurrency
import com.talriren.tyasuite.utility.UiUtils
import com.talriren.tyasuite.utility.toEditable

import org.json.JSONObject

class InspectSalesInvoiceActivity : BaseActivity() {
    /**
     * Sent as "sales_invoice_id" in the invoice request; if it is null or empty after the intent
     * is read, the screen shows an error toast and closes.
     */
    private var salesInvoiceId: String? = ""
    private lateinit var viewModel: InspectInvoiceVm
    /**
     * Holds every option returned by the field-visibility request, so setValuesToView can apply it
     * later; it stays null if that response has no options.
     */
    private var fieldsVisibilityList: ArrayList<OptionsItem>? = null
    private var productList: ArrayList<AddProductsModel>? = null
    /**
     * Keeps the adapter created in getInitRecyclerView so the productList observer can push a new
     * list into it.
     */
    private var productListSnippetAd: ProductListSnippetAd? = null
    private var attachmentsList: ArrayList<CommonImageModel>? =
        null
    /**
     * Sent as "is_this_invoice_no" in the invoice request; like salesInvoiceId, an empty value
     * closes the screen.
     */
    private var isThisInvoiceNo: String? = ""
    /**
     * Mirrors the last value emitted by viewModel.isDiffDocCurrencyVisibility.
     */
    private var isDiffDocCurrencyVisibility: Boolean = false
    private var allowEditFlow: Boolean = true

    /**
     * The recycler view is set up before the observers, so productListSnippetAd already exists
     * when a product list arrives. getInitIntent runs last because it starts the requests whose
     * results those observers handle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_inpsect_sales_order)
        super.onCreate(savedInstanceState)
        getInitRecyclerView()
        getSubscribeVM()
        getInitIntent()
    }

    /**
     * Left empty, so this screen does nothing for this base-class hook.
     */
    override fun checkSwitchCompany() {}

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Handle views and media of this screen
     * */
    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text = getString(R.string.hd_invoice_details)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = localSharedStorage.getCompanyTitle()
        CommonFunction.showOrInvisible(findViewById(R.id.rpvSwitchCompany), true)
        initBackButtonPress(findViewById(R.id.rpvBack))
    }

    /**
     * Initialize important object or non-primitives variables
     * */
    override fun initObject() {
        // Clears the static lists so products and attachments from an invoice opened earlier are
        // not shown or counted here.
        viewModel = ViewModelProvider(this)[InspectInvoiceVm::class.java]
        Session.productsList.clear()
        InspectImagesListActivity.attachmentList.clear()
    }

    /**
     *
     * This method we will be use to add only required listener in edit text view's
     * Example :
     * inputFilterCurrency,
     * onTextChangeListener etc.
     * */
    override fun initClicks() {
        findViewById<AppCompatEditText>(R.id.edt_conversion_rate).apply {
            filters = arrayOf<InputFilter>(InputFilterCurrency(2))
        }
    }

    /**
     * Handle all listener for events
     * */
    override fun monitorClicks() {
        // Each click handler first blocks repeat taps and hides the keyboard, then acts.
        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(this@InspectSalesInvoiceActivity.mContext, it)
            switchCompany(this@InspectSalesInvoiceActivity)
        }

        findViewById<AppCompatTextView>(R.id.view_more).setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(this@InspectSalesInvoiceActivity.mContext, it)
            // With no products the tap does nothing; otherwise the list screen is started for a
            // result under ConstantRQ.viewMoreProductCode.
            if (Session.productsList.isNotEmpty()) {
                Intent(this, InspectProductsListActivity::class.java).also {
                    startActivityForResult(it, ConstantRQ.viewMoreProductCode)
                }
            }
        }

        findViewById<RippleView>(R.id.rpv_view_uploaded_files).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(this@InspectSalesInvoiceActivity.mContext, it)
            // Opens the attachment viewer only when the shared attachment list is non-null and
            // holds at least one item.
            if (InspectImagesListActivity.attachmentList != null && InspectImagesListActivity.attachmentList.isNotEmpty()) {
                Intent(this, InspectImagesListActivity::class.java).also {
                    startActivity(it)
                }
            }
        }
    }

    /**
     * Handle each observer without fail
     * */
    private fun getSubscribeVM() {

        // Toggles the progress overlay; requests set this true, and setVisibility and the
        // empty-view branch set it false.
        viewModel.progressBar.observe(this) {
            if (it) {
                startProgress(findViewById(R.id.cdProgressBar), findViewById(R.id.rlProgressBar))
            } else {
                stopProgress(findViewById(R.id.cdProgressBar), findViewById(R.id.rlProgressBar))
            }
        }

        // Swaps the whole form (cl_parent) for the empty layout (llEmpty), or swaps back.
        viewModel.showEmptyView.observe(this) {
            if (it) {
                CommonFunction.showOrGone(findViewById(R.id.cl_parent), false)
                CommonFunction.showOrGone(findViewById(R.id.llEmpty), true)
            } else {
                CommonFunction.showOrGone(findViewById(R.id.cl_parent), true)
                CommonFunction.showOrGone(findViewById(R.id.llEmpty), false)
            }
        }

        // The checkbox state and both currency fields follow the flag together, so the currency
        // and conversion rate are only visible while the box is ticked.
        viewModel.isDiffDocCurrencyVisibility.observe(this) {
            if (it) {
                findViewById<AppCompatCheckBox>(R.id.chk_different_doc_currency).isChecked = true
                CommonFunction.showOrGone(findViewById(R.id.til_currencies), true)
                CommonFunction.showOrGone(findViewById(R.id.til_conversion_rate), true)
            } else {
                findViewById<AppCompatCheckBox>(R.id.chk_different_doc_currency).isChecked = false
                CommonFunction.showOrGone(findViewById(R.id.til_currencies), false)
                CommonFunction.showOrGone(findViewById(R.id.til_conversion_rate), false)
            }
            isDiffDocCurrencyVisibility = it
        }

        // Writes the emitted list into the shared static list before refreshing the card titles,
        // because getNotifyCardView and the uploaded-files click read that static list.
        viewModel.attachmentsList.observe(this) {
            InspectImagesListActivity.attachmentList = it
            getNotifyCardView()
        }

        // An empty emission is ignored completely, so the previous list, views and titles stay as
        // they were.
        viewModel.productList.observe(this) { productsList ->
            if (productsList.isNotEmpty()) {
                CommonFunction.showOrGone(findViewById(R.id.view_recyclerview), true)
                CommonFunction.showOrGone(findViewById(R.id.rv_product_details), true)
                // The "view more" link appears only above three products: 4 items show it, 3 items
                // hide it.
                if (productsList.size > 3) {
                    CommonFunction.showOrGone(findViewById(R.id.view_more), true)
                } else {
                    CommonFunction.showOrGone(findViewById(R.id.view_more), false)
                }
                // Replaces the shared list reference before notifying the adapter, so the adapter
                // and the title logic read the same list.
                Session.productsList = productsList
                getNotifyCardView()
                productListSnippetAd?.notifyDataChanged(Session.productsList)
            }
        }

        // setValuesToView also applies field visibility and turns the progress overlay off.
        viewModel.invoiceDetails.observe(this) {
            setValuesToView(it)
        }

        // Each emission from this observer and the four below reveals that approval row and its
        // image and fills in the text; nothing here hides a row again.
        viewModel.inspectApproval1.observe(this) {
            CommonFunction.showOrGone(findViewById(R.id.til_approval_1), true)
            CommonFunction.showOrGone(findViewById(R.id.img_approval_1), true)
            findViewById<AppCompatEditText>(R.id.edt_approval_1).setText(it)
        }

        viewModel.inspectApproval2.observe(this) {
            CommonFunction.showOrGone(findViewById(R.id.til_approval_2), true)
            CommonFunction.showOrGone(findViewById(R.id.img_approval_2), true)
            findViewById<AppCompatEditText>(R.id.edt_approval_2).setText(it)
        }

        viewModel.inspectApproval3.observe(this) {
            CommonFunction.showOrGone(findViewById(R.id.til_approval_3), true)
            CommonFunction.showOrGone(findViewById(R.id.img_approval_3), true)
            findViewById<AppCompatEditText>(R.id.edt_approval_3).setText(it)
        }

        viewModel.inspectApproval4.observe(this) {
            CommonFunction.showOrGone(findViewById(R.id.til_approval_4), true)
            CommonFunction.showOrGone(findViewById(R.id.img_approval_4), true)
            findViewById<AppCompatEditText>(R.id.edt_approval_4).setText(it)
        }

        viewModel.inspectApproval5.observe(this) {
            CommonFunction.showOrGone(findViewById(R.id.til_approval_5), true)
            CommonFunction.showOrGone(findViewById(R.id.img_approval_5), true)
            findViewById<AppCompatEditText>(R.id.edt_approval_5).setText(it)
        }
    }

    /**
     * Get the required key and value from the intent that we have passed from the parent screen
     * If either value is empty, show an error toast and finish the activity
     * */
    private fun getInitIntent() {
        // If the bundle is missing, nothing happens: no request is made and the screen stays open.
        // A missing edit-status key reads as false.
        intent.getBundleExtra(ConstantIntent.inspectSalesOrderIntent)?.also { bundle ->
            salesInvoiceId = bundle.getString(ConstantIntent.salesInvoiceIdBundle) ?: ""
            isThisInvoiceNo =
                bundle.getString(ConstantIntent.isThisInvoiceNoBundle) ?: ""
            allowEditFlow =
                bundle.getBoolean(ConstantIntent.inspectSalesOrderEditButtonStatus)

            // Either id missing ends the screen before any request is made.
            if (salesInvoiceId.isNullOrEmpty() || isThisInvoiceNo.isNullOrEmpty()) {
                UiUtils.showErrorToast(this, "Cannot access this item")
                this.finish()
            } else {
                // Progress is shown before the chain of field-visibility and invoice requests
                // starts.
                viewModel.progressBar.value = true
                getGetFieldVisibility()
            }

        }
    }

    /**
     * Initialize the recycler view and defines the layout manager
     * */
    private fun getInitRecyclerView() {
        // Rows are laid out vertically. The adapter starts with whatever Session.productsList
        // holds at this moment and receives later lists through notifyDataChanged.
        findViewById<RecyclerView>(R.id.rv_product_details).apply {
            layoutManager = LinearLayoutManager(mContext)
            setHasFixedSize(true)
            adapter = ProductListSnippetAd(
                this@InspectSalesInvoiceActivity,
                Session.productsList,
                object : ProductListSnippetAd.ClickedProduct {
                    // Tapping a product opens its detail screen, passing the model as a
                    // Serializable inside a nested bundle under productDetailsIntent.
                    override fun clickListener(model: AddProductsModel) {
                        Intent(
                            this@InspectSalesInvoiceActivity.mContext,
                            InspectProductActivity::class.java
                        ).apply {
                            Bundle().also {
                                it.putSerializable(ConstantIntent.productDetailsBundle, model)
                                putExtra(ConstantIntent.productDetailsIntent, it)
                            }
                            startActivity(this)
                        }
                    }
                }
            ).also {
                productListSnippetAd = it
            }
        }
    }

    /**
     * Set the input data to the view
     * @param data : Store the response to be set of activity view components
     * */
    private fun setValuesToView(data: InspectInvoiceResponse) {

        // Shows the customer first name with the code in brackets when a code exists, e.g. name
        // "Name" and code "C12" give "Name (C12)"; a null name becomes an empty string.
        findViewById<AppCompatEditText>(R.id.edt_select_cus_or_buyer).setText(
            StringBuilder(data.customerFirstName ?: "").append(
                if (data.customerCode.isNullOrEmpty()) "" else "" + " (${data.customerCode})"
            ).toString()
        )

        // The raised-date field and the invoice-date field below both show invoiceDate after it is
        // converted for display; the due date uses invoiceDueDate.
        findViewById<AppCompatEditText>(R.id.edt_raised_date).setText(
            CommonFunction.convertDateFormatForUI(
                data.invoiceDate ?: ""
            )
        )
        findViewById<AppCompatEditText>(R.id.edt_due_date).setText(
            CommonFunction.convertDateFormatForUI(
                data.invoiceDueDate ?: ""
            )
        )
        findViewById<AppCompatEditText>(R.id.edt_invoice_date).setText(
            CommonFunction.convertDateFormatForUI(
                data.invoiceDate ?: ""
            )
        )
        findViewById<AppCompatEditText>(R.id.edt_buyer_ship_location).setText(
            data.customerShipLocationName ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edt_buyer_bill_location).setText(
            data.customerBillLocationName ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edt_seller_ship_location).setText(
            data.companyShipLocationName ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edt_seller_bill_location).setText(
            data.companyBillLocationName ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edt_invoice_number).setText(data.invoiceNo ?: "")
        // Currency code and conversion rate are filled even while their fields are hidden by the
        // currency flag.
        findViewById<AppCompatEditText>(R.id.edt_currencies).setText(
            (data.currencyCode ?: "").toEditable()
        )
        findViewById<AppCompatEditText>(R.id.edt_conversion_rate).setText(
            (data.conversionRate ?: "").toEditable()
        )
        // Totals are copied as the strings the response holds, with null shown as empty.
        findViewById<AppCompatEditText>(R.id.edt_total_amount).setText(data.totalInvoiceAmount ?: "")
        findViewById<AppCompatEditText>(R.id.edt_total_sgst).setText(data.totalInvoiceSgst ?: "")
        findViewById<AppCompatEditText>(R.id.edt_total_cgst).setText(data.totalInvoiceCgst ?: "")
        findViewById<AppCompatEditText>(R.id.edt_total_igst).setText(data.totalInvoiceIgst ?: "")
        findViewById<AppCompatEditText>(R.id.edt_total_ugst).setText(data.totalInvoiceUgst ?: "")
        findViewById<AppCompatEditText>(R.id.edt_total_cess).setText(data.totalInvoiceCess ?: "")
        findViewById<AppCompatEditText>(R.id.edt_total_other_tax).setText(
            data.totalInvoiceOtherTax ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edt_total_gst).setText(data.totalInvoiceTax ?: "")
        findViewById<AppCompatEditText>(R.id.edt_total_grand_total).setText(
            data.grandTotalInvoiceAmount ?: ""
        )
        // The payable field shows the same value as the grand total, grandTotalInvoiceAmount.
        findViewById<AppCompatEditText>(R.id.edt_total_payable).setText(
            data.grandTotalInvoiceAmount ?: ""
        )

        // Uses the options saved by getGetFieldVisibility, which always completes before the
        // invoice request is sent.
        setVisibility(fieldsVisibilityList)
    }

    /**
     * Set some additional detail to the title of card view to support user experience
     * */
    private fun getNotifyCardView() {
        // The attachment title reads "no attachments" for a null or empty list; otherwise the
        // count is appended, e.g. 3 files give the view-attachments text followed by "(3)".
        if (InspectImagesListActivity.attachmentList == null || InspectImagesListActivity.attachmentList.isEmpty()) {
            findViewById<AppCompatTextView>(R.id.txt_view_uploaded_files).text =
                getString(R.string.txt_no_attachments)
        } else {
            findViewById<AppCompatTextView>(R.id.txt_view_uploaded_files).text = StringBuilder(
                getString(
                    R.string.txt_view_attachments
                )
            ).append("(${InspectImagesListActivity.attachmentList.size})").toString()
        }
        // The product title switches on the shared product list, which the productList observer
        // only ever sets to a non-empty list.
        findViewById<AppCompatTextView>(R.id.txt_product_details_title).text =
            if (Session.productsList.isEmpty()) getString(
                R.string.txt_no_product_found
            ) else getString(
                R.string.txt_view_products
            )
    }

    /**
     * Get the field list from web server
     * */
    private fun getGetFieldVisibility() {
        val body = JSONObject()
        body.put("company_id", localSharedStorage?.getCompanyId())
        // Whatever arrives, including null or a response without options, the invoice request
        // still follows; in that case fieldsVisibilityList stays null and setVisibility changes no
        // field.
        viewModel.getFieldsVisibility(body, getAPIHeader())?.observe(this) {
            if (it != null && it.options != null) {
                val options = it.options
                ArrayList<OptionsItem>().apply {
                    // Copies options at positions 1 through 8 (eight items, skipping position 0),
                    // so options must hold at least nine entries or this throws
                    // IndexOutOfBoundsException.
                    for (index in 1..8) {
                        add(options[index])
                    }
                    // addAll appends to whatever the shared product field list already holds;
                    // initObject does not clear this list.
                    Session.productFieldsVisibilityList.addAll(this)
                }
                // A fresh list holding every option, position 0 included, for setVisibility.
                fieldsVisibilityList = ArrayList()
                fieldsVisibilityList?.addAll(options)
            }
            getGetSalesInvoice()
        }
    }

    /**
     * Gets the sales invoice details for salesInvoiceId
     * */
    private fun getGetSalesInvoice() {
        val body = JSONObject()
        body.put("sales_invoice_id", salesInvoiceId)
        body.put("is_this_invoice_no", isThisInvoiceNo)
        // The company id must be present and numeric: a null throws NullPointerException and a
        // non-numeric string throws NumberFormatException.
        body.put("company_id", localSharedStorage?.getCompanyId()?.toInt()!!)
        body.put("user_id", localSharedStorage?.getUserId())
        body.put("is_vendor", localSharedStorage?.isVendor())
        // Device information is sent along with the invoice request.
        body.put("device_info", getGetDeviceInfoJSON())
        // Progress is turned on again here because this request also runs after the visibility
        // response.
        viewModel.progressBar.value = true
        viewModel.getViewInvoice(body, getAPIHeader())?.observe(this) {
            // When the response flags an empty view, showEmptyView is set to true, which hides
            // the main layout and shows the empty layout.
            if (it.emptyView) {
                viewModel.showEmptyView.value = true
                viewModel.progressBar.value = false
            } else {
                // Progress is not turned off on this branch; in this class that happens at the end
                // of setVisibility or in the empty-view branch above.
                viewModel.setInspectOrderDetails(it)
            }
        }
    }

    /**
     * Set's the view visibility and enable or disable the view's based on api response
     * @param data : Store the response to show each items and make it visible and invisible to the screen
     * */
    private fun setVisibility(data: ArrayList<OptionsItem>?) {
        // Becomes true once any of the ten total fields is marked visible, e.g. a single visible
        // "total_cgst" is enough.
        var isNeedToShowTaxCard = false
        if (data != null) {
            for (index in data.indices) {
                // Ids not listed below are ignored. For any listed id, a null visible flag throws
                // NullPointerException.
                when (data[index].id) {
                    "total_amount" -> {
                        CommonFunction.showOrGone(
                            findViewById(R.id.til_total_amount),
                            data[index].visible!!
                        )
                        if (data[index].visible!! && !isNeedToShowTaxCard) {
                            isNeedToShowTaxCard = true
                        }
                    }
                    "total_sgst" -> {
                        CommonFunction.showOrGone(
                            findViewById(R.id.til_total_sgst),
                            data[index].visible!!
                        )
                        if (data[index].visible!! && !isNeedToShowTaxCard) {
                            isNeedToShowTaxCard = true
                        }
                    }
                    "total_cgst" -> {
                        CommonFunction.showOrGone(
                            findViewById(R.id.til_total_cgst),
                            data[index].visible!!
                        )
                        if (data[index].visible!! && !isNeedToShowTaxCard) {
                            isNeedToShowTaxCard = true
                        }
                    }
                    "total_igst" -> {
                        CommonFunction.showOrGone(
                            findViewById(R.id.til_total_igst),
                            data[index].visible!!
                        )
                        if (data[index].visible!! && !isNeedToShowTaxCard) {
                            isNeedToShowTaxCard = true
                        }
                    }
                    "total_ugst" -> {
                        CommonFunction.showOrGone(
                            findViewById(R.id.til_total_ugst),
                            data[index].visible!!
                        )
                        if (data[index].visible!! && !isNeedToShowTaxCard) {
                            isNeedToShowTaxCard = true
                        }
                    }
                    "total_gst" -> {
                        CommonFunction.showOrGone(
                            findViewById(R.id.til_total_gst),
                            data[index].visible!!
                        )
                        if (data[index].visible!! && !isNeedToShowTaxCard) {
                            isNeedToShowTaxCard = true
                        }
                    }
                    "total_cess" -> {
                        CommonFunction.showOrGone(
                            findViewById(R.id.til_total_cess),
                            data[index].visible!!
                        )
                        if (data[index].visible!! && !isNeedToShowTaxCard) {
                            isNeedToShowTaxCard = true
                        }
                    }
                    "total_other_tax" -> {
                        CommonFunction.showOrGone(
                            findViewById(R.id.til_total_other_tax),
                            data[index].visible!!
                        )
                        if (data[index].visible!! && !isNeedToShowTaxCard) {
                            isNeedToShowTaxCard = true
                        }
                    }
                    "grand_total" -> {
                        CommonFunction.showOrGone(
                            findViewById(R.id.til_total_grand_total),
                            data[index].visible!!
                        )
                        if (data[index].visible!! && !isNeedToShowTaxCard) {
                            isNeedToShowTaxCard = true
                        }
                    }
                    "total_payable" -> {
                        CommonFunction.showOrGone(
                            findViewById(R.id.til_total_payable),
                            data[index].visible!!
                        )
                        if (data[index].visible!! && !isNeedToShowTaxCard) {
                            isNeedToShowTaxCard = true
                        }
                    }
                    "is_different_document_currency" -> {
                        // Controls only the checkbox and its label; the currency and rate fields
                        // are driven by the isDiffDocCurrencyVisibility observer.
                        CommonFunction.showOrGone(
                            findViewById(R.id.chk_different_doc_currency),
                            data[index].visible!!
                        )
                        CommonFunction.showOrGone(
                            findViewById(R.id.txt_is_diff_currency),
                            data[index].visible!!
                        )
                    }
                    "upload_files" -> {
                        // Shows or hides the whole upload card; the attachment title inside it is
                        // still updated by getNotifyCardView.
                        CommonFunction.showOrGone(
                            findViewById(R.id.card_upload_file),
                            data[index].visible!!
                        )
                    }
                }
            }
            // The tax card is only ever shown here, never hidden; if no total is visible, it keeps
            // the visibility set in the layout.
            if (isNeedToShowTaxCard) {
                CommonFunction.showOrGone(findViewById(R.id.card_tax_details), true)
            }
        }
        // Runs even when data is null, so the overlay always ends after the invoice details are
        // applied.
        viewModel.progressBar.value = false
    }

}
