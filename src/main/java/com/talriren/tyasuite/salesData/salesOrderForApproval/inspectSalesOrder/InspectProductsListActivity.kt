/*
 * Lists the products held in Session.productsList and opens InspectProductActivity for the one
 * tapped. onCreate sets the layout before super.onCreate, then builds the RecyclerView.
 * ProductListAd receives the shared list and a listener. The listener wraps the tapped
 * AddProductsModel in a Bundle under productDetailsBundle and puts that Bundle in the intent under
 * productDetailsIntent, the two keys the detail screen reads back.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.ad.ProductListAd
import com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.session.Session
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.AddProductsModel
import com.talriren.tyasuite.utility.BaseActivity

class InspectProductsListActivity : BaseActivity() {
    private lateinit var productListAd: ProductListAd
    var addProductsModel: AddProductsModel?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_added_product_list)
        super.onCreate(savedInstanceState)
        getInitRecyclerView()
    }

    override fun initObject() {

    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text = getString(R.string.hd_added_products)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = getLocalSharedStorage().companyTitle
    }

    override fun initClicks() {
        // rpvBack is handed to initBackButtonPress here and is also given a listener in
        // monitorClicks that finishes the activity.
        initBackButtonPress(findViewById<RippleView>(R.id.rpvBack))
    }

    override fun checkSwitchCompany() {
    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener {
            finish()
        }
    }

    override fun onBackPressed() {
        // Calls finish after the default back handling.
        super.onBackPressed()
        finish()
    }

    private fun getInitRecyclerView(){
        // setHasFixedSize(true) tells RecyclerView that changes to the adapter's contents do not
        // change the RecyclerView's own size.
        findViewById<RecyclerView>(R.id.rv_added_products).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_added_products).layoutManager = LinearLayoutManager(getMContext())
        // The adapter receives Session.productsList itself; no copy is made here, so it shows
        // whatever that shared list holds.
        productListAd = ProductListAd(this, Session.productsList, object : ProductListAd.ClickedListener {
            override fun clickedProduct(model: AddProductsModel) {
                // A new detail screen is started for each tap and this list stays on the back
                // stack beneath it.
                val intent = Intent(getMContext(),InspectProductActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable(ConstantIntent.productDetailsBundle,model)
                intent.putExtra(ConstantIntent.productDetailsIntent,bundle)
                startActivity(intent)
            }

        })
        findViewById<RecyclerView>(R.id.rv_added_products).adapter = productListAd
    }
}
