/*
 * Lets the user add product lines to a sales invoice one at a time, or edit or delete a line
 * already added, and keeps every line in Session.productsList for the screen that opened it. In
 * add mode it loads the product names, opens a picker, and fetches the chosen product's tax
 * details. calculateAndSetTax turns those details into amounts held in the activity's Double
 * fields, and saveProduct copies those fields plus the invoice context from Session into a new
 * AddProductsModel. In edit mode the entry at Session.index fills the form, and
 * reCalculateAndSetTax redoes the math from that entry's stored context before editProduct
 * replaces it. The normal exits go through getStartIntent, which returns RESULT_OK with an empty
 * Intent, so callers read the result from Session rather than from the Intent.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.constants.ConstantRQ
import com.talriren.tyasuite.constants.Constants.ScreenFlow
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity.ProductNameDialog
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.AddProductsModel
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.productDetails.ProductDetailsResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.productName.ProductNameResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.session.Session
import com.talriren.tyasuite.revenue.raiseSalesInvoice.sort.ProductNameDialogSort
import com.talriren.tyasuite.revenue.raiseSalesInvoice.vm.AddProductVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.CustomSnackBar
import com.talriren.tyasuite.utility.InputFilterCurrency
import com.talriren.tyasuite.utility.UiUtils
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.activity_add_product.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * Works in one of two modes, chosen once from the launching Intent. Data flows from the picker
 * result to the details request, then to the tax calculation and on to the saved model. Session is
 * shared with the invoice screen: this class reads its context fields and writes its productsList.
 */
@Suppress("ForbiddenComment")
class AddProductActivity : BaseActivity() {

    /**
     * Created in initObject. Both network calls and the progress observer go through it, so any
     * use before initObject has run throws an UninitializedPropertyAccessException.
     */
    private lateinit var addProductVm: AddProductVm
    /**
     * Id of the product picked in the picker, or "" when the picked item had no id. It is copied
     * into the saved entry.
     */
    private var productID: String? = ""
    private var hsnCode: String? = null
    private var productName: String? = null
    private var productType: String? = null
    private var unitTypeName: String? = null
    private var accountID: String? = null

    private var availableStoke: String? = null
    /**
     * Catalog id of the picked product. getProductDetailsFromAPI sends no request when it is
     * empty.
     */
    private var productCatalogID: String? = null
    /**
     * Price in the product's own price currency, taken from the picker's salesPrice or from a
     * stored entry. The calculations multiply it by the conversion rate to get productUnitPrice.
     */
    internal var pricePerUnit: Double = 0.0
    /**
     * Quantity used by the calculations and by validation. In this class it is assigned only from
     * a stored entry in setViewFlow, so in add mode it stays 0.0 until it is set through its
     * internal visibility, and saveProduct rejects 0.0.
     */
    internal var productQty: Double = 0.0

    /**
     * Latest product-details response. A successful fetch replaces the whole list, and
     * calculateAndSetTax reads only element 0.
     */
    private var productDetailsArrayListFromAPI: ArrayList<ProductDetailsResponse>? = null
    /**
     * Source list for the picker: the names response with blank names dropped, then sorted. While
     * it is empty, the picker will not open.
     */
    private var productNameList: ArrayList<ProductNameResponse>? = null
    /**
     * Product ids sent as the product_id array. A picker result clears it and leaves exactly one
     * id.
     */
    private var selectedProductIdList: ArrayList<String>? = null
    private var selectedProductModel: ProductNameResponse? = null


    // Tax fields
    private var productUnitPrice: Double = 0.0
    /**
     * Tax rates as percentages for the current product. They are parsed from the details strings
     * or taken from a stored entry, and they are zeroed for an Overseas or SEZ customer without a
     * usable LUT. The saved entry keeps them as strings.
     */
    private var productSgst: Double = 0.0
    private var productCgst: Double = 0.0
    private var productIgst: Double = 0.0
    private var productUgst: Double = 0.0
    private var productCess: Double = 0.0
    private var productOtherTax: Double = 0.0

    /**
     * Working copies of the rates used in the amount formulas, refreshed from the product* fields
     * on every calculation. unitPrice is the price after currency conversion.
     */
    private var unitPrice: Double = 0.0
    private var cgst: Double = 0.0
    private var sgst: Double = 0.0
    private var igst: Double = 0.0
    private var ugst: Double = 0.0
    private var cess: Double = 0.0
    private var otherTax: Double = 0.0
    private var totalInvoicePrice: Double = 0.0

    /**
     * Money amounts for this line. Each tax amount is its rate times the line total, divided by
     * 100.
     */
    private var invoicePrice: Double = 0.0
    private var invoiceCgst: Double = 0.0
    private var invoiceSgst: Double = 0.0
    private var invoiceIgst: Double = 0.0
    private var invoiceUgst: Double = 0.0
    private var invoiceCess: Double = 0.0
    private var invoiceOtherTax: Double = 0.0
    private var invoiceTax: Double = 0.0
    private var invoiceGrandTotal: Double = 0.0


    /**
     * Copies of the invoice* amounts, taken at the end of each calculation and saved as separate
     * fields of the model.
     */
    private var totalInvoiceCgst: Double = 0.0
    private var totalInvoiceSgst: Double = 0.0
    private var totalInvoiceIgst: Double = 0.0
    private var totalInvoiceUgst: Double = 0.0
    private var totalInvoiceCess: Double = 0.0
    private var totalInvoiceOtherTax: Double = 0.0
    private var totalInvoiceTax: Double = 0.0
    private var totalInvoiceAmount: Double = 0.0


    // other Flags Variable
    private var isPreviousProductSaved: Boolean = false
    /**
     * True while the Yes/No snackbar is visible. onBackPressed does nothing while it is set.
     */
    private var isSnackBarShowing: Boolean = false
    private var isThisNewProduct: Boolean = false
    /**
     * NORMAL adds a line, EDIT changes or deletes one. It decides what rpvAdditional does and
     * whether back asks to save.
     */
    internal var screenFlow: ScreenFlow = ScreenFlow.NORMAL

