/*
 * Shows the details of one sales-order product in text fields. onCreate sets the layout, then
 * reads an AddProductsModel from a Bundle nested in the launching intent. A null model swaps the
 * form for an empty-state view. Otherwise getSetViewFlow fills every field, then getSetVisibility
 * shows or hides the tax fields and the total card using the shared
 * Session.productFieldsVisibilityList. monitorClicks wires the back and switch-company taps.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder

import android.os.Bundle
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
import com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.session.Session
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.AddProductsModel
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.InputFilterCurrency

class InspectProductActivity : BaseActivity() {

    /**
     * Null until getInitialIntent finds a model in the intent, and stays null when the extra is
     * missing or holds null.
     */
    private var productDetails: AddProductsModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so any findViewById lookups made during the
        // base class's onCreate find these views. getInitialIntent runs afterwards, once the views
        // exist to be filled.
        setContentView(R.layout.activity_inspect_product)
        super.onCreate(savedInstanceState)
        getInitialIntent()
    }

    override fun initObject() {

    }

    override fun initView() {
        val txtCompanyName = findViewById<AppCompatTextView>(R.id.txtCompanyName)
        // Read through a safe call, so if there is no storage the text is set to null, which a
        // TextView shows as empty.
        txtCompanyName.text = getLocalSharedStorage()?.companyTitle

        val txtHeading = findViewById<AppCompatTextView>(R.id.txtHeading)
        txtHeading.text = getString(R.string.hd_product_details)

        val rpvAdditional = findViewById<RippleView>(R.id.rpvAdditional)
        // The additional-action button gets false and the switch-company button gets true.
        CommonFunction.showOrInvisible(rpvAdditional, false)

        val rpvSwitchCompany = findViewById<RippleView>(R.id.rpvSwitchCompany)
        CommonFunction.showOrInvisible(rpvSwitchCompany, true)

        val edtInvoiceQty = findViewById<AppCompatEditText>(R.id.edt_invoice_qty)
        // Quantity, unit price and total all get the same InputFilterCurrency(2) filter. Assigning
        // the array replaces any filters declared in the layout.
        edtInvoiceQty.filters = arrayOf(InputFilterCurrency(2))

        val edtPricePerUnit = findViewById<AppCompatEditText>(R.id.edt_price_per_unit)
        edtPricePerUnit.filters = arrayOf(InputFilterCurrency(2))

        val edtTotalInvoicePrice = findViewById<AppCompatEditText>(R.id.edt_total_invoice_price)
        edtTotalInvoicePrice.filters = arrayOf(InputFilterCurrency(2))

        val imgSwitchCompany = findViewById<AppCompatImageView>(R.id.imgSwitchCompany)
        imgSwitchCompany.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_switch_company))
    }

    override fun initClicks() {

    }

    override fun checkSwitchCompany() {

    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener {
            override fun onComplete(rippleView: RippleView) {
                // Blocks a quick second tap, then hides the soft keyboard through the tapped view
                // before going back.
                CommonFunction.preventDoubleClick(rippleView)
                CommonFunction.hideKeyboard(this@InspectProductActivity, rippleView)
                onBackPressed()
            }
        })

        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener(object: RippleView.OnRippleCompleteListener {
            override fun onComplete(rippleView: RippleView) {
                CommonFunction.preventDoubleClick(rippleView)
                switchCompany(this@InspectProductActivity)
            }
        })
    }

    private fun getInitialIntent() {
        // The model travels in a Bundle stored under productDetailsIntent, keyed by
        // productDetailsBundle inside it, which matches how InspectProductsListActivity builds the
        // intent. If the Bundle extra is absent, neither the empty state nor the form is touched
        // and the layout stays as inflated.
        val intent = intent.getBundleExtra(ConstantIntent.productDetailsIntent)
        intent?.let {
            // The nullable cast gives null for a null entry but throws ClassCastException if the
            // key holds some other Serializable type.
            productDetails = it.getSerializable(ConstantIntent.productDetailsBundle) as AddProductsModel?
            if (productDetails == null) {
                // A null model shows llEmpty and hides the whole form container cl_parent.
                CommonFunction.showOrGone(findViewById<LinearLayout>(R.id.llEmpty), true)
                CommonFunction.showOrGone(findViewById<ConstraintLayout>(R.id.cl_parent), false)
            } else {
                getSetViewFlow()
            }
        }
    }

    private fun getSetViewFlow() {
        productDetails?.let {
            // A null product name becomes an empty string. Every other field is written with
            // toString on the model's value.
            findViewById<AppCompatEditText>(R.id.edt_product_name).setText(it.productName ?: "")
            findViewById<AppCompatEditText>(R.id.edt_invoice_qty).setText(it.qty.toString())
            findViewById<AppCompatEditText>(R.id.edt_price_per_unit).setText(it.pricePerUnit.toString())
            findViewById<AppCompatEditText>(R.id.edt_cgst).setText(it.invoiceCgst.toString())
            findViewById<AppCompatEditText>(R.id.edt_sgst).setText(it.invoiceSgst.toString())
            findViewById<AppCompatEditText>(R.id.edt_igst).setText(it.invoiceIgst.toString())
            findViewById<AppCompatEditText>(R.id.edt_ugst).setText(it.invoiceUgst.toString())
            findViewById<AppCompatEditText>(R.id.edt_cess).setText(it.invoiceCess.toString())
            findViewById<AppCompatEditText>(R.id.edt_other_tax).setText(it.invoiceOtherTax.toString())
            // The GST field is always set to "0.0" and does not read the model.
            findViewById<AppCompatEditText>(R.id.edt_gst).setText("0.0")
            findViewById<AppCompatEditText>(R.id.edt_total_invoice_price).setText(it.totalInvoicePrice.toString())
        }
        // Runs after the text is filled and only changes visibility.
        getSetVisibility()
    }

    private fun getSetVisibility() {
        // The tax details card is shown once any tax field is visible
        var showGstCard = false
        // Each entry's id selects one field. Ids not named in the when are skipped, and fields
        // with no entry keep their layout visibility. Both the entry and its visible flag are
        // force-unwrapped, so a null in either throws NullPointerException. If an id appears
        // twice, the later entry decides that field's visibility.
        for (i in 0 until Session.productFieldsVisibilityList.size) {
            when (Session.productFieldsVisibilityList[i]!!.id) {
                "other_tax" -> {
                    CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_other_tax), Session.productFieldsVisibilityList[i]!!.visible!!)
                    if (Session.productFieldsVisibilityList[i]!!.visible!! && !showGstCard) showGstCard = true
                }
                "gst" -> {
                    CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_gst), Session.productFieldsVisibilityList[i]!!.visible!!)
                    if (Session.productFieldsVisibilityList[i]!!.visible!! && !showGstCard) showGstCard = true
                }
                "cess" -> {
                    CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_cess), Session.productFieldsVisibilityList[i]!!.visible!!)
                    if (Session.productFieldsVisibilityList[i]!!.visible!! && !showGstCard) showGstCard = true
                }
                "cgst" -> {
                    CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_cgst), Session.productFieldsVisibilityList[i]!!.visible!!)
                    if (Session.productFieldsVisibilityList[i]!!.visible!! && !showGstCard) showGstCard = true
                }
                "igst" -> {
                    CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_igst), Session.productFieldsVisibilityList[i]!!.visible!!)
                    if (Session.productFieldsVisibilityList[i]!!.visible!! && !showGstCard) showGstCard = true
                }
                "sgst" -> {
                    CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_sgst), Session.productFieldsVisibilityList[i]!!.visible!!)
                    if (Session.productFieldsVisibilityList[i]!!.visible!! && !showGstCard) showGstCard = true
                }
                "ugst" -> {
                    CommonFunction.showOrGone(findViewById<TextInputLayout>(R.id.til_ugst), Session.productFieldsVisibilityList[i]!!.visible!!)
                    if (Session.productFieldsVisibilityList[i]!!.visible!! && !showGstCard) showGstCard = true
                }
                "total_invoice_price" -> {
                    // The total price card follows its own flag and does not count toward
                    // showGstCard.
                    CommonFunction.showOrGone(findViewById<CardView>(R.id.cv_invoice_total_price), Session.productFieldsVisibilityList[i]!!.visible!!)
                }
            }
        }
        // The tax card is only ever made visible here, never hidden. Example: entries cgst=false
        // and igst=true hide til_cgst, show til_igst and then show card_tax_details. If every tax
        // entry is false, the card keeps its layout visibility.
        if (showGstCard) CommonFunction.showOrGone(findViewById<CardView>(R.id.card_tax_details), true)
    }
}
