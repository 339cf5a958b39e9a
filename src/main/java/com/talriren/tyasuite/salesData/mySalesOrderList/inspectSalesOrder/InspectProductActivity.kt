/*
 * Displays one product's details from a model passed in through a nested intent bundle, then shows
 * or hides each tax field according to the shared Session.productFieldsVisibilityList. onCreate
 * first sets the header, company title and input filters, then reads the bundle. If the bundle
 * exists but holds no product, an empty placeholder replaces the content and the action bar is
 * hidden. Otherwise getSetViewFlow fills every text field and only then applies visibility, so
 * field visibility depends on both the intent and the session list being ready before this screen
 * opens.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.inspectSalesOrder

import android.os.Bundle
import android.text.InputFilter
import androidx.core.content.ContextCompat
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.salesData.mySalesOrderList.inspectSalesOrder.session.Session
import com.talriren.tyasuite.salesData.mySalesOrderList.model.AddProductsModel
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.InputFilterCurrency
import kotlinx.android.synthetic.main.activity_inspect_product.*

class InspectProductActivity : BaseActivity() {

    // Assigned only in getInitialIntent; stays null when the bundle extra or the product inside it
    // is missing.
    private var productDetails: AddProductsModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, and getInitViews runs before getInitialIntent
        // so filters and headers are in place before any text is filled.
        setContentView(R.layout.activity_inspect_product)
        super.onCreate(savedInstanceState)
        getInitViews()
        getInitialIntent()
    }

    override fun initObject() {

    }


    override fun initView() {

    }

    override fun initClicks() {

    }

    override fun monitorClicks() {
        // The keyboard is hidden for the tapped view before leaving so it does not stay open over
        // the previous screen.
        rpvBack.setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            CommonFunction.hideKeyboard(this, view)
            onBackPressed()
        }

        rpvSwitchCompany.setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            switchCompany(this)
        }

    }

    override fun checkSwitchCompany() {

    }

    // If the outer bundle extra is absent, the method returns without filling fields or applying
    // visibility, so the screen keeps the layout's defaults.
    private fun getInitialIntent() {
        val bundle = intent.getBundleExtra(ConstantIntent.productDetailsIntent)
        if (bundle != null) {
            // The cast to a nullable type turns a missing key into null rather than an exception,
            // but a value of another type would still throw ClassCastException.
            productDetails =
                bundle.getSerializable(ConstantIntent.productDetailsBundle) as AddProductsModel?
            if (productDetails == null) {
                // Empty state: the placeholder is shown and the action bar hidden, and
                // getSetVisibility is never reached.
                CommonFunction.showOrGone(llEmpty, true)
                CommonFunction.showOrGone(clActionBar, false)
                return
            }
            getSetViewFlow()
        }
    }

    private fun getSetViewFlow() {
        val condition = productDetails != null
        if (condition) {
            // A null product name becomes an empty string. The other fields go through string
            // templates, so a null value there would appear as the text null.
            edt_product_name.setText(if (productDetails!!.productName == null) "" else productDetails!!.productName)
            edt_invoice_qty.setText("${productDetails!!.qty}")
            edt_price_per_unit.setText("${productDetails!!.pricePerUnit}")
            edt_cgst.setText("${productDetails!!.invoiceCgst}")
            edt_sgst.setText("${productDetails!!.invoiceSgst}")
            edt_igst.setText("${productDetails!!.invoiceIgst}")
            edt_ugst.setText("${productDetails!!.invoiceUgst}")
            edt_cess.setText("${productDetails!!.invoiceCess}")
            edt_other_tax.setText("${productDetails!!.invoiceOtherTax}")
            // The GST field is always set to 0.0 and is not taken from the model.
            edt_gst.setText("0.0")
            edt_total_invoice_price.setText("${productDetails!!.totalInvoicePrice}")
        }
        // Visibility runs after the fields are filled, even when productDetails is null.
        getSetVisibility()
    }

    private fun getInitViews() {
        txtCompanyName.text = localSharedStorage!!.companyTitle
        txtHeading.text = getString(R.string.hd_product_details)
        CommonFunction.showOrInvisible(rpvAdditional, false)
        CommonFunction.showOrInvisible(rpvSwitchCompany, true)
        // The same InputFilterCurrency(2) is applied to quantity, price per unit and total. The
        // tax fields get no filter.
        edt_invoice_qty.filters = arrayOf<InputFilter>(InputFilterCurrency(2))
        edt_price_per_unit.filters = arrayOf<InputFilter>(InputFilterCurrency(2))
        edt_total_invoice_price.filters = arrayOf<InputFilter>(InputFilterCurrency(2))
        imgSwitchCompany.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_switch_company
            )
        )
    }

    // Walks each entry of the session list and matches it by id. Ids not named below are ignored,
    // and a null entry or null visible flag throws through the !! operators. For example, entries
    // cgst=false and igst=true hide til_cgst, show til_igst, and make showTaxDetails true.
    private fun getSetVisibility() {
        var showTaxDetails = false
        for (index in 0 until Session.productFieldsVisibilityList.size) {
            when (Session.productFieldsVisibilityList[index]!!.id) {
                "other_tax" -> {
                    CommonFunction.showOrGone(
                        til_other_tax,
                        Session.productFieldsVisibilityList[index]!!.visible!!
                    )
                    // The flag only ever goes from false to true, so one visible tax field is
                    // enough to reveal the card whatever order the entries come in.
                    if (Session.productFieldsVisibilityList[index]!!.visible!! && !showTaxDetails) {
                        showTaxDetails = true
                    }
                }
                "total_invoice_price" -> {
                    CommonFunction.showOrGone(
                        cv_invoice_total_price,
                        Session.productFieldsVisibilityList[index]!!.visible!!
                    )
                }
                "gst" -> {
                    CommonFunction.showOrGone(
                        til_gst,
                        Session.productFieldsVisibilityList[index]!!.visible!!
                    )
                    if (Session.productFieldsVisibilityList[index]!!.visible!! && !showTaxDetails) {
                        showTaxDetails = true
                    }
                }
                "cess" -> {
                    CommonFunction.showOrGone(
                        til_cess,
                        Session.productFieldsVisibilityList[index]!!.visible!!
                    )
                    if (Session.productFieldsVisibilityList[index]!!.visible!! && !showTaxDetails) {
                        showTaxDetails = true
                    }
                }
                "cgst" -> {
                    CommonFunction.showOrGone(
                        til_cgst,
                        Session.productFieldsVisibilityList[index]!!.visible!!
                    )
                    if (Session.productFieldsVisibilityList[index]!!.visible!! && !showTaxDetails) {
                        showTaxDetails = true
                    }
                }
                "igst" -> {
                    CommonFunction.showOrGone(
                        til_igst,
                        Session.productFieldsVisibilityList[index]!!.visible!!
                    )
                    if (Session.productFieldsVisibilityList[index]!!.visible!! && !showTaxDetails) {
                        showTaxDetails = true
                    }
                }
                "sgst" -> {
                    CommonFunction.showOrGone(
                        til_sgst,
                        Session.productFieldsVisibilityList[index]!!.visible!!
                    )
                    if (Session.productFieldsVisibilityList[index]!!.visible!! && !showTaxDetails) {
                        showTaxDetails = true
                    }
                }
                "ugst" -> {
                    CommonFunction.showOrGone(
                        til_ugst,
                        Session.productFieldsVisibilityList[index]!!.visible!!
                    )
                    if (Session.productFieldsVisibilityList[index]!!.visible!! && !showTaxDetails) {
                        showTaxDetails = true
                    }
                }
            }
        }
        //Show card_tax_details when any of inner items is visible..
        if (showTaxDetails) {
            // The card is only ever shown here, never hidden. When no tax field is visible, it
            // keeps whatever visibility the layout gives it.
            CommonFunction.showOrGone(card_tax_details, true)
        }
    }
}
