/*
 * Lists the products held in Session.productsList and opens InspectProductActivity for the one
 * tapped. onCreate calls getInitRecyclerView, which binds the list to a ProductListAd. The
 * adapter's click callback puts the chosen AddProductsModel into a Bundle and stores it as an
 * intent extra under the key pair that InspectProductActivity reads back.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.ad.ProductListAd
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.session.Session
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.AddProductsModel
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import kotlinx.android.synthetic.main.activity_added_product_list.*

class InspectProductsListActivity : BaseActivity() {

    private lateinit var productListAd: ProductListAd
    var addProductsModel: AddProductsModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_added_product_list)
        super.onCreate(savedInstanceState)
        getInitRecyclerView()
    }

    override fun initView() {
        txtHeading.text = getString(R.string.hd_added_products)
        txtCompanyName.text = getLocalSharedStorage()?.companyTitle
    }

    override fun initObject() {

    }

    override fun initClicks() {
        initBackButtonPress(rpvBack)
    }

    override fun monitorClicks() {
        rpvBack.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish is called after the default back handling has run.
        finish()
    }

    override fun checkSwitchCompany() {
    }

    private fun getInitRecyclerView() {
        // A fixed size tells the RecyclerView that item changes do not alter its own dimensions,
        // so it can skip some layout passes.
        rv_added_products.setHasFixedSize(true)
        rv_added_products.layoutManager = LinearLayoutManager(getMContext())

        // The adapter is handed the shared Session list as it stands when the screen is created.
        productListAd = ProductListAd(this, Session.productsList,
            object : ProductListAd.ClickedListener {
                override fun clickedProduct(model: AddProductsModel) {
                    val intent = Intent(getMContext(), InspectProductActivity::class.java)
                    val bundle = Bundle()
                    // The product is nested: it goes into the bundle under productDetailsBundle,
                    // and the bundle goes into the intent under productDetailsIntent. Changing
                    // either key breaks the read in InspectProductActivity.
                    bundle.putSerializable(ConstantIntent.productDetailsBundle, model)
                    intent.putExtra(ConstantIntent.productDetailsIntent, bundle)
                    startActivity(intent)
                }
            })
        rv_added_products.adapter = productListAd
    }
}
