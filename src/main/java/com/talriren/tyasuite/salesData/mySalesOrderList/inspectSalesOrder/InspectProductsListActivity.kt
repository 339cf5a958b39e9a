/*
 * Lists the products held in Session.productsList and opens InspectProductActivity for whichever
 * row is tapped. The tapped model is passed inside a nested Bundle under the two keys that
 * activity reads back. onCreate sets the layout, runs the base class startup, then builds the
 * RecyclerView and its adapter.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.inspectSalesOrder

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.salesData.mySalesOrderList.inspectSalesOrder.ad.ProductListAd
import com.talriren.tyasuite.salesData.mySalesOrderList.inspectSalesOrder.session.Session
import com.talriren.tyasuite.salesData.mySalesOrderList.model.AddProductsModel
import com.talriren.tyasuite.utility.BaseActivity
import kotlinx.android.synthetic.main.activity_added_product_list.*

class InspectProductsListActivity : BaseActivity() {

    var addProductsModel: AddProductsModel? = null
    // Assigned once in getInitRecyclerView during onCreate. Accessing it before then would throw
    // an UninitializedPropertyAccessException.
    private lateinit var productListAd: ProductListAd

    override fun initView() {
        txtHeading.text = getString(R.string.hd_added_products)
        txtCompanyName.text = localSharedStorage?.companyTitle
    }

    override fun initClicks() {
        initBackButtonPress(rpvBack)
    }

    override fun initObject() {

    }

    override fun monitorClicks() {

    }

    override fun checkSwitchCompany() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_added_product_list)
        super.onCreate(savedInstanceState)
        getInitRecyclerView()
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // finish is called after super.onBackPressed so the activity closes even if the base class
        // only handles the press.
        finish()
    }
    private fun getInitRecyclerView() {
        rv_added_products.setHasFixedSize(true)
        rv_added_products.layoutManager = LinearLayoutManager(mContext)
        // The adapter gets the session list as it stands at onCreate.
        productListAd = ProductListAd(this, Session.productsList,
            object : ProductListAd.ClickedListener{
                override fun clickedProduct(model: AddProductsModel) {
                    val intent = Intent(mContext, InspectProductActivity::class.java)
                    val bundle = Bundle()
                    // The model goes into an inner Bundle under productDetailsBundle, and that
                    // bundle into the intent under productDetailsIntent, matching the two-step
                    // lookup in InspectProductActivity.getInitialIntent.
                    bundle.putSerializable(ConstantIntent.productDetailsBundle, model)
                    intent.putExtra(ConstantIntent.productDetailsIntent, bundle)
                    startActivity(intent)
                }
            })
        rv_added_products.adapter = productListAd

    }
}
