/*
 * Shows the details of one invoice product in edit fields and sets which tax fields appear.
 * onCreate sets the layout first, then getInitViews fills the header and installs input filters,
 * then getInitialIntent reads the product from the intent. If the bundle holds no product, an
 * empty-state view replaces the main layout. Otherwise getSetViewFlow fills the fields and
 * getSetVisibility shows or hides each field using the shared Session.productFieldsVisibilityList.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice

import android.os.Bundle
import android.text.InputFilter
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.andexert.library.RippleView
import com.google.android.material.textfield.TextInputLayout
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice.session.Session
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.AddProductsModel
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.InputFilterCurrency

class InspectProductActivity : BaseActivity() {
    /**
     * Stays null until getInitialIntent runs, and also stays null when the bundle holds no
     * serialized product under productDetailsBundle.
     */
    private var productDetails: AddProductsModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so any view lookup made while the base
        // class is created finds this layout.
        setContentView(R.layout.activity_inspect_product)
        super.onCreate(savedInstanceState)
        // getInitViews must run before getInitialIntent. TextView applies input filters to setText
        // as well as to typing, so the quantity, price and total values set later pass through the
        // InputFilterCurrency(2) filters.
        getInitViews()
        // If the intent has no productDetailsIntent bundle, nothing further happens. Neither the
        // empty state nor the field values are set, and the layout keeps its defaults.
        getInitialIntent()
    }

    override fun initView() {

    }

    override fun initObject() {

    }

    override fun monitorClicks() {
        val rpvBack: RippleView = findViewById(R.id.rpvBack)
        // Double taps are blocked first, then the keyboard is hidden so it does not stay open
        // after the screen closes.
        rpvBack.setOnRippleCompleteListener { rippleView ->
            CommonFunction.preventDoubleClick(rippleView)
            CommonFunction.hideKeyboard(this, rippleView)
            onBackPressed()
        }

        val rpvSwitchCompany: RippleView = findViewById(R.id.rpvSwitchCompany)
        rpvSwitchCompany.setOnRippleCompleteListener { rippleView ->
            CommonFunction.preventDoubleClick(rippleView)
            // switchCompany is not defined in this class and receives this activity as its
            // argument.
            switchCompany(this@InspectProductActivity)
        }
    }

    private fun getInitialIntent() {
        // The whole block sits inside let, so a missing outer bundle skips both the empty-state
        // branch and the field filling.
        intent.getBundleExtra(ConstantIntent.productDetailsIntent)?.let {
            // The nullable cast turns a missing entry into null. An entry of a different type
            // would throw ClassCastException instead.
            productDetails = it.getSerializable(ConstantIntent.productDetailsBundle) as AddProductsModel?

            if (productDetails == null) {
                // Shows the empty-state view and hides the main layout, so the product fields are
                // never filled.
                val llEmpty: LinearLayout = findViewById(R.id.llEmpty)
                CommonFunction.showOrGone(llEmpty, true)
                val clParent: ConstraintLayout = findViewById(R.id.cl_parent)
                CommonFunction.showOrGone(clParent, false)
            } else {
                getSetViewFlow()
            }
        }
    }

    private fun getSetViewFlow() {
        productDetails?.let {
            // A null product name shows as an empty field. The numeric fields use toString, so the
            // text is whatever their types print.
            findViewById<AppCompatEditText>(R.id.edt_product_name).setText(it.productName ?: "")
            findViewById<AppCompatEditText>(R.id.edt_invoice_qty).setText(it.qty.toString())
            findViewById<AppCompatEditText>(R.id.edt_price_per_unit).setText(it.pricePerUnit.toString())
            findViewById<AppCompatEditText>(R.id.edt_cgst).setText(it.invoiceCgst.toString())
            findViewById<AppCompatEditText>(R.id.edt_sgst).setText(it.invoiceSgst.toString())
            findViewById<AppCompatEditText>(R.id.edt_igst).setText(it.invoiceIgst.toString())
            findViewById<AppCompatEditText>(R.id.edt_ugst).setText(it.invoiceUgst.toString())
            findViewById<AppCompatEditText>(R.id.edt_cess).setText(it.invoiceCess.toString())
            findViewById<AppCompatEditText>(R.id.edt_other_tax).setText(it.invoiceOtherTax.toString())
            // The GST field always shows "0.0". It takes no value from the model, even when
            // getSetVisibility makes it visible.
            findViewById<AppCompatEditText>(R.id.edt_gst).setText("0.0")
            findViewById<AppCompatEditText>(R.id.edt_total_invoice_price).setText(it.totalInvoicePrice.toString())
        }

        // Visibility runs after the values are set, so hidden fields still hold their text.
        getSetVisibility()
    }

    private fun getInitViews() {
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = localSharedStorage.companyTitle
        findViewById<AppCompatTextView>(R.id.txtHeading).text = getString(R.string.hd_product_details)
        CommonFunction.showOrInvisible(findViewById<RippleView>(R.id.rpvAdditional), false)
        CommonFunction.showOrInvisible(findViewById<RippleView>(R.id.rpvSwitchCompany), true)

        findViewById<AppCompatEditText>(R.id.edt_invoice_qty).filters = arrayOf<InputFilter>(InputFilterCurrency(2))
        findViewById<AppCompatEditText>(R.id.edt_price_per_unit).filters = arrayOf<InputFilter>(InputFilterCurrency(2))
        findViewById<AppCompatEditText>(R.id.edt_total_invoice_price).filters = arrayOf<InputFilter>(InputFilterCurrency(2))

        findViewById<AppCompatImageView>(R.id.imgSwitchCompany).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_switch_company))
    }

    /**
     * Each entry's id is matched as a string. Unknown ids are ignored, and an empty list changes
     * nothing. A null entry or null visible flag throws through !!. When the same id appears
     * twice, the later entry wins.
     */
    private fun getSetVisibility() {
        // The tax card is shown once any tax field is visible
        var hasTaxDetails = false
        for (index in Session.productFieldsVisibilityList.indices) {
            when (Session.productFieldsVisibilityList[index]!!.id) {

                "total_invoice_price" -> {
                    // The total price card is toggled by itself and does not count toward
                    // hasTaxDetails.
                    CommonFunction.showOrGone(findViewById<CardView>(R.id.cv_invoice_total_price), Session.productFieldsVisibilityList[index]!!.visible!!)
                }

                "igst" -> {
                    CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_igst), Session.productFieldsVisibilityList[index]!!.visible!!)
                    if (Session.productFieldsVisibilityList[index]!!.visible!!) hasTaxDetails = true
                }

                "cgst" -> {
                    CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_cgst), Session.productFieldsVisibilityList[index]!!.visible!!)
                    if (Session.productFieldsVisibilityList[index]!!.visible!!) hasTaxDetails = true
                }

                "sgst" -> {
                    CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_sgst), Session.productFieldsVisibilityList[index]!!.visible!!)
                    if (Session.productFieldsVisibilityList[index]!!.visible!!) hasTaxDetails = true
                }

                "ugst" -> {
                    CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_ugst), Session.productFieldsVisibilityList[index]!!.visible!!)
                    if (Session.productFieldsVisibilityList[index]!!.visible!!) hasTaxDetails = true
                }

                "cess" -> {
                    CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_cess), Session.productFieldsVisibilityList[index]!!.visible!!)
                    if (Session.productFieldsVisibilityList[index]!!.visible!!) hasTaxDetails = true
                }

                "gst" -> {
                    CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_gst), Session.productFieldsVisibilityList[index]!!.visible!!)
                    if (Session.productFieldsVisibilityList[index]!!.visible!!) hasTaxDetails = true
                }

                "other_tax" -> {
                    CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_other_tax), Session.productFieldsVisibilityList[index]!!.visible!!)
                    if (Session.productFieldsVisibilityList[index]!!.visible!!) hasTaxDetails = true
                }

                else -> {
                }
            }
        }

        // The tax card is only ever shown here, never hidden. If no tax field is visible, it keeps
        // its layout visibility. For example, if cgst is false and igst is true, the card is
        // shown.
        if (hasTaxDetails)
            CommonFunction.showOrGone(findViewById<CardView>(R.id.card_tax_details), true)
    }

    override fun initClicks() {

    }

    override fun checkSwitchCompany() {

    }
}
