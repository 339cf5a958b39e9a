/*
 * Lists the products held in Session.productsList and opens InspectProductActivity for the tapped
 * one. onCreate sets the layout, then builds the RecyclerView and its ProductListAd adapter. The
 * click callback wraps the serialized model in a Bundle stored under productDetailsIntent, with
 * the model itself under productDetailsBundle. These are the two keys InspectProductActivity
 * reads, in that nesting.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice.ad.ProductListAd
import com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice.session.Session
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.AddProductsModel
import com.talriren.tyasuite.utility.BaseActivity

class InspectProductsListActivity : BaseActivity() {
    var addProductsModel: AddProductsModel? = null
    /**
     * Assigned in getInitRecyclerView during onCreate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productListAd: ProductListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so views looked up while the base class is
        // created exist.
        setContentView(R.layout.activity_added_product_list)
        super.onCreate(savedInstanceState)
        getInitRecyclerView()
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text = getString(R.string.hd_added_products)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = localSharedStorage.companyTitle
    }

    override fun initClicks() {
        initBackButtonPress(findViewById<RippleView>(R.id.rpvBack))
    }

    override fun initObject() {

    }

    override fun monitorClicks() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish is called after the default back handling to make sure this activity is removed.
        finish()
    }

    private fun getInitRecyclerView() {
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip re-measuring.
        findViewById<RecyclerView>(R.id.rv_added_products).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_added_products).layoutManager = LinearLayoutManager(mContext)
        productListAd = ProductListAd(this, Session.productsList, object : ProductListAd.ClickedListener {
            override fun clickedProduct(model: AddProductsModel) {
                val intent = Intent(mContext, InspectProductActivity::class.java)
                val bundle = Bundle()
                // The model is put in an inner Bundle rather than directly on the intent, which
                // matches how InspectProductActivity unwraps it with getBundleExtra.
                bundle.putSerializable(ConstantIntent.productDetailsBundle, model)
                intent.putExtra(ConstantIntent.productDetailsIntent, bundle)
                startActivity(intent)
            }
        })

        findViewById<RecyclerView>(R.id.rv_added_products).adapter = productListAd
    }

    override fun checkSwitchCompany() {

    }
}
