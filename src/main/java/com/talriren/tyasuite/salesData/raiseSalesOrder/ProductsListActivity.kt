/*
 * Shows the products held in the shared Session.productsList and lets the user edit or delete
 * them, then tells the caller whether anything changed. Rows go into a ProductListAd. Tapping a
 * row or swiping it right sets Session.index and opens AddProductActivity in EDIT flow for a
 * result. Swiping left removes the product from the session list at once. The isDataChanged flag
 * records any of these changes and decides the result code sent back on finish.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder

import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.constants.ConstantRQ
import com.talriren.tyasuite.constants.Constants.ScreenFlow
import com.talriren.tyasuite.salesData.raiseSalesOrder.ad.ProductListAd
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.AddProductsModel
import com.talriren.tyasuite.salesData.raiseSalesOrder.session.Session
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator
import kotlinx.android.synthetic.main.activity_added_product_list.*

class ProductsListActivity : BaseActivity() {

    // Becomes true after a delete, or after an edit that returns RESULT_OK. getFinishActivity
    // reads it to choose between RESULT_OK and RESULT_CANCELED.
    private var isDataChanged: Boolean = false

    // Built only in monitorClicks. getIntentData dereferences it with !!, so monitorClicks must
    // have run before getIntentData attaches it.
    private var swipeCallBack: ItemTouchHelper.SimpleCallback? = null

    private lateinit var productListAd: ProductListAd

    // Stays NORMAL when no bundle arrives. INSPECT makes the screen read-only: clicks are ignored
    // and swiping is never attached.
    private var flowChange: ScreenFlow = ScreenFlow.NORMAL

    var addProductsModel:AddProductsModel?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_added_product_list)
        super.onCreate(savedInstanceState)
        getInitRecyclerView()
        getIntentData()
    }

    override fun onBackPressed() {
        getFinishActivity()
        super.onBackPressed()
    }

    override fun initView() {
        // header
        txtHeading.text = getString(R.string.hd_added_products)
        txtCompanyName.text = localSharedStorage.companyTitle
    }

    override fun initObject() {
    }

    override fun initClicks() {
    }

    override fun monitorClicks() {
        rpvBack.setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            finish()
        }
        // swipe left deletes a product, swipe right edits it
        swipeCallBack=object :ItemTouchHelper.SimpleCallback(0,ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT){
            // Drag directions are 0 and this returns false, so rows can never be reordered. Only
            // the swipes act.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                when (direction) {
                    ItemTouchHelper.LEFT -> startDeleteProductFlow(viewHolder.adapterPosition)
                    ItemTouchHelper.RIGHT -> startEditProductFlow(viewHolder.adapterPosition)
                }
            }

            override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean,) {
                // Paints the red delete background or the blue edit background, with its icon and
                // label, behind the row. The side depends on the sign of dX: negative while moving
                // left, positive while moving right.
                RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                    .addSwipeLeftBackgroundColor(ContextCompat.getColor(mContext, R.color.app_red))
                    .addSwipeLeftActionIcon(R.drawable.ic_delete_black_24)
                    .addSwipeLeftLabel("Delete")
                    .addSwipeRightBackgroundColor(ContextCompat.getColor(mContext, R.color.app_blue))
                    .addSwipeRightActionIcon(R.drawable.ic_edit_pen_black_24)
                    .addSwipeRightLabel("Edit")
                    .create()
                    .decorate()

                // Called after the decoration so the default handling still moves the row by dX
                // over the painted background.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }
    }

    override fun checkSwitchCompany() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code editProductCode matches the edit launches below. When editing leaves the
        // session list empty, there is nothing left to show, so the screen closes.
        if (requestCode == ConstantRQ.editProductCode && resultCode == RESULT_OK) {
            // An edit can leave the list empty, for example when the last product is removed from
            // the edit screen. An empty list closes this screen.
            if (Session.productsList.isNullOrEmpty()) finish()
            else {
                productListAd.notifyDataSetChanged(Session.productsList)
                isDataChanged = true
            }
        } else if (requestCode == ConstantRQ.editProductCode) {
            // Without RESULT_OK the list is still refreshed. After a right swipe, the row stays
            // drawn as swiped away until the adapter rebinds it.
            productListAd.notifyDataSetChanged(Session.productsList)
        }
    }

    private fun startDeleteProductFlow(index: Int) {
        // The index comes from the swiped view holder's adapterPosition, so it must lie within the
        // current list.
        Session.productsList.remove(Session.productsList.get(index))
        UiUtils.showErrorToast(this, "Product deleted")
        productListAd.notifyDataSetChanged(Session.productsList)
        isDataChanged = true
    }

    private fun startEditProductFlow(index: Int) {
        // AddProductActivity receives no index in the intent. Session.index is the shared slot
        // that names which product to edit, so it must be set before the launch.
        Session.index = index
        val intent = Intent(mContext, AddProductActivity::class.java)
        intent.putExtra(ConstantIntent.flowChangeBundle, ScreenFlow.EDIT.name)
        startActivityForResult(intent, ConstantRQ.editProductCode)
    }

    private fun getInitRecyclerView() {
        rv_added_products.setHasFixedSize(true)
        rv_added_products.layoutManager = LinearLayoutManager(mContext)
        productListAd = ProductListAd(
            this@ProductsListActivity,
            Session.productsList,
            object : ProductListAd.ClickedListener {
                override fun clickedProduct(index: Int) {
                    // In INSPECT flow a tap does nothing, which keeps that view read-only.
                    if (flowChange == ScreenFlow.INSPECT) return

                    Session.index = index
                    val intent = Intent(mContext, AddProductActivity::class.java)
                    intent.putExtra(ConstantIntent.flowChangeBundle, ScreenFlow.EDIT.name)
                    startActivityForResult(intent, ConstantRQ.editProductCode)
                }
            })
        rv_added_products.adapter = productListAd
    }

    private fun getIntentData() {
        val bundle = intent.getBundleExtra(ConstantIntent.viewMoreProductsIntent)
        if (bundle != null) {
            // The string must be the name of a ScreenFlow constant, because valueOf throws on any
            // other value.
            flowChange = ScreenFlow.valueOf(bundle.getString(ConstantIntent.flowChangeBundle).orEmpty())
            // Swipe edit and delete are attached only when the list opened non-empty and the flow
            // is not INSPECT.
            if (Session.productsList.isNotEmpty() && flowChange != ScreenFlow.INSPECT) ItemTouchHelper(swipeCallBack!!).attachToRecyclerView(rv_added_products)
        }
    }

    private fun getFinishActivity() {
        // The intent carries no extras. Only the result code tells the caller whether products
        // changed.
        val intent=Intent(this,ProductsListActivity::class.java)
       // The result is set before the screen finishes. The caller sees RESULT_OK only if a
       // product was edited or deleted here.
       if (isDataChanged) setResult(RESULT_OK,intent)
        else setResult(RESULT_CANCELED,intent)
        finish()
    }
}
