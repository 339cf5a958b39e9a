/*
 * Edits the quantity of one sales-order product line that another screen left in
 * Session.productsList at Session.index, recalculates its tax and writes the result back.
 * getSetViews loads the stored line into fields and views, and getSetVisibility shows or hides the
 * tax inputs as Session.productFieldsVisibilityList says. Accepting a new quantity in the dialog
 * runs calculateAndSetTax, which rebuilds rates and amounts from the stored line.
 * saveAndSentValues then replaces the list entry with a new model on an IO coroutine and finishes
 * with RESULT_OK on the main thread, so the caller reads the edited line from Session, not from
 * the result Intent.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.Constants
import com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.session.Session
import com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.vm.AddProductVm
import com.talriren.tyasuite.salesData.mySalesOrderList.model.AddProductsModel
import com.talriren.tyasuite.salesData.mySalesOrderList.model.productDetails.ProductDetailsResponse
import com.talriren.tyasuite.salesData.mySalesOrderList.model.productName.ProductNameResponse
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.InputFilterCurrency
import com.talriren.tyasuite.utility.UiUtils

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.activity_edit_product.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Most amount fields below are written only by calculateAndSetTax and read only by
 * saveAndSentValues; the edit texts are just the display copy of them.
 */
class EditProductActivity : BaseActivity() {

    private lateinit var selectedProductModel: ProductNameResponse
    private var productNameArrayListFromAPI: ArrayList<ProductNameResponse>? = null
    private var productDetailsArrayListFromAPI: ArrayList<ProductDetailsResponse>? = null
    private var addedProductArrayList: ArrayList<AddProductsModel>? = null

    private var accountID: String? = null
    private var productCatalogID: String? = null
    private var availableStoke: String? = null
    private var productName: String? = null
    /**
     * Quantity of the line, set from the stored model by getSetViews and replaced only by an
     * accepted dialog entry, which is at least 1.
     */
    var productQty = 0.0

    private var productType: String? = null
    private var unitTypeName: String? = null
    var unitPrice: Double = 0.0
    var invoicePrice: Double = 0.0
    /**
     * Unit price after currency conversion; if the line uses another document currency but its
     * rate is 0 or below, it keeps its value from an earlier call, 0.0 on the first.
     */
    private var productUnitPrice: Double = 0.0
    var totalInvoicePrice: Double = 0.0
    /**
     * Unit price as stored on the line, before any conversion; saveAndSentValues copies the
     * model's own pricePerUnit, not this field.
     */
    private var pricePerUnit: Double = 0.0

    /**
     * Rates in percent applied by calculateAndSetTax, copied from the product* rates after the LUT
     * rule has run.
     */
    var cgst: Double = 0.0
    var sgst: Double = 0.0
    var igst: Double = 0.0
    var ugst: Double = 0.0
    var cess: Double = 0.0
    var otherTax: Double = 0.0

    /**
     * Tax amounts for the line, each rate times totalInvoicePrice divided by 100, then zeroed by
     * the UGST, exclusion and GST-number rules.
     */
    var invoiceCgst: Double = 0.0
    var invoiceSgst: Double = 0.0
    var invoiceIgst: Double = 0.0
    var invoiceUgst: Double = 0.0
    var invoiceCess: Double = 0.0
    var invoiceOtherTax: Double = 0.0

    /**
     * Always equal to the invoice* amounts, as this screen totals a single line.
     */
    var totalInvoiceCgst: Double = 0.0
    var totalInvoiceSgst: Double = 0.0
    var totalInvoiceIgst: Double = 0.0
    var totalInvoiceUgst: Double = 0.0
    var totalInvoiceCess: Double = 0.0
    var totalInvoiceOtherTax: Double = 0.0

    /**
     * Rates read from the stored line, zeroed for overseas or SEZ customers under the LUT rule.
     */
    var productCgst: Double = 0.0
    var productSgst: Double = 0.0
    var productIgst: Double = 0.0
    var productUgst: Double = 0.0
    var productCess: Double = 0.0
    var productOtherTax: Double = 0.0

    private var isPreviousProductSaved = false
    private var isThisNewProduct = false
    private var isMoreProductAdding = false
    private var isDeleted = false
    private var isEditButtonClicked = false

    /**
     * invoiceTax is the sum of the six amounts; invoiceGrandTotal adds it to totalInvoicePrice.
     */
    var invoiceTax = 0.0
    var invoiceGrandTotal = 0.0
    var totalInvoiceTax = 0.0
    var totalInvoiceAmount = 0.0

    private lateinit var viewModel: AddProductVm

    private var flowChangeFromIntent = Constants.ScreenFlow.NORMAL
    private var positionFromIntent = -1

