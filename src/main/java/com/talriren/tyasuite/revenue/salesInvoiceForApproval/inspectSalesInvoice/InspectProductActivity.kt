/*
 * Shows one sales-invoice product in a detail form. The product arrives as a Serializable inside a
 * Bundle extra and is copied into the edit fields. Each field's visibility is then set from the
 * shared Session.productFieldsVisibilityList. onCreate starts the chain through getInitialIntent,
 * which calls getSetViewFlow, which calls getSetVisibility. So visibility is applied only after
 * the values are filled, and only when a product was found; a bundle whose product is null
 * switches the screen to the empty state instead.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice

import android.os.Bundle
import android.text.InputFilter

import androidx.core.content.ContextCompat

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.session.Session
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.AddProductsModel
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.InputFilterCurrency
import kotlinx.android.synthetic.main.activity_inspect_product.*

class InspectProductActivity : BaseActivity() {

    // Null until getInitialIntent reads it. It stays null if the extra bundle is missing or holds
    // no product, and then no fields are filled.
    private var productDetails: AddProductsModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_inspect_product)
        super.onCreate(savedInstanceState)
        getInitialIntent()
    }

    override fun initView() {
        txtCompanyName.text = getLocalSharedStorage()?.companyTitle
        txtHeading.text = getString(R.string.hd_product_details)
        CommonFunction.showOrInvisible(rpvAdditional, false)
        CommonFunction.showOrInvisible(rpvSwitchCompany, true)
        // Quantity, price per unit and total share the same InputFilterCurrency(2) filter, which
        // limits what can be typed there; the tax fields get no filter.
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

    override fun initObject() {

    }

    override fun initClicks() {

    }

    override fun monitorClicks() {
        rpvBack.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            // The keyboard is hidden first, so it does not stay open when the back handling runs.
            CommonFunction.hideKeyboard(this, it)
            onBackPressed()
        }

        rpvSwitchCompany.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(this)
        }
    }

    override fun checkSwitchCompany() {
    }

    private fun getInitialIntent() {
        // The lookup has two levels: the intent extra under productDetailsIntent is a Bundle, and
        // the product sits inside it under productDetailsBundle. These are the same keys the list
        // screen writes. With no bundle the method does nothing, leaving the layout in its default
        // state.
        val inspectProdInfo = intent.getBundleExtra(ConstantIntent.productDetailsIntent)
        if (inspectProdInfo != null) {
            productDetails =
                inspectProdInfo.getSerializable(ConstantIntent.productDetailsBundle) as AddProductsModel?
            if (productDetails == null) {
                // A bundle that is present but holds no product shows llEmpty and hides the form
                // cl_parent.
                CommonFunction.showOrGone(llEmpty, true)
                CommonFunction.showOrGone(cl_parent, false)
            } else {
                getSetViewFlow()
            }
        }
    }

    private fun getSetViewFlow() {
        productDetails?.let {
            // Only the name is guarded, turning null into an empty string; the numeric fields are
            // written through toString as they are.
            edt_product_name.setText(if (it.productName != null) it.productName.toString() else "")
            edt_invoice_qty.setText(it.qty.toString())
            edt_price_per_unit.setText(it.pricePerUnit.toString())
            edt_cgst.setText(it.invoiceCgst.toString())
            edt_sgst.setText(it.invoiceSgst.toString())
            edt_igst.setText(it.invoiceIgst.toString())
            edt_ugst.setText(it.invoiceUgst.toString())
            edt_cess.setText(it.invoiceCess.toString())
            edt_other_tax.setText(it.invoiceOtherTax.toString())
            // GST is not read from the model; the field is always set to 0.0.
            edt_gst.setText("0.0")
            edt_total_invoice_price.setText(it.totalInvoicePrice.toString())
        }
        // This runs outside the let, but it is only reached when productDetails is non-null,
        // because getInitialIntent calls getSetViewFlow only in that case.
        getSetVisibility()
    }

    private fun getSetVisibility() {
        // The tax details card is shown once any tax field is visible
        var isTaxDetailVisible = false
        // Each entry and its visible flag are unwrapped with !!, so a null in the list throws.
        // Entries are matched by id and unknown ids are skipped. Example: [igst false, cgst true]
        // hides til_igst, shows til_cgst and sets the flag, so the tax card is shown.
        for (productVisibilityModel in Session.productFieldsVisibilityList) {
            when (productVisibilityModel!!.id) {
                "igst" -> {
                    CommonFunction.showOrGone(til_igst, productVisibilityModel.visible!!)
                    // Once set, the flag never goes back to false, so a later hidden tax field
                    // cannot undo an earlier visible one.
                    if (productVisibilityModel.visible!! && !isTaxDetailVisible) {
                        isTaxDetailVisible = true
                    }
                }
                "cgst" -> {
                    CommonFunction.showOrGone(til_cgst, productVisibilityModel.visible!!)
                    if (productVisibilityModel.visible!! && !isTaxDetailVisible) {
                        isTaxDetailVisible = true
                    }
                }
                "sgst" -> {
                    CommonFunction.showOrGone(til_sgst, productVisibilityModel.visible!!)
                    if (productVisibilityModel.visible!! && !isTaxDetailVisible) {
                        isTaxDetailVisible = true
                    }
                }
                "ugst" -> {
                    CommonFunction.showOrGone(til_ugst, productVisibilityModel.visible!!)
                    if (productVisibilityModel.visible!! && !isTaxDetailVisible) {
                        isTaxDetailVisible = true
                    }
                }
                "gst" -> {
                    CommonFunction.showOrGone(til_gst, productVisibilityModel.visible!!)
                    if (productVisibilityModel.visible!! && !isTaxDetailVisible) {
                        isTaxDetailVisible = true
                    }
                }
                "cess" -> {
                    CommonFunction.showOrGone(til_cess, productVisibilityModel.visible!!)
                    if (productVisibilityModel.visible!! && !isTaxDetailVisible) {
                        isTaxDetailVisible = true
                    }
                }
                "other_tax" -> {
                    CommonFunction.showOrGone(til_other_tax, productVisibilityModel.visible!!)
                    if (productVisibilityModel.visible!! && !isTaxDetailVisible) {
                        isTaxDetailVisible = true
                    }
                }
                "total_invoice_price" -> {
                    // The total price card is toggled on its own and does not count toward the tax
                    // card flag.
                    CommonFunction.showOrGone(cv_invoice_total_price, productVisibilityModel.visible!!)
                }
                else -> {
                }
            }
        }
        // The tax card is only ever shown here, never hidden; if no tax field is visible, it keeps
        // the visibility the layout gave it.
        if (isTaxDetailVisible) CommonFunction.showOrGone(card_tax_details, true)
    }
}