    /**
     * The layout is inflated before super.onCreate. getSubscribeVM reads the lateinit
     * addProductVm, so initObject must already have run before that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_add_product)
        super.onCreate(savedInstanceState)
        getSubscribeVM()
        getInitialIntent()
    }

    override fun checkSwitchCompany() {
    }

    override fun initClicks() {
    }

    override fun initView() {

        edt_invoice_qty.filters = arrayOf<InputFilter>(InputFilterCurrency(2))
        edt_price_per_unit.filters = arrayOf<InputFilter>(InputFilterCurrency(2))
        edt_total_invoice_price.filters = arrayOf<InputFilter>(InputFilterCurrency(2))
        txtCompanyName.text = localSharedStorage!!.companyTitle

        // disable the edit text first
        // they are enabled once the product details are received
        edt_price_per_unit.isEnabled = false
        edt_invoice_qty.isEnabled = false
    }

    /**
     * The lists start as empty, non-null objects, so the !! reads in the picker handler, the
     * fetches and setViewFlow hold.
     */
    override fun initObject() {
        productDetailsArrayListFromAPI = ArrayList()
        selectedProductIdList = ArrayList()
        productNameList = ArrayList()
        addProductVm = ViewModelProvider(this).get(AddProductVm::class.java)

    }

    override fun monitorClicks() {

        // The name box acts as a button. Tapping it opens the picker, so a name can only come from
        // a picker result.
        edt_product_name.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(this, it)
            getInitProductNameDialog()
        }