    private var hsnCode: String? = null
    private var discountValue: String? = null
    private var discountedValue: String? = null

    private var isSnackBarShowing = false

    private var productID: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, and the three calls below use its views.
        setContentView(R.layout.activity_edit_product)
        super.onCreate(savedInstanceState)

        // getSubscribeVM reads viewModel, which this class assigns only in initObject; getSetViews
        // may finish the activity when the session holds no line.
        getSubscribeVM()
        getConfigureView()
        getSetViews()
    }

    override fun initView() {
        edt_invoice_qty.filters = arrayOf<InputFilter>(InputFilterCurrency(2))
        edt_price_per_unit.filters = arrayOf<InputFilter>(InputFilterCurrency(2))
        edt_total_invoice_price.filters = arrayOf<InputFilter>(InputFilterCurrency(2))
        txtCompanyName.text = localSharedStorage.companyTitle
    }

    override fun initObject() {
        addedProductArrayList = ArrayList()
        viewModel = ViewModelProvider(this).get(AddProductVm::class.java)
    }

    override fun initClicks() {
    }

    override fun monitorClicks() {
        // Back goes through onBackPressed, which finishes without setResult, so the caller gets
        // the default RESULT_CANCELED and the Session entry stays as it was.
        rpvBack.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(this@EditProductActivity, it)
            onBackPressed()
        }

        // The quantity is changed through a one-input dialog rather than typed into the field.
        edt_invoice_qty.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            val dialogView = UiUtils.getOneInputDialogView(this@EditProductActivity)
            val dialog = UiUtils.getOneInputDialogBuilder(this@EditProductActivity, dialogView).show()
            val txtConversionRateTitle =
                dialogView.findViewById<AppCompatTextView>(R.id.txtAmountInclusiveTaxTitle)
            txtConversionRateTitle.text = getString(R.string.txt_invoice_qty)
            // The field is not editable: it always holds the line's quantity or an accepted entry.
            val previousQuantity = CommonFunction.getTextFromEditText(edt_invoice_qty).toDouble()
            // The dialog is prefilled with the current quantity when the field has text.
            if (CommonFunction.getTextFromEditText(edt_invoice_qty).isNotEmpty())
                dialogView.findViewById<AppCompatEditText>(R.id.edtValue).text =
                    CommonFunction.toEditable(CommonFunction.getTextFromEditText(edt_invoice_qty))
            dialogView.findViewById<AppCompatImageView>(R.id.imgDone).setOnClickListener {
                CommonFunction.preventDoubleClick(it)
                // An empty or non-numeric dialog entry falls through to the warning below.
                val qty = CommonFunction.getTextFromEditText(
                    dialogView.findViewById<AppCompatEditText>(R.id.edtValue)
                ).toDoubleOrNull() ?: 0.0
                // A quantity below 1 is rejected, the dialog stays open and productQty keeps the
                // accepted one. Tax is recalculated only when the value actually changes. The save
                // button becomes visible only after such a recalculation.
                if (qty >= 1) {
                    productQty = qty
                    edt_invoice_qty.text = CommonFunction.toEditable(productQty.toString())
                    dialog?.dismiss()
                    /** If Qty Is Getting Change**/
                    if (previousQuantity != productQty) {
                        /** For calculate and set tax **/
                        calculateAndSetTax()
                        CommonFunction.showOrInvisible(rpvAdditional, true)
                    }
                } else
                    UiUtils.showWarningToast(
                        mContext,
                        getString(R.string.war_qty_cannot_be_lesser_than_0)
                    )
            }

            // Cancel closes the dialog and leaves productQty and every tax field unchanged.
            dialogView.findViewById<AppCompatImageView>(R.id.imgCancel).setOnClickListener {
                CommonFunction.preventDoubleClick(it)
                dialog?.dismiss()
            }
        }

        // The button showing the add icon is the save action of this screen.
        rpvAdditional.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            saveAndSentValues()
        }

        rpvSwitchCompany.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(this@EditProductActivity)
        }
    }

    override fun checkSwitchCompany() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * For Subscribe VM - shows or hides the progress bar
     **/
    private fun getSubscribeVM() {
        viewModel.progressBar.observe(this, Observer {
            if (it) startProgress(cdProgressBar, rlProgressBar)
            else stopProgress(cdProgressBar, rlProgressBar)
        })
    }

    private fun getConfigureView() {
        imgAdditional.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_add_white_24
            )
        )
        imgSwitchCompany.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_switch_company)
        )
        CommonFunction.showOrInvisible(rpvAdditional, false)
        CommonFunction.showOrInvisible(rpvSwitchCompany, true)
        txtHeading.text = getString(R.string.hd_edit_product)
    }

    /**
     * For Set Data In Variables
     **/
    private fun getSetViews() {
        // A missing list or index means there is no line to edit, so warn and close. The return is
        // needed because finish() does not stop this method, and the lookup below would run with a
        // null index.
        if (Session.productsList.isNullOrEmpty() || Session.index == null) {
            UiUtils.showErrorToast(this, getString(R.string.error_cannot_access_this_product))
            finish()
            return
        }
        val model = Session.productsList[Session.index!!]
        productName = model.productName ?: ""
        // Only price and quantity are kept in fields here; rates and amounts are shown from the
        // stored model but stay 0.0 in the fields until calculateAndSetTax runs.
        pricePerUnit = model.pricePerUnit
        productQty = model.qty
        edt_product_name.setText(model.productName ?: "")
        edt_price_per_unit.setText(model.pricePerUnit.toString())
        edt_invoice_qty.setText(model.qty.toString())
        edt_cgst.setText(model.invoiceCgst.toString())
        edt_sgst.setText(model.invoiceSgst.toString())
        edt_igst.setText(model.invoiceIgst.toString())
        edt_ugst.setText(model.invoiceUgst.toString())
        edt_cess.setText(model.invoiceCess.toString())
        edt_other_tax.setText(model.invoiceOtherTax.toString())
        // The combined GST field always shows zero; neither this method nor calculateAndSetTax
        // computes it.
        edt_gst.setText("0.0")
        edt_total_invoice_price.setText(model.totalInvoicePrice.toString())
        getSetVisibility()
    }

    /** For calculate tax with given quantity**/
    fun calculateAndSetTax() {
        // Rates are reread from the stored line on every call, so repeated quantity changes never
        // compound earlier zeroing or conversion.
        val model = Session.productsList[Session.index!!]
        accountID = model.accountID ?: ""
        hsnCode = model.hsnCode ?: ""
        productType = model.productType ?: ""
        unitTypeName = model.unitTypeName ?: ""
        availableStoke = model.availableStoke ?: ""
        productSgst = model.sgst
        productCgst = model.cgst
        productIgst = model.igst
        productUgst = model.ugst
        productCess = model.cess
        productOtherTax = model.otherTax
        val isForeignCustomer = model.customerType == "Overseas"

        // Overseas and SEZ customers lose every product rate when the line has no LUT number, or
        // when checkIsEndInputDateIsBeforeInputDate returns true for the invoice date and LUT end
        // date; either condition alone is enough.
        if (isForeignCustomer || model.customerType == "SEZ") {
            if (model.lutNo.isEmpty()) {
                productCess = 0.0
                productCgst = 0.0
                productIgst = 0.0
                productOtherTax = 0.0
                productSgst = 0.0
                productUgst = 0.0
            }
            if (CommonFunction.checkIsEndInputDateIsBeforeInputDate(
                    model.invoiceDate ?: "",
                    model.lutEndDate ?: ""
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
        // A line in another document currency is converted by its conversionRate; for example 50
        // at rate 80 gives 4000 per unit.
        if (model.isDifferentDocumentCurrency > 0) {
            if (model.conversionRate > 0) productUnitPrice = pricePerUnit * model.conversionRate
        } else productUnitPrice = pricePerUnit

        sgst = productSgst
        cgst = productCgst
        igst = productIgst
        ugst = productUgst
        cess = productCess
        otherTax = productOtherTax
        /** For calculation */
        unitPrice = productUnitPrice
        invoicePrice = unitPrice
        // Worked example: quantity 2 at 50 gives 100; with CGST 9, SGST 9 and IGST 18 the amounts
        // are 9, 9 and 18 before the rules below.
        totalInvoicePrice = productQty.times(unitPrice)
        invoiceIgst = totalInvoicePrice.times(igst).div(100)
        invoiceCgst = totalInvoicePrice.times(cgst).div(100)
        invoiceSgst = totalInvoicePrice.times(sgst).div(100)
        invoiceUgst = 0.0
        // With the UGST flag "1", UGST replaces SGST and IGST while CGST stays.
        if (model.isUgstApplicatble.isNotEmpty() && model.isUgstApplicatble == "1") {
            invoiceUgst = totalInvoicePrice.times(ugst).div(100)
            invoiceSgst = 0.0
            invoiceIgst = 0.0
        }
        invoiceCess = totalInvoicePrice.times(cess).div(100)
        invoiceOtherTax = totalInvoicePrice.times(otherTax).div(100)

        // Excluded GST zeroes every amount, cess and other tax included, but the taxable price
        // still counts toward the grand total.
        if (model.isExcludeGST) {
            invoiceCgst = 0.0
            invoiceSgst = 0.0
            invoiceIgst = 0.0
            invoiceUgst = 0.0
            invoiceCess = 0.0
            invoiceOtherTax = 0.0
        }
        /** Check for cgst, sgst and igst */
        if (model.vendorGST != model.sellerShipGST) {
            invoiceSgst = 0.0
            invoiceCgst = 0.0
            invoiceTax =
                invoiceCgst.plus(invoiceSgst).plus(invoiceIgst).plus(invoiceUgst).plus(invoiceCess)
                    .plus(invoiceOtherTax)
        } else {
            invoiceIgst = 0.0
            invoiceTax =
                invoiceCgst.plus(invoiceSgst).plus(invoiceIgst).plus(invoiceUgst).plus(invoiceCess)
                    .plus(invoiceOtherTax)
        }

        // Totals copy the line amounts one to one because only this line is edited.
        totalInvoiceCgst = invoiceCgst
        totalInvoiceIgst = invoiceIgst
        totalInvoiceSgst = invoiceSgst
        totalInvoiceUgst = invoiceUgst
        totalInvoiceCess = invoiceCess
        totalInvoiceOtherTax = invoiceOtherTax
        totalInvoiceTax = invoiceTax
        totalInvoiceAmount = totalInvoicePrice
        invoiceGrandTotal = totalInvoiceTax.plus(totalInvoicePrice)

        // Pattern "#" has no grouping and drops trailing zeros, so 18.0 shows as "18" and 9.5 as
        // "9.5", keeping up to 12 decimals.
        val df = DecimalFormat("#")
        df.maximumFractionDigits = 12
        edt_cgst.setText(df.format(totalInvoiceCgst))
        edt_sgst.setText(df.format(totalInvoiceSgst))
        edt_igst.setText(df.format(totalInvoiceIgst))
        edt_ugst.setText(df.format(totalInvoiceUgst))
        edt_cess.setText(df.format(totalInvoiceCess))
        edt_other_tax.setText(df.format(totalInvoiceOtherTax))
        // Zero here, where getSetViews wrote "0.0".
        edt_gst.setText("0")
        edt_total_invoice_price.setText(df.format(totalInvoiceAmount))
    }

    /**
     * A zero quantity blocks saving. Otherwise the list entry at Session.index is replaced by a
     * new model built from the last calculation, not the original one. The fields are copied one
     * by one; the customer, LUT, currency and GST details come from the edited model.
     */
    private fun saveAndSentValues() {
        CommonFunction.hideKeyboard(this@EditProductActivity, rpvSwitchCompany)
        if (productQty == 0.0) UiUtils.showInfoToast(
            mContext,
            getString(R.string.info_empty_product_qty)
        )
        else CoroutineScope(Dispatchers.IO).launch {
            // Read again so the unchanged identifiers and settings come from the stored line.
            val model = Session.productsList[Session.index!!]
            val modelForOtp = AddProductsModel()
            // Every value copied from this activity's fields, except productQty, was last written
            // by calculateAndSetTax, and is 0.0 if it never ran.
            modelForOtp.qty = productQty
            modelForOtp.cess = cess
            modelForOtp.cgst = cgst
            modelForOtp.igst = igst
            modelForOtp.productType = model.productType ?: ""
            modelForOtp.unitTypeName = model.unitTypeName ?: ""
            modelForOtp.productID = model.productID
            modelForOtp.pricePerUnit = model.pricePerUnit
            modelForOtp.accountID = model.accountID
            modelForOtp.itemId = model.itemId
            modelForOtp.hsnCode = model.hsnCode
            modelForOtp.productName = model.productName ?: ""
            modelForOtp.productCess = productCess.toString()
            modelForOtp.productCgst = productCgst.toString()
            modelForOtp.productIgst = productIgst.toString()
            modelForOtp.productSgst = productSgst.toString()
            modelForOtp.productUgst = productUgst.toString()
            modelForOtp.productOtherTax = productOtherTax.toString()
            modelForOtp.unitPrice = unitPrice
            modelForOtp.igst = igst
            modelForOtp.sgst = sgst
            modelForOtp.ugst = ugst
            modelForOtp.otherTax = otherTax
            modelForOtp.invoicePrice = invoicePrice
            modelForOtp.totalInvoicePrice = totalInvoicePrice
            modelForOtp.invoiceIgst = invoiceIgst
            modelForOtp.invoiceCgst = invoiceCgst
            modelForOtp.invoiceSgst = invoiceSgst
            modelForOtp.invoiceUgst = invoiceUgst
            modelForOtp.invoiceCess = invoiceCess
            modelForOtp.invoiceOtherTax = invoiceOtherTax
            modelForOtp.invoiceTax = invoiceTax
            modelForOtp.invoiceGrandTotal = invoiceGrandTotal
            modelForOtp.totalInvoiceAmount = totalInvoiceAmount
            modelForOtp.totalInvoiceCgst = totalInvoiceCgst
            modelForOtp.totalInvoiceIgst = totalInvoiceIgst
            modelForOtp.totalInvoiceSgst = totalInvoiceSgst
            modelForOtp.totalInvoiceUgst = totalInvoiceUgst
            modelForOtp.totalInvoiceCess = totalInvoiceCess
            modelForOtp.totalInvoiceOtherTax = totalInvoiceOtherTax
            modelForOtp.totalInvoiceTax = totalInvoiceTax
            modelForOtp.customerType = model.customerType
            modelForOtp.lutNo = model.lutNo
            modelForOtp.invoiceDate = model.invoiceDate
            modelForOtp.lutEndDate = model.lutEndDate
            modelForOtp.isDifferentDocumentCurrency = model.isDifferentDocumentCurrency
            modelForOtp.conversionRate = model.conversionRate
            modelForOtp.isUgstApplicatble = model.isUgstApplicatble
            modelForOtp.isExcludeGST = model.isExcludeGST
            modelForOtp.vendorGST = model.vendorGST
            modelForOtp.sellerShipGST = model.sellerShipGST
            // Replaces the entry in place, so the list keeps its size and order and no longer
            // refers to the edited model.
            Session.productsList[Session.index!!] = modelForOtp

            /** Move To Previous Screen**/
            CoroutineScope(Dispatchers.Main).launch {
                // The result Intent carries no data; the caller must read the line back from
                // Session.
                val intent = Intent()
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Each entry with a known id shows or hides its input and unknown ids are ignored; entries and
     * their visible flags must be non-null or the !! throws.
     */
    private fun getSetVisibility() {
        // Becomes true once any tax input, meaning any id but total_invoice_price, is visible.
        var isTaxVisible = false
        for (index in 0 until Session.productFieldsVisibilityList.size) {
            when (Session.productFieldsVisibilityList[index]!!.id) {
                "sgst" -> {
                    CommonFunction.showOrGone(til_sgst, Session.productFieldsVisibilityList[index]!!.visible!!)
                    if (Session.productFieldsVisibilityList[index]!!.visible!! && !isTaxVisible) isTaxVisible =
                        true
                }
                "cgst" -> {
                    CommonFunction.showOrGone(til_cgst, Session.productFieldsVisibilityList[index]!!.visible!!)
                    if (Session.productFieldsVisibilityList[index]!!.visible!! && !isTaxVisible) isTaxVisible =
                        true
                }
                "igst" -> {
                    CommonFunction.showOrGone(til_igst, Session.productFieldsVisibilityList[index]!!.visible!!)
                    if (Session.productFieldsVisibilityList[index]!!.visible!! && !isTaxVisible) isTaxVisible =
                        true
                }
                "ugst" -> {
                    CommonFunction.showOrGone(til_ugst, Session.productFieldsVisibilityList[index]!!.visible!!)
                    if (Session.productFieldsVisibilityList[index]!!.visible!! && !isTaxVisible) isTaxVisible =
                        true
                }
                "cess" -> {
                    CommonFunction.showOrGone(til_cess, Session.productFieldsVisibilityList[index]!!.visible!!)
                    if (Session.productFieldsVisibilityList[index]!!.visible!! && !isTaxVisible) isTaxVisible =
                        true
                }
                "other_tax" -> {
                    CommonFunction.showOrGone(til_other_tax, Session.productFieldsVisibilityList[index]!!.visible!!)
                    if (Session.productFieldsVisibilityList[index]!!.visible!! && !isTaxVisible) isTaxVisible =
                        true
                }
                "gst" -> {
                    CommonFunction.showOrGone(til_gst, Session.productFieldsVisibilityList[index]!!.visible!!)
                    if (Session.productFieldsVisibilityList[index]!!.visible!! && !isTaxVisible) isTaxVisible =
                        true
                }
                "total_invoice_price" -> {
                    CommonFunction.showOrGone(
                        cv_invoice_total_price,
                        Session.productFieldsVisibilityList[index]!!.visible!!
                    )
                }
            }
        }
        // The tax card is only ever shown here, never hidden; with no visible tax input it keeps
        // its layout state.
        if (isTaxVisible) CommonFunction.showOrGone(card_tax_details, true)
    }
}
