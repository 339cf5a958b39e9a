/*
 * Lets a user add one product line to a sales order, or edit or delete one already held in
 * Session.productsList, and works out that line's taxes. The ScreenFlow passed in the launching
 * intent picks the mode. In NORMAL mode, product names are loaded from the API, the user picks one
 * through ProductNameDialog, and the details reply supplies tax rates. In EDIT mode, the entry at
 * Session.index is loaded into the fields. Rates and amounts move through the product*, plain,
 * invoice* and totalInvoice* fields before being copied into an AddProductsModel, which is
 * appended to Session.productsList or replaces an entry in it. Order-wide settings such as
 * customer type, currency conversion and GST numbers come from Session, and exits through
 * getStartIntent report RESULT_OK.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.constants.ConstantRQ
import com.talriren.tyasuite.constants.Constants.ScreenFlow
import com.talriren.tyasuite.salesData.raiseSalesOrder.dialogActivity.ProductNameDialog
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.AddProductsModel
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.productDetails.ProductDetailsResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.productName.ProductNameResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.session.Session
import com.talriren.tyasuite.salesData.raiseSalesOrder.sort.ProductNameDialogSort
import com.talriren.tyasuite.salesData.raiseSalesOrder.vm.AddProductVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.CustomSnackBar
import com.talriren.tyasuite.utility.InputFilterCurrency
import com.talriren.tyasuite.utility.UiUtils
import com.talriren.tyasuite.utility.showOrGone

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.activity_add_product.*

import org.json.JSONArray
import org.json.JSONObject

class AddProductActivity : BaseActivity() {

    /**
     * Details reply for the selected product. calculateAndSetTax reads only element 0, so
     * getProductDetailsFromAPI must have filled this list first.
     */
    private lateinit var productDetailsArrayListFromAPI: ArrayList<ProductDetailsResponse>
    /**
     * Product descriptors filled from the details reply in calculateAndSetTax and copied unchanged
     * into the saved model.
     */
    private var accountID: String? = null
    private var unitTypeName: String? = null
    private var productType: String? = null
    private var hsnCode: String? = null
    private var productName: String? = null
    private var productCatalogID: String? = null
    /**
     * Starts as the empty string rather than null; onActivityResult sets it to the picked
     * product's id.
     */
    private var productID: String? = ""
    /**
     * IDs sent in the product details request. In NORMAL flow it holds exactly the one picked
     * productId. In EDIT flow it is the stored model's clickedProductIDArrayList itself.
     */
    private var selectedProductIdList: ArrayList<String>? = null
    private lateinit var productNameList: ArrayList<ProductNameResponse>
    private var availableStoke: String? = null
    /**
     * Public, as is productQty. Both are inputs to the two tax methods, which multiply them, after
     * any currency conversion, to get the line amount.
     */
    var pricePerUnit = 0.0
    private var unitPrice = 0.0
    private var invoicePrice = 0.0
    var productQty = 0.0
    /**
     * Percentage rates used in the amount formulas. They are copied from the product* rates after
     * the zeroing rules have run.
     */
    private var cess = 0.0
    private var cgst = 0.0
    private var igst = 0.0
    private var sgst = 0.0
    private var ugst = 0.0
    private var otherTax = 0.0
    /**
     * Tax amounts for this line in price units. For example, a 9 percent cgst on a line of 200
     * gives invoiceCgst 18.
     */
    private var invoiceCess = 0.0
    private var invoiceCgst = 0.0
    private var invoiceIgst = 0.0
    private var invoiceUgst = 0.0
    private var invoiceSgst = 0.0
    private var invoiceOtherTax = 0.0
    private var invoiceTax = 0.0
    private var invoiceGrandTotal = 0.0
    /**
     * Rates as received from the reply or the stored entry, before being copied into the plain
     * rate fields. They are saved into the model as strings.
     */
    private var productSgst = 0.0
    private var productCgst = 0.0
    private var productIgst = 0.0
    private var productUgst = 0.0
    private var productCess = 0.0
    private var productOtherTax = 0.0
    private var productUnitPrice = 0.0
    private var selectedProductModel: ProductNameResponse? = null
    /**
     * Final copies of the invoice* amounts that are written to the model and shown in the fields.
     */
    private var totalInvoiceCess = 0.0
    private var totalInvoiceCgst = 0.0
    private var totalInvoiceAmount = 0.0
    private var totalInvoiceIgst = 0.0
    private var totalInvoiceSgst = 0.0
    private var totalInvoiceUgst = 0.0
    private var totalInvoiceOtherTax = 0.0
    private var totalInvoicePrice = 0.0
    private var totalInvoiceTax = 0.0
    private var isThisNewProduct = false
    /**
     * True while the two-button snackbar is up; onBackPressed ignores presses during that time.
     */
    private var isSnackBarShowing = false
    private var isPreviousProductSaved = false
    private lateinit var addProductVm: AddProductVm
    /**
     * Set in getInitialIntent. It decides whether rpvAdditional saves or deletes and whether back
     * asks to save first.
     */
    var screenFlow = ScreenFlow.NORMAL

    /**
     * addProductVm is lateinit and assigned only in initObject, so getSubscribeVM relies on
     * super.onCreate having run that hook. The layout is set first so the synthetic view
     * references resolve.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_add_product)
        super.onCreate(savedInstanceState)
        getSubscribeVM()
        getInitialIntent()
    }

    /**
     * Price and quantity start disabled. They are enabled when a non-empty product details reply
     * arrives, and EDIT flow enables quantity only.
     */
    override fun initView() {
        edt_invoice_qty.filters = arrayOf(InputFilterCurrency(2))
        edt_price_per_unit.filters = arrayOf(InputFilterCurrency(2))
        edt_total_invoice_price.filters = arrayOf(InputFilterCurrency(2))
        txtCompanyName.text = localSharedStorage?.companyTitle
        edt_price_per_unit.isEnabled = false
        edt_invoice_qty.isEnabled = false
    }

    override fun initClicks() {
    }


    /**
     * selectedProductIdList must exist before setViewFlow or onActivityResult call clear on it.
     */
    override fun initObject() {
        productDetailsArrayListFromAPI = ArrayList()
        selectedProductIdList = ArrayList()
        productNameList = ArrayList()
        addProductVm = ViewModelProvider(this).get(AddProductVm::class.java)
    }

    override fun monitorClicks() {
        rpvSwitchCompany.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(this@AddProductActivity, it)
            switchCompany(this@AddProductActivity)
        }
        // Tapping the product name opens the picker instead of allowing free typing.
        edt_product_name.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(this@AddProductActivity, it)
            getInitProductNameDialog()
        }
        rpvBack.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            CommonFunction.hideKeyboard(this@AddProductActivity, it)
            onBackPressed()

        }
        // Price and quantity taps are handled by PriceClickListener and QtyClickListener, each of
        // which is given this activity.
        edt_price_per_unit.setOnClickListener(PriceClickListener(this))
        edt_invoice_qty.setOnClickListener(QtyClickListener(this))
        // One button with two meanings. getInitialIntent sets its icon to add or delete to match
        // the current flow.
        rpvAdditional.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            if (screenFlow == ScreenFlow.NORMAL) {
                saveProduct(false)
            } else if (screenFlow == ScreenFlow.EDIT) {
                deleteProduct()
            }
        }

        rpvSwitchCompany.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(this@AddProductActivity)
        }

        // Opens the product list in INSPECT mode. The flow name travels inside a bundle under
        // viewMoreProductsIntent, unlike this activity's own flow, which is read as a plain string
        // extra.
        rpv_view_product.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            val intent = Intent(mContext, ProductsListActivity::class.java)
            val bundle = Bundle()
            bundle.putString(ConstantIntent.flowChangeBundle, ScreenFlow.INSPECT.name)
            intent.putExtra(ConstantIntent.viewMoreProductsIntent, bundle)
            startActivity(intent)
        }
    }

    /**
     * In NORMAL flow, a filled name plus a quantity and price that both parse above zero trigger a
     * save prompt (snackbar flow 1) instead of leaving. Otherwise, and always in EDIT flow, it
     * returns RESULT_OK through getStartIntent without saving.
     */
    override fun onBackPressed() {
        if (isSnackBarShowing) {
            return
        }
        if (screenFlow == ScreenFlow.NORMAL) {
            val productName = CommonFunction.getTextFromEditText(edt_product_name)
            if (productName.isNotEmpty()) {
                val invoiceQty = CommonFunction.getTextFromEditText(edt_invoice_qty)
                // Checks the raw text rather than productQty, so text such as "0" or "0.00" skips
                // the prompt.
                if (invoiceQty.isNotEmpty() && invoiceQty.toDouble() > 0.0) {
                    val invoicePrice = CommonFunction.getTextFromEditText(edt_price_per_unit)
                    if (invoicePrice.isNotEmpty() && invoicePrice.toDouble() > 0.0) {
                        // Flow 1 marks this as the back-press prompt for showTwoButtonSnackBar.
                        showTwoButtonSnackBar("Do you want to save this product?", 1)
                        return
                    }
                }
            }
        }
        getStartIntent()
    }

    /**
     * Maps the view model's progressBar LiveData to the progress overlay. The API methods set it
     * to true before a request and to false in their observers.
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

    /**
     * Reads the flow name as a string extra. NORMAL starts loading product names. EDIT needs a
     * non-empty Session.productsList and a non-null Session.index, or it shows an error and
     * closes. Any other flow closes at once.
     */
    private fun getInitialIntent() {
        val stringExtra = intent.getStringExtra(ConstantIntent.flowChangeBundle)
        val flow = ScreenFlow.valueOf(stringExtra ?: "")
        when (flow) {
            ScreenFlow.NORMAL -> {
                screenFlow = ScreenFlow.NORMAL
                imgAdditional.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_add_white_24))
                imgSwitchCompany.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_switch_company))
                CommonFunction.showOrInvisible(rpvAdditional, true)
                CommonFunction.showOrInvisible(rpvSwitchCompany, true)
                txtHeading.text = getString(R.string.hd_add_product)
                getProductNamesFromAPI()
            }
            ScreenFlow.EDIT -> {
                if (Session.productsList.isNullOrEmpty() || Session.index == null) {
                    UiUtils.showErrorToast(this, getString(R.string.error_cannot_access_this_product))
                    finish()
                    return
                }
                screenFlow = ScreenFlow.EDIT
                txtHeading.text = getString(R.string.hd_edit_product)
                imgAdditional.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_delete_white_24))
                imgSwitchCompany.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_switch_company))
                CommonFunction.showOrInvisible(rpvAdditional, true)
                CommonFunction.showOrInvisible(rpvSwitchCompany, true)
                // The product cannot change in EDIT, so the picker is locked and only quantity is
                // editable. Price stays disabled from initView.
                edt_product_name.isEnabled = false
                edt_invoice_qty.isEnabled = true
                setViewFlow()
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * Fills the fields from the stored entry and restores pricePerUnit and productQty, so
     * reCalculateAndSetTax starts from the saved values. Tax fields show the stored invoice*
     * amounts through Double.toString, so 18.0 appears as "18.0", unlike the DecimalFormat output
     * after a recalculation.
     */
    private fun setViewFlow() {
        val productModel = Session.productsList!![Session.index!!]
        productName = productModel.productName ?: ""
        productCatalogID = productModel.productCatalog ?: ""
        // Clears the list created in initObject, then points the field at the model's own list, so
        // both names refer to one ArrayList.
        selectedProductIdList!!.clear()
        selectedProductIdList = productModel.clickedProductIDArrayList
        pricePerUnit = productModel.pricePerUnit
        productQty = productModel.qty
        edt_product_name.setText(productModel.productName ?: "")
        edt_invoice_qty.setText(productModel.qty.toString())
        edt_price_per_unit.setText(productModel.pricePerUnit.toString())
        edt_cgst.setText(productModel.invoiceCgst.toString())
        edt_sgst.setText(productModel.invoiceSgst.toString())
        edt_igst.setText(productModel.invoiceIgst.toString())
        edt_ugst.setText(productModel.invoiceUgst.toString())
        edt_cess.setText(productModel.invoiceCess.toString())
        edt_other_tax.setText(productModel.invoiceOtherTax.toString())
        edt_gst.setText("0.0")
        edt_total_invoice_price.setText(productModel.totalInvoicePrice.toString())
        getSetVisibility()
    }

    /**
     * remove(element) drops the first entry equal to the one at Session.index, and the screen then
     * closes with RESULT_OK.
     */
    private fun deleteProduct() {
        Session.productsList!!.remove(Session.productsList!![Session.index!!])
        UiUtils.showSuccessToast(this, "Product deleted")
        getStartIntent()
    }

    /**
     * Blanks all inputs and tax fields so the next product starts from empty views.
     */
    private fun setEveryViewAsEmpty() {
        CommonFunction.setAllViewToEmpty(
            arrayListOf<View>(
                edt_product_name,
                edt_invoice_qty,
                edt_price_per_unit,
                edt_cgst,
                edt_sgst,
                edt_igst,
                edt_ugst,
                edt_cess,
                edt_other_tax,
                edt_gst,
                edt_total_invoice_price,
            )
        )
    }

    /**
     * Locks or unlocks name, quantity and price together. saveProduct locks them, and the
     * snackbar's Yes unlocks them.
     */
    private fun setAccessibility(accessibility: Boolean) {
        edt_product_name.isEnabled = accessibility
        edt_invoice_qty.isEnabled = accessibility
        edt_price_per_unit.isEnabled = accessibility
    }

    /**
     * Computes the line for a new product from the first details reply and the Session settings.
     * It reads the rates, zeroes them for Overseas or SEZ customers under the lut rules, and
     * converts the price. It then computes the amounts, applies the exclusion rules and finally
     * picks IGST or CGST plus SGST by comparing GST numbers. Nothing in this class calls it, and
     * pricePerUnit and productQty must already hold the user's values.
     */
    fun calculateAndSetTax() {
        val productDetailsResponse = productDetailsArrayListFromAPI[0]
        if (productDetailsResponse != null) {
            accountID = productDetailsResponse.accountId ?: ""
            hsnCode = productDetailsResponse.hsnCode ?: ""
            productType = productDetailsResponse.productType ?: ""
            unitTypeName = productDetailsResponse.unitTypeName ?: ""
            availableStoke = productDetailsResponse.availableStock ?: ""
            productSgst = (productDetailsResponse.sgst ?: "").toDoubleOrNull() ?: 0.0
            productCgst = (productDetailsResponse.cgst ?: "").toDoubleOrNull() ?: 0.0
            productIgst = (productDetailsResponse.igst ?: "").toDoubleOrNull() ?: 0.0
            productUgst = (productDetailsResponse.ugst ?: "").toDoubleOrNull() ?: 0.0
            productCess = (productDetailsResponse.cess ?: "").toDoubleOrNull() ?: 0.0
            productOtherTax = (productDetailsResponse.otherTax ?: "").toDoubleOrNull() ?: 0.0
            // For Overseas or SEZ customers, all six rates become zero when Session.lutNo is
            // empty, or when checkIsEndInputDateIsBeforeInputDate is true for Session.invoiceDate
            // and Session.lutEndDate. Both checks zero the same fields, so either one is enough.
            if (Session.customerType == "Overseas" || Session.customerType == "SEZ") {
                if (Session.lutNo.isEmpty()) {
                    productSgst = 0.0
                    productCgst = 0.0
                    productIgst = 0.0
                    productUgst = 0.0
                    productCess = 0.0
                    productOtherTax = 0.0
                }
                if (CommonFunction.checkIsEndInputDateIsBeforeInputDate(Session.invoiceDate, Session.lutEndDate)) {
                    productSgst = 0.0
                    productCgst = 0.0
                    productIgst = 0.0
                    productUgst = 0.0
                    productCess = 0.0
                    productOtherTax = 0.0
                }
            }

            // With a different document currency, the price is multiplied by
            // Session.conversionRate; for example, 10 at a rate of 80 gives 800. If that rate is
            // zero or negative, productUnitPrice keeps whatever it held before, which is 0.0 on
            // first use.
            if (Session.isDifferentDocumentCurrency > 0) {
                if (Session.conversionRate > 0) {
                    productUnitPrice = pricePerUnit * Session.conversionRate
                }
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
            // Example: price 100, qty 2, rates cgst 9, sgst 9, igst 18, with no UGST. This gives
            // totalInvoicePrice 200, invoiceCgst 18, invoiceSgst 18 and invoiceIgst 36 before the
            // GST-number rule below.
            totalInvoicePrice = productUnitPrice * productQty
            invoiceIgst = (igst * (productUnitPrice * productQty)) / 100
            invoiceCgst = (cgst * (productUnitPrice * productQty)) / 100
            invoiceSgst = (sgst * (productUnitPrice * productQty)) / 100
            invoiceUgst = 0.0
            // When UGST applies ("1"), UGST replaces SGST and IGST while CGST is kept. For
            // example, ugst 9 on 200 gives invoiceUgst 18, and invoiceSgst and invoiceIgst become
            // 0.
            if (Session.isUgstApplicatble.isNotEmpty()) {
                if (Session.isUgstApplicatble == "1") {
                    invoiceUgst = (ugst * totalInvoicePrice) / 100
                    invoiceSgst = 0.0
                    invoiceIgst = 0.0
                }
            }
            invoiceCess = (cess * totalInvoicePrice) / 100
            invoiceOtherTax = (otherTax * totalInvoicePrice) / 100

            // Excluded GST, or a missing vendor or seller-ship GST number, zeroes all six amounts,
            // so the steps after this only add zeros.
            if (Session.isExcludeGST) {
                invoiceCgst = 0.0
                invoiceSgst = 0.0
                invoiceIgst = 0.0
                invoiceUgst = 0.0
                invoiceCess = 0.0
                invoiceOtherTax = 0.0
            }
            if (Session.vendorGST.isEmpty() || Session.sellerShipGST.isEmpty()) {
                invoiceCgst = 0.0
                invoiceSgst = 0.0
                invoiceIgst = 0.0
                invoiceUgst = 0.0
                invoiceCess = 0.0
                invoiceOtherTax = 0.0
            }
            // Equal GST numbers keep CGST and SGST and drop IGST; different numbers keep IGST and
            // drop CGST and SGST. In the example with equal numbers, invoiceTax is 18 + 18 = 36
            // plus cess and other tax. With different numbers it is the IGST of 36.
            if (Session.vendorGST != Session.sellerShipGST) {
                invoiceCgst = 0.0
                invoiceSgst = 0.0
                invoiceTax = invoiceIgst + invoiceCgst + invoiceSgst + invoiceUgst + invoiceCess + invoiceOtherTax
            } else {
                invoiceIgst = 0.0
                invoiceTax = invoiceIgst + invoiceCgst + invoiceSgst + invoiceUgst + invoiceCess + invoiceOtherTax
            }

            totalInvoiceCgst = invoiceCgst
            totalInvoiceIgst = invoiceIgst
            totalInvoiceSgst = invoiceSgst
            totalInvoiceUgst = invoiceUgst
            totalInvoiceCess = invoiceCess
            totalInvoiceOtherTax = invoiceOtherTax
            totalInvoiceTax = invoiceTax
            totalInvoiceAmount = totalInvoicePrice
            // The grand total adds tax to the line amount: 200 + 36 = 236 in the example.
            invoiceGrandTotal = totalInvoiceTax + totalInvoiceAmount
            // Pattern "##" with up to 12 fraction digits prints 36.0 as "36" and 12.5 as "12.5",
            // with no grouping separators.
            val df = DecimalFormat("##")
            df.maximumFractionDigits = 12
            edt_cgst.setText(df.format(totalInvoiceCgst))
            edt_sgst.setText(df.format(totalInvoiceSgst))
            edt_igst.setText(df.format(totalInvoiceIgst))
            edt_ugst.setText(df.format(totalInvoiceUgst))
            edt_cess.setText(df.format(totalInvoiceCess))
            edt_other_tax.setText(df.format(totalInvoiceOtherTax))
            // The gst field is never computed here; it is always reset to "0".
            edt_gst.setText("0")
            edt_total_invoice_price.setText(df.format(totalInvoiceAmount))
        }
    }

    /**
     * Edit-flow counterpart of calculateAndSetTax. It reads rates and order settings stored in the
     * entry at Session.index instead of the details reply, but Session.lutNo and the Session GST
     * emptiness check still come from Session. It then saves through editProduct. The stored rates
     * are the product* values saved earlier, so rates zeroed at save time stay zero.
     */
    fun reCalculateAndSetTax() {
        val productDetailsResponse = Session.productsList!![Session.index!!]
        accountID = productDetailsResponse.accountID ?: ""
        hsnCode = productDetailsResponse.hsnCode ?: ""
        productType = productDetailsResponse.productType ?: ""
        unitTypeName = productDetailsResponse.unitTypeName ?: ""
        availableStoke = productDetailsResponse.availableStoke ?: ""
        productSgst = productDetailsResponse.sgst
        productCgst = productDetailsResponse.cgst
        productIgst = productDetailsResponse.igst
        productUgst = productDetailsResponse.ugst
        productCess = productDetailsResponse.cess
        productOtherTax = productDetailsResponse.otherTax

        if (productDetailsResponse.customerType == "Overseas" || productDetailsResponse.customerType == "SEZ") {
            if (Session.lutNo.isEmpty()) {
                productSgst = 0.0
                productCgst = 0.0
                productIgst = 0.0
                productUgst = 0.0
                productCess = 0.0
                productOtherTax = 0.0
            }
            if (CommonFunction.checkIsEndInputDateIsBeforeInputDate(
                    productDetailsResponse.invoiceDate,
                    productDetailsResponse.lutEndDate
                )
            ) {
                productSgst = 0.0
                productCgst = 0.0
                productIgst = 0.0
                productUgst = 0.0
                productCess = 0.0
                productOtherTax = 0.0
            }
        }

        if (productDetailsResponse.isDifferentDocumentCurrency > 0) {
            if (productDetailsResponse.conversionRate > 0) {
                productUnitPrice = pricePerUnit * productDetailsResponse.conversionRate
            }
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
        totalInvoicePrice = productUnitPrice * productQty
        invoiceIgst = (igst * (productUnitPrice * productQty)) / 100
        invoiceCgst = (cgst * (productUnitPrice * productQty)) / 100
        invoiceSgst = (sgst * (productUnitPrice * productQty)) / 100
        invoiceUgst = 0.0
        if (productDetailsResponse.isUgstApplicatble.isNotEmpty()) {
            if (productDetailsResponse.isUgstApplicatble == "1") {
                invoiceUgst = (ugst * totalInvoicePrice) / 100
                invoiceSgst = 0.0
                invoiceIgst = 0.0
            }
        }
        invoiceCess = (cess * totalInvoicePrice) / 100
        invoiceOtherTax = (otherTax * totalInvoicePrice) / 100

        if (productDetailsResponse.isExcludeGST) {
            invoiceCgst = 0.0
            invoiceSgst = 0.0
            invoiceIgst = 0.0
            invoiceUgst = 0.0
            invoiceCess = 0.0
            invoiceOtherTax = 0.0
        }
        if (Session.vendorGST.isEmpty() || Session.sellerShipGST.isEmpty()) {
            invoiceCgst = 0.0
            invoiceSgst = 0.0
            invoiceIgst = 0.0
            invoiceUgst = 0.0
            invoiceCess = 0.0
            invoiceOtherTax = 0.0
        }
        if (productDetailsResponse.vendorGST != productDetailsResponse.sellerShipGST) {
            invoiceCgst = 0.0
            invoiceSgst = 0.0
            invoiceTax = invoiceIgst + invoiceCgst + invoiceSgst + invoiceUgst + invoiceCess + invoiceOtherTax
        } else {
            invoiceIgst = 0.0
            invoiceTax = invoiceIgst + invoiceCgst + invoiceSgst + invoiceUgst + invoiceCess + invoiceOtherTax
        }

        totalInvoiceCgst = invoiceCgst
        totalInvoiceIgst = invoiceIgst
        totalInvoiceSgst = invoiceSgst
        totalInvoiceUgst = invoiceUgst
        totalInvoiceCess = invoiceCess
        totalInvoiceOtherTax = invoiceOtherTax
        totalInvoiceTax = invoiceTax
        totalInvoiceAmount = totalInvoicePrice
        invoiceGrandTotal = totalInvoiceTax + totalInvoiceAmount
        val df = DecimalFormat("##")
        df.maximumFractionDigits = 12
        edt_cgst.setText(df.format(totalInvoiceCgst))
        edt_sgst.setText(df.format(totalInvoiceSgst))
        edt_igst.setText(df.format(totalInvoiceIgst))
        edt_ugst.setText(df.format(totalInvoiceUgst))
        edt_cess.setText(df.format(totalInvoiceCess))
        edt_other_tax.setText(df.format(totalInvoiceOtherTax))
        edt_gst.setText("0")
        edt_total_invoice_price.setText(df.format(totalInvoiceAmount))
        // Ends by writing the updated entry back and closing the screen.
        editProduct()
    }

    /**
     * Rejects quantities below 1, so 0.5 is refused here even though saveProduct accepts it. It
     * then rebuilds the entry: order settings, identity and price come from the stored entry,
     * while rates and amounts come from the fields just recalculated. The new entry replaces
     * Session.productsList at Session.index, and the screen returns RESULT_OK.
     */
    private fun editProduct() {
        CommonFunction.hideKeyboard(this, rpvSwitchCompany)
        if (productQty < 1) {
            UiUtils.showWarningToast(mContext, getString(R.string.war_qty_cannot_be_lesser_than_0))
            return
        }
        val productDetailsResponse = Session.productsList!![Session.index!!]

        val addProductsModel = AddProductsModel()
        addProductsModel.customerType = productDetailsResponse.customerType
        addProductsModel.invoiceDate = productDetailsResponse.invoiceDate
        addProductsModel.lutEndDate = productDetailsResponse.lutEndDate
        addProductsModel.lutNo = productDetailsResponse.lutNo
        addProductsModel.isDifferentDocumentCurrency = productDetailsResponse.isDifferentDocumentCurrency
        addProductsModel.conversionRate = productDetailsResponse.conversionRate
        addProductsModel.isUgstApplicatble = productDetailsResponse.isUgstApplicatble
        addProductsModel.isExcludeGST = productDetailsResponse.isExcludeGST
        addProductsModel.vendorGST = productDetailsResponse.vendorGST
        addProductsModel.sellerShipGST = productDetailsResponse.sellerShipGST
        addProductsModel.costCenterID = productDetailsResponse.costCenterID
        addProductsModel.customerID = productDetailsResponse.costCenterID
        addProductsModel.salesInvoicePriceLocation = productDetailsResponse.salesInvoicePriceLocation
        addProductsModel.vendorLocationID = productDetailsResponse.vendorLocationID
        addProductsModel.customerLocationID = productDetailsResponse.customerLocationID
        addProductsModel.accountID = productDetailsResponse.accountID ?: ""
        addProductsModel.hsnCode = productDetailsResponse.hsnCode ?: ""
        addProductsModel.productType = productDetailsResponse.productType ?: ""
        addProductsModel.unitTypeName = productDetailsResponse.unitTypeName ?: ""
        addProductsModel.productID = productDetailsResponse.productID
        addProductsModel.productCatalog = productDetailsResponse.productCatalog ?: ""
        addProductsModel.pricePerUnit = productDetailsResponse.pricePerUnit
        addProductsModel.clickedProductIDArrayList = productDetailsResponse.clickedProductIDArrayList
        addProductsModel.productName = productDetailsResponse.productName ?: ""
        addProductsModel.productCess = productCess.toString()
        addProductsModel.productCgst = productCgst.toString()
        addProductsModel.productIgst = productIgst.toString()
        addProductsModel.productSgst = productSgst.toString()
        addProductsModel.productUgst = productUgst.toString()
        addProductsModel.productOtherTax = productOtherTax.toString()
        // unitPrice keeps the stored value; the recalculated, converted price is carried in
        // invoicePrice.
        addProductsModel.unitPrice = productDetailsResponse.unitPrice
        addProductsModel.qty = productQty
        addProductsModel.cess = cess
        addProductsModel.cgst = cgst
        addProductsModel.igst = igst
        addProductsModel.sgst = sgst
        addProductsModel.ugst = ugst
        addProductsModel.otherTax = otherTax
        addProductsModel.invoicePrice = invoicePrice
        addProductsModel.totalInvoicePrice = totalInvoicePrice
        addProductsModel.invoiceIgst = invoiceIgst
        addProductsModel.invoiceCgst = invoiceCgst
        addProductsModel.invoiceSgst = invoiceSgst
        addProductsModel.invoiceUgst = invoiceUgst
        addProductsModel.invoiceCess = invoiceCess
        addProductsModel.invoiceOtherTax = invoiceOtherTax
        addProductsModel.invoiceTax = invoiceTax
        addProductsModel.invoiceGrandTotal = invoiceGrandTotal
        addProductsModel.totalInvoiceAmount = totalInvoiceAmount
        addProductsModel.totalInvoiceCgst = totalInvoiceCgst
        addProductsModel.totalInvoiceIgst = totalInvoiceIgst
        addProductsModel.totalInvoiceSgst = totalInvoiceSgst
        addProductsModel.totalInvoiceUgst = totalInvoiceUgst
        addProductsModel.totalInvoiceCess = totalInvoiceCess
        addProductsModel.totalInvoiceOtherTax = totalInvoiceOtherTax
        addProductsModel.totalInvoiceTax = totalInvoiceTax

        Session.productsList!![Session.index!!] = addProductsModel
        UiUtils.showSuccessToast(this, "Successfully Updated")
        getStartIntent()
    }


    /**
     * Validates the input, then appends a new AddProductsModel built from the current Session
     * settings and the tax fields. The empty-text checks run first, then the parsed productQty and
     * pricePerUnit checks, so text "0" passes the first checks and stops at the numeric ones.
     * isBackPressed true closes after saving; false asks whether to add another product.
     */
    private fun saveProduct(isBackPressed: Boolean) {
        CommonFunction.hideKeyboard(this, rpvSwitchCompany)
        isPreviousProductSaved = true
        if (CommonFunction.getTextFromEditText(edt_product_name).isEmpty()) {
            UiUtils.showInfoToast(mContext, getString(R.string.info_empty_product_name))
            return
        }
        if (CommonFunction.getTextFromEditText(edt_invoice_qty).isEmpty()) {
            UiUtils.showInfoToast(mContext, getString(R.string.info_empty_product_qty))
            return
        }
        if (CommonFunction.getTextFromEditText(edt_price_per_unit).isEmpty()) {
            UiUtils.showInfoToast(mContext, getString(R.string.info_empty_price_per_unit))
            return
        }
        if (productQty <= 0) {
            UiUtils.showWarningToast(mContext, getString(R.string.war_qty_cannot_be_lesser_than_0))
            return
        }
        if (pricePerUnit <= 0) {
            UiUtils.showWarningToast(mContext, getString(R.string.war_price_cannot_be_lesser_than_0))
            return
        }
        // Inputs stay locked until the snackbar's Yes re-enables them.
        setAccessibility(false)
        val addProductsModel = AddProductsModel()
        addProductsModel.customerType = Session.customerType
        addProductsModel.invoiceDate = Session.invoiceDate
        addProductsModel.lutEndDate = Session.lutEndDate
        addProductsModel.lutNo = Session.lutNo
        addProductsModel.isDifferentDocumentCurrency = Session.isDifferentDocumentCurrency
        addProductsModel.conversionRate = Session.conversionRate
        addProductsModel.isUgstApplicatble = Session.isUgstApplicatble
        addProductsModel.isExcludeGST = Session.isExcludeGST
        addProductsModel.vendorGST = Session.vendorGST
        addProductsModel.sellerShipGST = Session.sellerShipGST
        addProductsModel.costCenterID = Session.costCenterID
        addProductsModel.customerID = Session.costCenterID
        addProductsModel.salesInvoicePriceLocation = Session.salesInvoicePriceLocation
        addProductsModel.vendorLocationID = Session.vendorLocationID
        addProductsModel.customerLocationID = Session.customerLocationID
        addProductsModel.accountID = accountID ?: ""
        addProductsModel.hsnCode = hsnCode ?: ""
        addProductsModel.productType = productType ?: ""
        addProductsModel.unitTypeName = unitTypeName ?: ""
        addProductsModel.productID = productID ?: ""
        addProductsModel.productCatalog = productCatalogID ?: ""
        addProductsModel.pricePerUnit = pricePerUnit
        // Copied so that clearing selectedProductIdList for the next product in onActivityResult
        // does not change the saved entry.
        addProductsModel.clickedProductIDArrayList = selectedProductIdList?.let { ArrayList(it) } ?: ArrayList()
        addProductsModel.productName = productName ?: ""
        addProductsModel.productCess = productCess.toString()
        addProductsModel.productCgst = productCgst.toString()
        addProductsModel.productIgst = productIgst.toString()
        addProductsModel.productSgst = productSgst.toString()
        addProductsModel.productUgst = productUgst.toString()
        addProductsModel.productOtherTax = productOtherTax.toString()
        addProductsModel.unitPrice = unitPrice
        addProductsModel.qty = productQty
        addProductsModel.cess = cess
        addProductsModel.cgst = cgst
        addProductsModel.igst = igst
        addProductsModel.sgst = sgst
        addProductsModel.ugst = ugst
        addProductsModel.otherTax = otherTax
        addProductsModel.invoicePrice = invoicePrice
        addProductsModel.totalInvoicePrice = totalInvoicePrice
        addProductsModel.invoiceIgst = invoiceIgst
        addProductsModel.invoiceCgst = invoiceCgst
        addProductsModel.invoiceSgst = invoiceSgst
        addProductsModel.invoiceUgst = invoiceUgst
        addProductsModel.invoiceCess = invoiceCess
        addProductsModel.invoiceOtherTax = invoiceOtherTax
        addProductsModel.invoiceTax = invoiceTax
        addProductsModel.invoiceGrandTotal = invoiceGrandTotal
        addProductsModel.totalInvoiceAmount = totalInvoiceAmount
        addProductsModel.totalInvoiceCgst = totalInvoiceCgst
        addProductsModel.totalInvoiceIgst = totalInvoiceIgst
        addProductsModel.totalInvoiceSgst = totalInvoiceSgst
        addProductsModel.totalInvoiceUgst = totalInvoiceUgst
        addProductsModel.totalInvoiceCess = totalInvoiceCess
        addProductsModel.totalInvoiceOtherTax = totalInvoiceOtherTax
        addProductsModel.totalInvoiceTax = totalInvoiceTax
        // Blanks the views before adding the entry. The computed fields keep their values until
        // the next product overwrites them.
        setEveryViewAsEmpty()
        Session.productsList!!.add(addProductsModel)

        if (!isBackPressed) {
            showTwoButtonSnackBar("Do you want to add more product?", 0)
        } else {
            getStartIntent()
        }

    }

    /**
     * Handles the product picker's reply, where the chosen ProductNameResponse arrives serialized
     * in a bundle. It takes the sales price as pricePerUnit, resets quantity and all tax fields,
     * and requests product details for the one selected ID.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ConstantRQ.productNameCode && resultCode == Activity.RESULT_OK && data != null) {
            val resultBundle = data.getBundleExtra(ConstantIntent.productNameIntent)
            if (resultBundle != null) {
                val model = resultBundle.getSerializable(ConstantIntent.productNameBundle) as ProductNameResponse?
                if (model != null) {
                    selectedProductModel = model
                    productID = model.productId ?: ""
                    // Appends the product code in parentheses when one is present; for example,
                    // name "Bolt" with code "B12" gives "Bolt(B12)".
                    productName = (model.productName ?: "") + if (model.productcode.isNullOrEmpty()) "" else "(" + model.productcode + ")"
                    productCatalogID = model.productCatalogId ?: ""
                    selectedProductIdList!!.clear()
                    selectedProductIdList!!.add(model.productId ?: "")
                    // A missing or empty salesPrice gives 0.0, which saveProduct later rejects.
                    pricePerUnit = if (model.salesPrice.isNullOrEmpty()) 0.0 else model.salesPrice!!.toDouble()
                    edt_product_name.setText(productName)
                    edt_invoice_qty.setText("")
                    edt_price_per_unit.setText(pricePerUnit.toString())
                    edt_cgst.setText("0")
                    edt_sgst.setText("0")
                    edt_igst.setText("0")
                    edt_ugst.setText("0")
                    edt_cess.setText("0")
                    edt_other_tax.setText("0")
                    edt_gst.setText("0")
                    edt_total_invoice_price.setText("0")
                    // The ID list always holds one entry here, possibly the empty string, so only
                    // an empty productCatalogID stops the request.
                    getProductDetailsFromAPI(productCatalogID!!, selectedProductIdList!!)
                }
            }
        }
    }

    /**
     * Hands the list to the picker through Session rather than the intent. An empty list,
     * including one that is empty because the names request has not returned yet, shows an info
     * toast instead.
     */
    private fun getInitProductNameDialog() {
        if (productNameList.isNullOrEmpty()) {
            UiUtils.showInfoToast(mContext, getString(R.string.info_empty_product_list))
            return
        }
        Session.productNameList = productNameList
        startActivityForResult(Intent(this, ProductNameDialog::class.java), ConstantRQ.productNameCode)
    }

    /**
     * Posts user, company, customer and location context to fetch the products offered. A null
     * reply leaves the previous list unchanged. Otherwise, entries without a name are dropped and
     * the rest are sorted with ProductNameDialogSort for the picker. Field visibility is applied
     * after every reply.
     */
    private fun getProductNamesFromAPI() {
        val jsonObject = JSONObject()
        jsonObject.put("user_id", localSharedStorage?.userId)
        jsonObject.put("company_id", localSharedStorage?.companyId?.toInt()!!)
        jsonObject.put("is_vendor", localSharedStorage?.isVendor)
        jsonObject.put("cost_center_id", Session.costCenterID)
        jsonObject.put("customer_id", Session.customerID)
        jsonObject.put("customer_location_id", Session.customerLocationID)
        jsonObject.put("sales_order_sales_invoice_price_location", Session.salesInvoicePriceLocation)
        jsonObject.put("sales_order_sales_invoice_product_location", Session.salesInvoiceProductLocation)
        jsonObject.put("vendor_location_id", Session.vendorLocationID)
        jsonObject.put("device_info", getDeviceInfoJSON)
        jsonObject.put("url", "/sales-order-creation")
        addProductVm.progressBar.value = true
        addProductVm.hitProductNameAPI(jsonObject, aPIHeader)?.observe(this, {
            addProductVm.progressBar.value = false
            if (it != null) {
                // Clearing first makes each reply replace the list rather than append to it.
                productNameList.clear()
                for (model in it) {
                    if (!model.productName.isNullOrEmpty()) {
                        productNameList.add(model)
                    }
                }
                productNameList.sortWith(ProductNameDialogSort())
            }
            getSetVisibility()
        })
    }

    /**
     * Fetches details (rates, stock, HSN code, unit type and account) for the chosen product IDs.
     * It returns silently on an empty catalog or ID list, leaving the progress bar untouched. An
     * empty or null reply shows an error and disables quantity and price. A non-empty reply
     * enables them and becomes the list that calculateAndSetTax reads.
     */
    private fun getProductDetailsFromAPI(productCatalog: String, productIDArrayList: ArrayList<String>) {
        if (productCatalog.isEmpty() || productIDArrayList.isNullOrEmpty()) {
            return
        }
        val jsonObject = JSONObject()
        jsonObject.put("user_id", localSharedStorage?.userId)
        jsonObject.put("company_id", localSharedStorage?.companyId)
        jsonObject.put("cost_center_id", Session.costCenterID)
        jsonObject.put("product_id", JSONArray(productIDArrayList))
        jsonObject.put("index", "0")
        jsonObject.put("product_catalog_id", productCatalog)
        jsonObject.put("sales_invoice_price_location", Session.salesInvoicePriceLocation)
        jsonObject.put("sales_invoice_product_location", Session.salesInvoiceProductLocation)
        jsonObject.put("customer_id", Session.customerID)
        jsonObject.put("is_vendor", localSharedStorage?.isVendor)
        jsonObject.put("device_info", getDeviceInfoJSON)
        jsonObject.put("url", "/sales-order-creation")
        addProductVm.progressBar.value = true
        addProductVm.hitProductDetailsAPI(jsonObject, aPIHeader)?.observe(this) {
            addProductVm.progressBar.value = false
            if (it.isNullOrEmpty()) {
                UiUtils.showErrorToast(this, getString(R.string.error_invalid_product))
                edt_invoice_qty.isEnabled = false
                edt_price_per_unit.isEnabled = false
                return@observe
            } else {
                edt_invoice_qty.isEnabled = true
                edt_price_per_unit.isEnabled = true
            }
            productDetailsArrayListFromAPI.clear()
            productDetailsArrayListFromAPI = it
        }
    }

    /**
     * Shows an indefinite Yes/No snackbar while blocking back and the add/delete button. Flow 0
     * follows a save and asks about adding more: Yes restores the screen for a new product and
     * shows the running count, and No closes. Flow 1 comes from onBackPressed: Yes saves with
     * isBackPressed true, and No closes without saving.
     */
    private fun showTwoButtonSnackBar(message: String, flow: Int) {
        rpvBack.isEnabled = false
        imgAdditional.isEnabled = false
        isSnackBarShowing = true
        CommonFunction.showOrInvisible(rpvAdditional, false)
        CustomSnackBar(this, message,
            "No", "Yes",
            Snackbar.LENGTH_INDEFINITE,
            cl_parent, ContextCompat.getColor(this, R.color.app_black),
            ContextCompat.getColor(this, R.color.app_white),
            ContextCompat.getColor(this, R.color.app_red),
            object : CustomSnackBar.SnackClickListener {
                override fun isPositiveClicked(snackbar: Snackbar?) {
                    if (snackbar != null) {
                        if (flow == 1) saveProduct(true)
                        rpvBack?.isEnabled = true
                        imgAdditional?.isEnabled = true
                        isSnackBarShowing = false
                        CommonFunction.showOrInvisible(rpvAdditional, true)
                        CommonFunction.showOrInvisible(rpv_view_product, true)
                        // Shows how many lines Session.productsList now holds, for example "3"
                        // after the third save.
                        txt_added_product_count.text = Session.productsList?.size.toString()
                        CommonFunction.showOrInvisible(txt_added_product_count, true)
                        setAccessibility(true)
                        snackbar.dismiss()

                    }
                }

                override fun isNegativeClicked(snackbar: Snackbar?) {
                    if (snackbar != null) {
                        snackbar.dismiss()
                        isSnackBarShowing = false
                        getStartIntent()
                    }
                }
            }).showSnackBar()
    }

    /**
     * The result intent carries no data; lines that were added, edited or deleted exist only in
     * Session.productsList.
     */
    private fun getStartIntent() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    // Shows or hides each product field as configured; the tax card is shown if any tax field is visible.
    private fun getSetVisibility() {
        // Only the tax fields set isAnyVisible. total_invoice_price toggles its own card but does
        // not count toward it. The tax card is only ever shown here, never hidden, and ids that
        // are not listed are ignored.
        var isAnyVisible = false
        for (i in Session.productFieldsVisibilityList.indices) {
            when (Session.productFieldsVisibilityList[i]!!.id) {
                "cess" -> {
                    til_cess.showOrGone(Session.productFieldsVisibilityList[i]!!.visible!!)
                    if (Session.productFieldsVisibilityList[i]!!.visible!!)
                        isAnyVisible = true
                }
                "other_tax" -> {
                    til_other_tax.showOrGone(Session.productFieldsVisibilityList[i]!!.visible!!)
                    if (Session.productFieldsVisibilityList[i]!!.visible!!)
                        isAnyVisible = true
                }
                "cgst" -> {
                    til_cgst.showOrGone(Session.productFieldsVisibilityList[i]!!.visible!!)
                    if (Session.productFieldsVisibilityList[i]!!.visible!!)
                        isAnyVisible = true
                }
                "sgst" -> {
                    til_sgst.showOrGone(Session.productFieldsVisibilityList[i]!!.visible!!)
                    if (Session.productFieldsVisibilityList[i]!!.visible!!)
                        isAnyVisible = true
                }
                "igst" -> {
                    til_igst.showOrGone(Session.productFieldsVisibilityList[i]!!.visible!!)
                    if (Session.productFieldsVisibilityList[i]!!.visible!!)
                        isAnyVisible = true
                }
                "ugst" -> {
                    til_ugst.showOrGone(Session.productFieldsVisibilityList[i]!!.visible!!)
                    if (Session.productFieldsVisibilityList[i]!!.visible!!)
                        isAnyVisible = true
                }
                "gst" -> {
                    til_gst.showOrGone(Session.productFieldsVisibilityList[i]!!.visible!!)
                    if (Session.productFieldsVisibilityList[i]!!.visible!!)
                        isAnyVisible = true
                }
                "total_invoice_price" -> {
                    cv_invoice_total_price.showOrGone(Session.productFieldsVisibilityList[i]!!.visible!!)
                }
            }
        }
        if (isAnyVisible) {
            card_tax_details.showOrGone(true)
        }

    }

    override fun checkSwitchCompany() {

    }

}