        rpvBack.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(this, it)
            onBackPressed()
        }

        edt_price_per_unit.setOnClickListener(PricePerUnitClickListener(this))
        edt_invoice_qty.setOnClickListener(QtyClickListener(this))

        // In add mode this validates and saves the line, then asks whether to add more. In edit
        // mode it deletes the entry at Session.index. Any other flow ignores the tap.
        rpvAdditional.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            when (screenFlow) {
                ScreenFlow.NORMAL -> saveProduct(false)
                ScreenFlow.EDIT -> deleteProduct()
                else -> {
                }
            }

        }

        rpvSwitchCompany.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(this@AddProductActivity)
        }


        // Opens the list of lines added so far in INSPECT mode. The flow name goes inside a Bundle
        // under viewMoreProductsIntent, while this activity reads flowChangeBundle as a plain
        // string extra.
        rpv_view_product.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            val intent =
                Intent(mContext, ProductsListActivity::class.java)
            val bundle = Bundle()
            bundle.putString(ConstantIntent.flowChangeBundle, ScreenFlow.INSPECT.name)
            intent.putExtra(ConstantIntent.viewMoreProductsIntent, bundle)
            startActivity(intent)
        }


    }

    /**
     * A confirmation is offered only in add mode, and only when name, quantity and price are all
     * filled with values above 0. Otherwise the screen closes at once and any half-entered line is
     * dropped. For example, a quantity of "0" skips the prompt.
     */
    override fun onBackPressed() {

        if (isSnackBarShowing) return

        // Edit mode closes without a prompt, because an edit is written back only through
        // editProduct.
        if (screenFlow == ScreenFlow.NORMAL) {
            // ask to save when a complete product has been entered
            val productName = CommonFunction.getTextFromEditText(edt_product_name)
            if (productName.isNotEmpty()) {
                val productQty = CommonFunction.getTextFromEditText(edt_invoice_qty)
                if (productQty.isNotEmpty()) {
                    if (productQty.toDouble() > 0) {
                        val productPrice = CommonFunction.getTextFromEditText(edt_price_per_unit)
                        if (productPrice.isNotEmpty()) {
                            if (productPrice.toDouble() > 0) {
                                showTwoButtonSnackBar(
                                    "Do you want to save this product?",
                                    1
                                )
                                return
                            }
                        }
                    }
                }

            }
        }
        getStartIntent()
    }

    /**
     * Each network call sets progressBar to true before it starts and to false in its response
     * observer, so this observer shows the overlay while a request is running.
     */
    private fun getSubscribeVM() {

        addProductVm.progressBar.observe(this, Observer {
            if (it) {
                startProgress(cdProgressBar, rlProgressBar)
            } else {
                stopProgress(cdProgressBar, rlProgressBar)
            }
        })

    }



    @Suppress("VariableNaming")
    private fun getInitialIntent() {
        // which screen are will be coming
        when (ScreenFlow.valueOf(intent.getStringExtra(ConstantIntent.flowChangeBundle) ?: "")) {

            ScreenFlow.NORMAL -> {
                screenFlow = ScreenFlow.NORMAL

                // change icons
                imgAdditional.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_add_white_24
                    )
                )
                imgSwitchCompany.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_switch_company
                    )
                )


                // visible
                CommonFunction.showOrInvisible(rpvAdditional, true)
                CommonFunction.showOrInvisible(rpvSwitchCompany, true)

                // change title
                txtHeading.text = getString(R.string.hd_add_product)
                // Product names are fetched only in add mode. In edit mode the name box is
                // disabled, so the picker cannot open.
                getProductNamesFromAPI()
            }

            ScreenFlow.EDIT -> {

                // setViewFlow and the edit methods index Session.productsList with
                // Session.index!!, so edit mode needs a non-empty list and a non-null index.
                if (Session.productsList.isEmpty() || Session.index == null) {
                    UiUtils.showErrorToast(
                        this,
                        getString(R.string.error_cannot_access_this_product)
                    )
                    finish()
                    return
                }

                screenFlow = ScreenFlow.EDIT
                txtHeading.text = getString(R.string.hd_edit_product)

                // change icons
                imgAdditional.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_delete_white_24
                    )
                )

                imgSwitchCompany.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_switch_company
                    )
                )


                // visible
                CommonFunction.showOrInvisible(rpvAdditional, true)
                CommonFunction.showOrInvisible(rpvSwitchCompany, true)

                // The product is fixed for an edited entry and only its quantity is opened for
                // change.
                edt_product_name.isEnabled = false
                edt_invoice_qty.isEnabled = true
                setViewFlow()

            }

            else -> finish()
        }
    }

    @Suppress("LongMethod")
    private fun setViewFlow() {
        val products = Session.productsList[Session.index!!]

        productName = products.productName ?: ""
        productCatalogID = products.productCatalog ?: ""
        // clear the array
        selectedProductIdList!!.clear()
        selectedProductIdList = products.clickedProductIDArrayList
        pricePerUnit = products.pricePerUnit
        productQty = products.qty

        edt_product_name.setText(products.productName ?: "")
        // Doubles are shown with their default string form, so a quantity of 2 appears as "2.0".
        edt_invoice_qty.setText("${products.qty}")
        edt_price_per_unit.setText("${products.pricePerUnit}")


        edt_cgst.setText("${products.invoiceCgst}")
        edt_sgst.setText("${products.invoiceSgst}")
        edt_igst.setText("${products.invoiceIgst}")
        edt_ugst.setText("${products.invoiceUgst}")
        edt_cess.setText("${products.invoiceCess}")
        edt_other_tax.setText("${products.invoiceOtherTax}")
        edt_gst.setText("0.0")
        edt_total_invoice_price.setText("${products.totalInvoicePrice}")

        // field visibility
        getSetVisibility()
    }


    /**
     * Removes the current entry and closes with RESULT_OK. remove(element) drops the first list
     * element equal to the entry found at Session.index.
     */
    private fun deleteProduct() {
        Session.productsList.remove(Session.productsList[Session.index!!])
        UiUtils.showSuccessToast(this, "Product deleted")
        getStartIntent()
    }

    /**
     * Clears every input and tax box after a save, so the next product starts from a blank form.
     */
    private fun setEveryViewAsEmpty() {
        val view = ArrayList<View>()
        view.apply {
            add(edt_product_name)
            add(edt_invoice_qty)
            add(edt_price_per_unit)
            add(edt_cgst)
            add(edt_sgst)
            add(edt_igst)
            add(edt_ugst)
            add(edt_cess)
            add(edt_other_tax)
            add(edt_gst)
            add(edt_total_invoice_price)
        }
        CommonFunction.setAllViewToEmpty(view)
    }

    /**
     * Locks the three inputs while the add-more snackbar waits for an answer. Its Yes handler
     * unlocks them again.
     */
    private fun setAccessibility(accessibility: Boolean) {
        edt_product_name.isEnabled = accessibility
        edt_invoice_qty.isEnabled = accessibility
        edt_price_per_unit.isEnabled = accessibility
    }

    /**
     * Computes this line's tax amounts from the last details response and from the current Session
     * context, then shows them. It reads pricePerUnit and productQty as they are currently set,
     * and it leaves its results in fields that saveProduct copies.
     */
    fun calculateAndSetTax() {

        // Only the first record of the details response is used.
        val response = productDetailsArrayListFromAPI!![0] ?: return

        // set all the fields
        with(response) {
            accountID = this.accountId ?: ""
            this@AddProductActivity.hsnCode = this.hsnCode ?: ""
            this@AddProductActivity.productType = this.productType ?: ""
            this@AddProductActivity.unitTypeName = this.unitTypeName ?: ""
            availableStoke = this.availableStock ?: ""

            // A rate that is null or not numeric becomes 0.0. For example, "18" gives 18.0 and
            // "abc" gives 0.0.
            productSgst = (this.sgst ?: "").toDoubleOrNull() ?: 0.0
            productCgst = (this.cgst ?: "").toDoubleOrNull() ?: 0.0
            productIgst = (this.igst ?: "").toDoubleOrNull() ?: 0.0
            productUgst = (this.ugst ?: "").toDoubleOrNull() ?: 0.0
            productCess = (this.cess ?: "").toDoubleOrNull() ?: 0.0
            productOtherTax = (this.otherTax ?: "").toDoubleOrNull() ?: 0.0

        }

        // For Overseas or SEZ customers, either LUT condition alone zeroes every rate. These
        // checks change only the rates, not the price.
        if (Session.customerType == "Overseas"
            || Session.customerType == "SEZ"
        ) {
            // if lut no. is empty
            if (Session.lutNo.isEmpty()) {
                productCess = 0.0
                productCgst = 0.0
                productIgst = 0.0
                productOtherTax = 0.0
                productSgst = 0.0
                productUgst = 0.0
            }

            // if invoice date is after LUT end date
            if (CommonFunction.checkIsEndInputDateIsBeforeInputDate(
                    Session.invoiceDate,
                    Session.lutEndDate
                )
            ) {
                productCess = 0.0
                productCgst = 0.0
                productIgst = 0.0
                productOtherTax = 0.0
                productSgst = 0.0
                productUgst = 0.0
            }

        }


        // With a different document currency and a positive rate, the price is converted: for
        // example, 10 at rate 80 gives 800. If the rate is 0 or below, productUnitPrice keeps
        // whatever value it held before, which is 0.0 on first use.
        if (Session.isDifferentDocumentCurrency > 0) {
            // when we got exchange rate
            if (Session.conversionRate > 0)
                productUnitPrice = pricePerUnit * Session.conversionRate
        } else {
            productUnitPrice = pricePerUnit
        }


        sgst = productSgst
        cgst = productCgst
        igst = productIgst
        ugst = productUgst
        cess = productCess
        otherTax = productOtherTax
        unitPrice = productUnitPrice

        invoicePrice = productUnitPrice

        // Line total before tax. For example, qty 2 at 100 gives 200.
        totalInvoicePrice = productQty * productUnitPrice

        // Rates are percentages. For example, a CGST rate of 9 on 200 gives 18.
        invoiceIgst = (igst * totalInvoicePrice) / 100
        invoiceCgst = (cgst * totalInvoicePrice) / 100
        invoiceSgst = (sgst * totalInvoicePrice) / 100
        invoiceUgst = 0.0


        // When UGST applies, the UGST amount replaces both SGST and IGST, while CGST stays.
        if (Session.isUgstApplicatble.isNotEmpty())
            if (Session.isUgstApplicatble == "1") {
                invoiceUgst = (totalInvoicePrice * ugst) / 100
                invoiceSgst = 0.0
                invoiceIgst = 0.0
            }

        // Cess and other tax apply whatever the UGST setting is, until one of the zeroing rules
        // below removes them.
        invoiceCess = (totalInvoicePrice * cess) / 100
        invoiceOtherTax = (totalInvoicePrice * otherTax) / 100

        // Excluding GST zeroes every tax amount, including cess and other tax.
        if (Session.isExcludeGST) {
            invoiceCgst = 0.0
            invoiceSgst = 0.0
            invoiceIgst = 0.0
            invoiceUgst = 0.0
            invoiceCess = 0.0
            invoiceOtherTax = 0.0
        }
        // If either GST number is missing, all tax amounts are zeroed.
        if (Session.vendorGST.isEmpty() || Session.sellerShipGST.isEmpty()) {
            invoiceCgst = 0.0
            invoiceSgst = 0.0
            invoiceIgst = 0.0
            invoiceUgst = 0.0
            invoiceCess = 0.0
            invoiceOtherTax = 0.0
        }

        // Unequal GST numbers keep IGST and drop CGST and SGST. Equal numbers keep CGST and SGST
        // and drop IGST. For example, with rates of 9, 9 and 18 on 200, equal numbers give 18 + 18
        // = 36 of tax, and unequal numbers give 36 of IGST.
        if (Session.vendorGST != Session.sellerShipGST) {
            invoiceCgst = 0.0
            invoiceSgst = 0.0
            invoiceTax =
                (invoiceCgst + invoiceSgst + invoiceIgst + invoiceUgst + invoiceCess + invoiceOtherTax)
        } else {
            invoiceIgst = 0.0
            invoiceTax =
                (invoiceCgst + invoiceSgst + invoiceIgst + invoiceUgst + invoiceCess + invoiceOtherTax)
        }

        totalInvoiceCgst = invoiceCgst
        totalInvoiceIgst = invoiceIgst
        totalInvoiceSgst = invoiceSgst
        totalInvoiceUgst = invoiceUgst
        totalInvoiceCess = invoiceCess
        totalInvoiceOtherTax = invoiceOtherTax
        totalInvoiceTax = invoiceTax
        totalInvoiceAmount = totalInvoicePrice
        // Grand total is the line total plus all tax. For example, 200 + 36 = 236.
        invoiceGrandTotal = (totalInvoiceAmount + totalInvoiceTax)


        // Pattern "##" with up to 12 fraction digits drops a trailing ".0" and does not group
        // digits. For example, 18.0 shows as "18" and 12.5 as "12.5". The decimal separator
        // follows the default locale.
        val df = DecimalFormat("##")
        df.maximumFractionDigits = 12

        // set the value.
        edt_cgst.setText(df.format(totalInvoiceCgst))
        edt_sgst.setText(df.format(totalInvoiceSgst))
        edt_igst.setText(df.format(totalInvoiceIgst))
        edt_ugst.setText(df.format(totalInvoiceUgst))
        edt_cess.setText(df.format(totalInvoiceCess))
        edt_other_tax.setText(df.format(totalInvoiceOtherTax))
        edt_gst.setText(df.format(totalInvoiceTax))
        edt_total_invoice_price.setText(df.format(totalInvoiceAmount))
    }

    /**
     * Edit-mode version of calculateAndSetTax. The rates and the invoice context come from the
     * stored entry at Session.index instead of the details response. It ends by writing the entry
     * back and closing the screen.
     */
    fun reCalculateAndSetTax() {
        val products = Session.productsList[Session.index!!]

        // set all the fields


        accountID = products.accountID ?: ""
        hsnCode = products.hsnCode ?: ""
        productType = products.productType ?: ""
        unitTypeName = products.unitTypeName ?: ""
        availableStoke = products.availableStoke ?: ""

        // Stored rates are already Doubles, so no parsing or 0.0 fallback is needed here.
        productSgst = products.sgst
        productCgst = products.cgst
        productIgst = products.igst
        productUgst = products.ugst
        productCess = products.cess
        productOtherTax = products.otherTax


        // The customer type and LUT dates come from the stored entry, but the LUT-number check
        // reads the current Session.
        if (products.customerType == "Overseas"
            || products.customerType == "SEZ"
        ) {
            // if lut no. is empty
            if (Session.lutNo.isEmpty()) {
                productCess = 0.0
                productCgst = 0.0
                productIgst = 0.0
                productOtherTax = 0.0
                productSgst = 0.0
                productUgst = 0.0
            }

            // if invoice date is after LUT end date
            if (CommonFunction.checkIsEndInputDateIsBeforeInputDate(
                    products.invoiceDate,
                    products.lutEndDate
                )
            ) {
                productCess = 0.0
                productCgst = 0.0
                productIgst = 0.0
                productOtherTax = 0.0
                productSgst = 0.0
                productUgst = 0.0
            }
        }


        // If the stored rate is 0 or below, productUnitPrice keeps its previous value, just as in
        // calculateAndSetTax.
        if (products.isDifferentDocumentCurrency > 0) {
            // when we got exchange rate
            if (products.conversionRate > 0)
                productUnitPrice = pricePerUnit * products.conversionRate
        } else {
            productUnitPrice = pricePerUnit
        }

        sgst = productSgst
        cgst = productCgst
        igst = productIgst
        ugst = productUgst
        cess = productCess
        otherTax = productOtherTax
        unitPrice = productUnitPrice

        invoicePrice = productUnitPrice

        totalInvoicePrice = productQty * productUnitPrice

        invoiceIgst = (igst * totalInvoicePrice) / 100
        invoiceCgst = (cgst * totalInvoicePrice) / 100
        invoiceSgst = (sgst * totalInvoicePrice) / 100
        invoiceUgst = 0.0


        if (products.isUgstApplicatble.isNotEmpty())
            if (products.isUgstApplicatble == "1") {
                invoiceUgst = (totalInvoicePrice * ugst) / 100
                invoiceSgst = 0.0
                invoiceIgst = 0.0
            }

        invoiceCess = (totalInvoicePrice * cess) / 100
        invoiceOtherTax = (totalInvoicePrice * otherTax) / 100

        if (products.isExcludeGST) {
            invoiceCgst = 0.0
            invoiceSgst = 0.0
            invoiceIgst = 0.0
            invoiceUgst = 0.0
            invoiceCess = 0.0
            invoiceOtherTax = 0.0
        }
        // The missing-number check reads the current Session, while the equality check below reads
        // the stored entry.
        if (Session.vendorGST.isEmpty() || Session.sellerShipGST.isEmpty()) {
            invoiceCgst = 0.0
            invoiceSgst = 0.0
            invoiceIgst = 0.0
            invoiceUgst = 0.0
            invoiceCess = 0.0
            invoiceOtherTax = 0.0
        }

        if (products.vendorGST != products.sellerShipGST) {
            invoiceCgst = 0.0
            invoiceSgst = 0.0
            invoiceTax =
                (invoiceCgst + invoiceSgst + invoiceIgst + invoiceUgst + invoiceCess + invoiceOtherTax)
        } else {
            invoiceIgst = 0.0
            invoiceTax =
                (invoiceCgst + invoiceSgst + invoiceIgst + invoiceUgst + invoiceCess + invoiceOtherTax)
        }

        totalInvoiceCgst = invoiceCgst
        totalInvoiceIgst = invoiceIgst
        totalInvoiceSgst = invoiceSgst
        totalInvoiceUgst = invoiceUgst
        totalInvoiceCess = invoiceCess
        totalInvoiceOtherTax = invoiceOtherTax
        totalInvoiceTax = invoiceTax
        totalInvoiceAmount = totalInvoicePrice
        invoiceGrandTotal = (totalInvoiceAmount + totalInvoiceTax)


        val df = DecimalFormat("##")
        df.maximumFractionDigits = 12

        // set the value.
        edt_cgst.setText(df.format(totalInvoiceCgst))
        edt_sgst.setText(df.format(totalInvoiceSgst))
        edt_igst.setText(df.format(totalInvoiceIgst))
        edt_ugst.setText(df.format(totalInvoiceUgst))
        edt_cess.setText(df.format(totalInvoiceCess))
        edt_other_tax.setText(df.format(totalInvoiceOtherTax))
        edt_gst.setText("0")
        edt_total_invoice_price.setText(df.format(totalInvoiceAmount))

        // Each quantity entered in EDIT mode recalculates and then writes back and closes the
        // screen.
        editProduct()


    }

    /**
     * Builds a replacement for the entry at Session.index: the invoice context and product
     * identity come from the old entry, and the amounts come from the freshly calculated fields.
     * It then closes with RESULT_OK.
     */
    private fun editProduct() {

        CommonFunction.hideKeyboard(this, rpvSwitchCompany)

        // Edit rejects quantities below 1. For example, 0.5 is refused here although saveProduct
        // accepts it, since saveProduct only rejects 0 or less.
        if (productQty < 1.0) {
            UiUtils.showWarningToast(
                mContext,
                getString(R.string.war_qty_cannot_be_lesser_than_0)
            )
            return
        }


        val products = Session.productsList[Session.index!!]


        val productDetails = AddProductsModel()
        // set the values
        // key
        productDetails.customerType = products.customerType
        productDetails.invoiceDate = products.invoiceDate
        productDetails.lutEndDate = products.lutEndDate
        productDetails.lutNo = products.lutNo
        productDetails.isDifferentDocumentCurrency = products.isDifferentDocumentCurrency
        productDetails.conversionRate = products.conversionRate
        productDetails.isUgstApplicatble = products.isUgstApplicatble
        productDetails.isExcludeGST = products.isExcludeGST
        productDetails.vendorGST = products.vendorGST
        productDetails.sellerShipGST = products.sellerShipGST
        productDetails.costCenterID = products.costCenterID
        productDetails.customerID = products.costCenterID
        productDetails.salesInvoicePriceLocation = products.salesInvoicePriceLocation
        productDetails.vendorLocationID = products.vendorLocationID
        productDetails.customerLocationID = products.customerLocationID

        productDetails.accountID = products.accountID ?: ""
        productDetails.hsnCode = products.hsnCode ?: ""
        productDetails.productType = products.productType ?: ""
        productDetails.unitTypeName = products.unitTypeName ?: ""
        productDetails.productID = products.productID
        productDetails.productCatalog = products.productCatalog ?: ""
        productDetails.pricePerUnit = products.pricePerUnit
        productDetails.clickedProductIDArrayList = products.clickedProductIDArrayList
        productDetails.productName = products.productName ?: ""

        productDetails.productCess = productCess.toString()
        productDetails.productCgst = productCgst.toString()
        productDetails.productIgst = productIgst.toString()
        productDetails.productSgst = productSgst.toString()
        productDetails.productUgst = productUgst.toString()
        productDetails.productOtherTax = productOtherTax.toString()
        // unitPrice and pricePerUnit are kept from the stored entry rather than taken from the
        // recalculated fields.
        productDetails.unitPrice = products.unitPrice
        productDetails.qty = productQty
        productDetails.cess = cess
        productDetails.cgst = cgst
        productDetails.igst = igst
        productDetails.sgst = sgst
        productDetails.ugst = ugst
        productDetails.otherTax = otherTax
        productDetails.invoicePrice = invoicePrice
        productDetails.totalInvoicePrice = totalInvoicePrice
        productDetails.invoiceIgst = invoiceIgst
        productDetails.invoiceCgst = invoiceCgst
        productDetails.invoiceSgst = invoiceSgst
        productDetails.invoiceUgst = invoiceUgst
        productDetails.invoiceCess = invoiceCess
        productDetails.invoiceOtherTax = invoiceOtherTax
        productDetails.invoiceTax = invoiceTax
        productDetails.invoiceGrandTotal = invoiceGrandTotal
        productDetails.totalInvoiceAmount = totalInvoiceAmount
        productDetails.totalInvoiceCgst = totalInvoiceCgst
        productDetails.totalInvoiceIgst = totalInvoiceIgst
        productDetails.totalInvoiceSgst = totalInvoiceSgst
        productDetails.totalInvoiceUgst = totalInvoiceUgst
        productDetails.totalInvoiceCess = totalInvoiceCess
        productDetails.totalInvoiceOtherTax = totalInvoiceOtherTax
        productDetails.totalInvoiceTax = totalInvoiceTax

        // replace the data
        Session.productsList[Session.index!!] = productDetails
        UiUtils.showSuccessToast(
            this,
            "Successfully Updated"
        )
        getStartIntent()
    }

    /**
     * Validates the form, snapshots the current line into Session.productsList, and then either
     * asks whether to add another line or, when onBackClicked is true, closes the screen.
     */
    private fun saveProduct(onBackClicked: Boolean) {

        CommonFunction.hideKeyboard(this, rpvSwitchCompany)

        // This is set before validation, so it is true even when a check below returns early.
        isPreviousProductSaved = true


        // do the validation of data productName, invoice qty and price per unit
        if (CommonFunction.getTextFromEditText(edt_product_name).isEmpty()) {
            UiUtils.showInfoToast(
                mContext,
                getString(R.string.info_empty_product_name)
            )
            return
        }

        // The emptiness checks read the text boxes, but the range checks below read the productQty
        // and pricePerUnit fields. Those fields must already hold the entered values when this
        // runs.
        if (CommonFunction.getTextFromEditText(edt_invoice_qty).isEmpty()) {
            UiUtils.showInfoToast(
                mContext,
                getString(R.string.info_empty_product_qty)
            )
            return
        }

        if (CommonFunction.getTextFromEditText(edt_price_per_unit).isEmpty()) {
            UiUtils.showInfoToast(
                mContext,
                getString(R.string.info_empty_price_per_unit)
            )
            return
        }

        // qty should be greater than 0
        if (productQty <= 0.0) {
            UiUtils.showWarningToast(
                mContext,
                getString(R.string.war_qty_cannot_be_lesser_than_0)
            )
            return
        }

        if (pricePerUnit <= 0.0) {
            UiUtils.showWarningToast(
                mContext,
                getString(R.string.war_price_cannot_be_lesser_than_0)
            )
            return
        }


        // The inputs stay locked until the user answers the add-more snackbar.
        setAccessibility(false)
        // The Session context is stored with the line, so reCalculateAndSetTax can redo the math
        // later from the entry alone.
        val productDetails = AddProductsModel()
        // set the values
        // key
        productDetails.customerType = Session.customerType
        productDetails.invoiceDate = Session.invoiceDate
        productDetails.lutEndDate = Session.lutEndDate
        productDetails.lutNo = Session.lutNo
        productDetails.isDifferentDocumentCurrency = Session.isDifferentDocumentCurrency
        productDetails.conversionRate = Session.conversionRate
        productDetails.isUgstApplicatble = Session.isUgstApplicatble
        productDetails.isExcludeGST = Session.isExcludeGST
        productDetails.vendorGST = Session.vendorGST
        productDetails.sellerShipGST = Session.sellerShipGST
        productDetails.costCenterID = Session.costCenterID
        productDetails.customerID = Session.costCenterID
        productDetails.salesInvoicePriceLocation = Session.salesInvoicePriceLocation
        productDetails.vendorLocationID = Session.vendorLocationID
        productDetails.customerLocationID = Session.customerLocationID

        productDetails.accountID = accountID ?: ""
        productDetails.hsnCode = hsnCode ?: ""
        productDetails.productType = productType ?: ""
        productDetails.unitTypeName = unitTypeName ?: ""
        productDetails.productID = productID ?: ""
        productDetails.productCatalog = productCatalogID ?: ""
        productDetails.pricePerUnit = pricePerUnit
        // A new ArrayList is built here, so the stored entry does not share the list that the
        // picker handler clears and refills.
        productDetails.clickedProductIDArrayList = selectedProductIdList?.let { ArrayList(it) } ?: ArrayList()
        productDetails.productName = productName ?: ""

        productDetails.productCess = productCess.toString()
        productDetails.productCgst = productCgst.toString()
        productDetails.productIgst = productIgst.toString()
        productDetails.productSgst = productSgst.toString()
        productDetails.productUgst = productUgst.toString()
        productDetails.productOtherTax = productOtherTax.toString()
        productDetails.unitPrice = unitPrice
        productDetails.qty = productQty
        productDetails.cess = cess
        productDetails.cgst = cgst
        productDetails.igst = igst
        productDetails.sgst = sgst
        productDetails.ugst = ugst
        productDetails.otherTax = otherTax
        productDetails.invoicePrice = invoicePrice
        productDetails.totalInvoicePrice = totalInvoicePrice
        productDetails.invoiceIgst = invoiceIgst
        productDetails.invoiceCgst = invoiceCgst
        productDetails.invoiceSgst = invoiceSgst
        productDetails.invoiceUgst = invoiceUgst
        productDetails.invoiceCess = invoiceCess
        productDetails.invoiceOtherTax = invoiceOtherTax
        productDetails.invoiceTax = invoiceTax
        productDetails.invoiceGrandTotal = invoiceGrandTotal
        productDetails.totalInvoiceAmount = totalInvoiceAmount
        productDetails.totalInvoiceCgst = totalInvoiceCgst
        productDetails.totalInvoiceIgst = totalInvoiceIgst
        productDetails.totalInvoiceSgst = totalInvoiceSgst
        productDetails.totalInvoiceUgst = totalInvoiceUgst
        productDetails.totalInvoiceCess = totalInvoiceCess
        productDetails.totalInvoiceOtherTax = totalInvoiceOtherTax
        productDetails.totalInvoiceTax = totalInvoiceTax

        // The model already holds every value, so clearing the form first does not change what is
        // added.
        setEveryViewAsEmpty()
        Session.productsList.add(productDetails)


        if (!onBackClicked) {
            showTwoButtonSnackBar("Do you want to add more product?", 0)
        } else {
            getStartIntent()
        }

    }

    /**
     * Handles only the product picker's result. A cancelled pick or a missing bundle leaves the
     * form as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            // Request code productNameCode is the product picker started in getInitProductNameDialog.
            ConstantRQ.productNameCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    val bundle = data?.getBundleExtra(ConstantIntent.productNameIntent)
                    bundle?.let {
                        val obj = bundle.getSerializable(ConstantIntent.productNameBundle) as ProductNameResponse?
                        obj?.let {

                            selectedProductModel = it
                            productID = it.productId ?: ""
                            // A non-empty product code is added in brackets. For example, name
                            // "Pen" with code "P1" gives "Pen(P1)".
                            productName =
                                (it.productName ?: "") +
                                        (if (it.productcode?.isEmpty() == false) "(" + it.productcode + ")" else "")

                            productCatalogID = it.productCatalogId ?: ""
                            selectedProductIdList!!.clear()
                            selectedProductIdList!!.add(it.productId ?: "")

                            // A null or empty salesPrice gives 0.0, which saveProduct then
                            // rejects.
                            pricePerUnit =
                                if (it.salesPrice?.isNotEmpty() == true) it.salesPrice!!.toDouble() else 0.0

                            // set the name and per unit
                            edt_product_name.setText(productName)
                            // Old quantity and tax values are reset for the new product before its
                            // details are requested.
                            edt_invoice_qty.setText("")
                            edt_price_per_unit.setText("$pricePerUnit")
                            edt_cgst.setText("0")
                            edt_sgst.setText("0")
                            edt_igst.setText("0")
                            edt_ugst.setText("0")
                            edt_cess.setText("0")
                            edt_other_tax.setText("0")
                            edt_gst.setText("0")
                            edt_total_invoice_price.setText("0")


                            // now call the API for getting the product details
                            getProductDetailsFromAPI(productCatalogID!!, selectedProductIdList!!)

                        }
                    }

                }
            }
        }
    }


    /**
     * The list is handed to the picker through Session.productNameList, not through the Intent.
     */
    private fun getInitProductNameDialog() {
        if (productNameList == null || productNameList!!.isEmpty()) {
            UiUtils.showInfoToast(mContext, getString(R.string.info_empty_product_list))
            return
        }
        Session.productNameList = productNameList!!
        val intent = Intent(this, ProductNameDialog::class.java)
        startActivityForResult(intent, ConstantRQ.productNameCode)
    }


    /**
     * Requests the product names for the current customer and locations, filters and sorts them
     * into productNameList, and then applies field visibility.
     */
    private fun getProductNamesFromAPI() {

        val jsonObject = JSONObject()
        jsonObject.put("user_id", localSharedStorage?.userId)
        // company_id is sent as an Int here, while the details request sends it unchanged.
        jsonObject.put("company_id", localSharedStorage?.companyId?.toInt()!!)
        jsonObject.put("is_vendor", localSharedStorage?.isVendor)
        jsonObject.put("cost_center_id", Session.costCenterID)
        jsonObject.put("customer_id", Session.customerID)
        jsonObject.put("customer_location_id", Session.customerLocationID)
        jsonObject.put("sales_invoice_price_location", Session.salesInvoicePriceLocation)
        jsonObject.put("sales_invoice_product_location", Session.salesInvoiceProductLocation)
        jsonObject.put("vendor_location_id", Session.vendorLocationID)
        jsonObject.put("device_info", getDeviceInfoJSON)
        jsonObject.put("url", "/sales-invoice")

        addProductVm.progressBar.value = true
        addProductVm.getProductNameList(jsonObject, getAPIHeader())?.observe(this, {
            addProductVm.progressBar.value = false

            // A null response keeps the previous list, but visibility is applied either way.
            if (it != null) {
                productNameList!!.clear()

                for (model in it) {

                    // Names that are null or empty are left out of the picker.
                    if (model.productName?.isNotEmpty() == true) {
                        productNameList!!.add(model)
                    }


                }
                productNameList!!.sortWith(ProductNameDialogSort())
            }
            getSetVisibility()
        })


    }




    @Suppress("LongParameterList")
    private fun getProductDetailsFromAPI(
        productCatalogID: String,
        clickedProductIDArrayList: ArrayList<String>,
    ) {


        // Without a catalog id or a product id, no request is sent and the inputs keep their
        // current state.
        if (productCatalogID.isEmpty() || clickedProductIDArrayList.isEmpty()) return

        val jsonObject = JSONObject()

        jsonObject.put("user_id", localSharedStorage?.userId)
        jsonObject.put("company_id", localSharedStorage?.companyId)
        jsonObject.put("cost_center_id", Session.costCenterID)
        jsonObject.put("product_id", JSONArray(clickedProductIDArrayList))

        // it will be use if we use only single index
        jsonObject.put("index", "0")
        jsonObject.put("product_catalog_id", productCatalogID)
        jsonObject.put("sales_invoice_price_location", Session.salesInvoicePriceLocation)
        jsonObject.put("sales_invoice_product_location", Session.salesInvoiceProductLocation)
        jsonObject.put("customer_id", Session.customerID)
        jsonObject.put("is_vendor", localSharedStorage?.isVendor)
        jsonObject.put("device_info", getDeviceInfoJSON)
        jsonObject.put("url", "/sales-invoice")

        addProductVm.progressBar.value = true
        addProductVm.getProductDetailsList(
            jsonObject,
            getAPIHeader()
        )?.observe(this, {
            addProductVm.progressBar.value = false
            // On a null or empty response the inputs are disabled and the previous details list is
            // left in place.
            if (it.isNullOrEmpty()) {
                UiUtils.showErrorToast(this, getString(R.string.error_invalid_product))

                // disable the fields
                edt_invoice_qty.isEnabled = false
                edt_price_per_unit.isEnabled = false
                return@observe
            } else {
                // enable the fields
                edt_invoice_qty.isEnabled = true
                edt_price_per_unit.isEnabled = true
            }

            // The old list is cleared, then the field is replaced by the response list.
            productDetailsArrayListFromAPI!!.clear()
            productDetailsArrayListFromAPI = it


        })
    }


    /**
     * Shows an indefinite Yes/No snackbar. A flow of 1 comes from back: Yes saves and closes. A
     * flow of 0 comes after a save: Yes keeps the screen open for another product. No always
     * closes.
     */
    private fun showTwoButtonSnackBar(message: String, flow: Int) {
        // Back and the add button are blocked while the snackbar is up. isSnackBarShowing also
        // makes onBackPressed return early.
        rpvBack.isEnabled = false
        imgAdditional.isEnabled = false
        isSnackBarShowing = true
        CommonFunction.showOrInvisible(rpvAdditional, false)

        val customSnackBar = CustomSnackBar(
            this@AddProductActivity,
            message,
            "No",
            "Yes",
            BaseTransientBottomBar.LENGTH_INDEFINITE,
            cl_parent,
            ContextCompat.getColor(this, R.color.app_black),
            ContextCompat.getColor(this, R.color.app_white),
            ContextCompat.getColor(this, R.color.app_red),
            object : CustomSnackBar.SnackClickListener {
                override fun isPositiveClicked(snackbar: Snackbar?) {
                    snackbar?.let {

                        // saveProduct(true) closes the screen when validation passes. If
                        // validation fails, the lines below still restore the UI.
                        if (flow == 1) saveProduct(true)


                        rpvBack.isEnabled = true
                        imgAdditional.isEnabled = true
                        isSnackBarShowing = false
                        CommonFunction.showOrInvisible(rpvAdditional, true)

                        // Shows the button to view added products and the running count of lines
                        // in Session.productsList.
                        CommonFunction.showOrInvisible(rpv_view_product, true)
                        txt_added_product_count.text = "${Session.productsList.size}"
                        CommonFunction.showOrInvisible(txt_added_product_count, true)
                        setAccessibility(true)

                        it.dismiss()


                    }
                }

                // No closes the screen with RESULT_OK. From the back prompt, this drops the
                // unsaved line.
                override fun isNegativeClicked(snackbar: Snackbar?) {
                    snackbar?.let {
                        it.dismiss()
                        isSnackBarShowing = false

                        getStartIntent()
                    }
                }

            })
        customSnackBar.showSnackBar()
    }


    /**
     * Always returns RESULT_OK with an empty Intent. The lines themselves travel through
     * Session.productsList.
     */
    private fun getStartIntent() {
        val intent = Intent()
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Shows or hides each field whose id appears in Session.productFieldsVisibilityList. Ids not
     * listed here are ignored.
     */
    private fun getSetVisibility(
    ) {
        var isShowTaxLabel = false
        // The total-price entry does not count toward the tax card, but any visible tax field
        // does.
        Session.productFieldsVisibilityList.forEach { info ->
            when (info!!.id) {
                "total_invoice_price" -> {
                    // total invoice price without gst tax
                    CommonFunction.showOrGone(cv_invoice_total_price, info.visible!!)
                }
                "cgst" -> {
                    CommonFunction.showOrGone(til_cgst, info.visible!!)
                    if (info.visible!!) isShowTaxLabel = true

                }
                "igst" -> {
                    CommonFunction.showOrGone(til_igst, info.visible!!)
                    if (info.visible!!) isShowTaxLabel = true
                }

                "sgst" -> {
                    CommonFunction.showOrGone(til_sgst, info.visible!!)
                    if (info.visible!!) isShowTaxLabel = true
                }

                "ugst" -> {
                    CommonFunction.showOrGone(til_ugst, info.visible!!)
                    if (info.visible!!) isShowTaxLabel = true
                }

                "cess" -> {
                    CommonFunction.showOrGone(til_cess, info.visible!!)
                    if (info.visible!!) isShowTaxLabel = true
                }

                "other_tax" -> {
                    CommonFunction.showOrGone(til_other_tax, info.visible!!)
                    if (info.visible!!) isShowTaxLabel = true
                }

                "gst" -> {
                    CommonFunction.showOrGone(til_gst, info.visible!!)
                    if (info.visible!!) isShowTaxLabel = true
                }

            }
        }

        // The tax card is only ever shown here, never hidden, so it stays in whatever state the
        // layout gave it when no tax field is visible.
        if (isShowTaxLabel) CommonFunction.showOrGone(card_tax_details, true)
    }

}
