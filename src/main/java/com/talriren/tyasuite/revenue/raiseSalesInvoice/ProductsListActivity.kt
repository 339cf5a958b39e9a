/*
 * Shows the products held in the shared Session.productsList and lets the user edit an entry (tap
 * or swipe right) in AddProductActivity, or delete one by swiping left. onCreate sets up the
 * recycler view over the session list first, then reads the intent bundle to pick the screen flow
 * and decide whether to attach swipe handling. getIntentData force-unwraps swipeCallBack, which
 * only monitorClicks assigns, so monitorClicks must have run before it. Deletions and successful
 * edits set isDataChanged, which getFinishActivity turns into RESULT_OK or RESULT_CANCELED.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.constants.ConstantRQ
import com.talriren.tyasuite.constants.Constants
import com.talriren.tyasuite.revenue.raiseSalesInvoice.ad.ProductListAd
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.AddProductsModel
import com.talriren.tyasuite.revenue.raiseSalesInvoice.session.Session
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator

import kotlinx.android.synthetic.main.activity_added_product_list.*

class ProductsListActivity : BaseActivity() {

    // Created in getInitRecyclerView; the delete and edit-result paths refresh the list through
    // it.
    private lateinit var productListAd: ProductListAd
    // Null until monitorClicks assigns it; getIntentData attaches it with a force unwrap.
    private var swipeCallBack: ItemTouchHelper.SimpleCallback? = null
    // Stays NORMAL unless the intent bundle names another flow; INSPECT disables both tap-to-edit
    // and swiping.
    private var flowChange = Constants.ScreenFlow.NORMAL
    // Becomes true after a deletion or an edit that returns RESULT_OK, and is never reset.
    private var isDataChanged = false

    var addProductsModel: AddProductsModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_added_product_list)
        super.onCreate(savedInstanceState)
        // The recycler view and adapter must exist before getIntentData attaches the swipe helper
        // to rv_added_products.
        getInitRecyclerView()
        getIntentData()
    }

    override fun onBackPressed() {
        // getFinishActivity sets the result before super.onBackPressed finishes the activity, so
        // the caller receives it.
        getFinishActivity()
        super.onBackPressed()
    }

    override fun initClicks() {
    }

    override fun initObject() {
    }

    override fun initView() {
        txtHeading.text = getString(R.string.hd_added_products)
        // If getLocalSharedStorage returns null, the text is set to null.
        txtCompanyName.text = getLocalSharedStorage()?.companyTitle
    }

    override fun monitorClicks() {
        rpvSwitchCompany.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(this)
        }

        rpvBack.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            // The toolbar back arrow sets the same result as the system back button.
            getFinishActivity()
        }

        // Drag directions are 0 and swipe directions are LEFT or RIGHT, so rows can be swiped but
        // not dragged.
        swipeCallBack = object : ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        ) {
            // Returning false means a move is never accepted and rows cannot be reordered.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Only LEFT and RIGHT are enabled, so no other direction reaches this when.
                when (direction) {
                    ItemTouchHelper.LEFT -> {
                        startDeleteProductFlow(viewHolder.adapterPosition)
                    }

                    ItemTouchHelper.RIGHT -> {
                        // The swiped-away row stays off screen until onActivityResult refreshes
                        // the adapter, which both of its editProductCode branches do unless the
                        // screen finishes.
                        startEditProductFlow(viewHolder.adapterPosition)
                    }
                }
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // Draws a red background with a delete icon and label behind a left swipe, and a
                // blue background with an edit icon and label behind a right swipe, before super
                // draws the moved row.
                RecyclerViewSwipeDecorator.Builder(
                    c, recyclerView, viewHolder, dX, dY, actionState,
                    isCurrentlyActive
                )
                    .addSwipeLeftBackgroundColor(
                        ContextCompat.getColor(mContext, R.color.app_red)
                    )
                    .addSwipeLeftActionIcon(R.drawable.ic_delete_black_24).addSwipeLeftLabel("Delete")
                    .addSwipeRightBackgroundColor(
                        ContextCompat.getColor(mContext, R.color.app_blue)
                    )
                    .addSwipeRightActionIcon(R.drawable.ic_edit_pen_black_24).addSwipeRightLabel("Edit")
                    .create().decorate()
                // super.onChildDraw shifts the row by dX over the background drawn above.
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // editProductCode is the request code used by both the tap and right-swipe edit paths. An
        // edit that leaves the session list empty closes this screen without setting a result, so
        // the caller sees RESULT_CANCELED.
        if (requestCode == ConstantRQ.editProductCode && resultCode == RESULT_OK) {
            if (Session.productsList.isNullOrEmpty()) {
                finish()
            } else {
                productListAd.notifyDataSetChanged(Session.productsList)
                isDataChanged = true
            }
        } else if (requestCode == ConstantRQ.editProductCode) {
            productListAd.notifyDataSetChanged(Session.productsList)
        }
    }

    private fun startDeleteProductFlow(adapterPosition: Int) {
        // remove looks up the element at the position and removes the first element equal to it.
        // For example, position 2 in a four-item list leaves three items.
        Session.productsList.remove(Session.productsList[adapterPosition])
        UiUtils.showErrorToast(this, "Product deleted")
        productListAd.notifyDataSetChanged(Session.productsList)
        isDataChanged = true
    }

    private fun startEditProductFlow(adapterPosition: Int) {
        // The edit target is passed through the shared Session.index rather than the intent; the
        // tap listener repeats the same steps.
        Session.index = adapterPosition
        val bIntent = Intent(mContext, AddProductActivity::class.java)
        bIntent.putExtra(ConstantIntent.flowChangeBundle, Constants.ScreenFlow.EDIT.name)
        startActivityForResult(bIntent, ConstantRQ.editProductCode)
    }


    private fun getInitRecyclerView() {
        // setHasFixedSize tells the recycler view that changes in the adapter's contents do not
        // change its own size.
        rv_added_products!!.setHasFixedSize(true)
        rv_added_products!!.layoutManager = LinearLayoutManager(mContext)
        // The adapter starts with the shared session list; each later refresh passes the same list
        // again.
        productListAd = ProductListAd(
            this,
            Session.productsList,
            object : ProductListAd.ClickedListener {
                override fun clickedProduct(position: Int) {
                    // In INSPECT flow, taps are ignored so nothing can be opened for editing.
                    if (flowChange == Constants.ScreenFlow.INSPECT)
                        return
                    Session.index = position
                    val bIntent = Intent(mContext, AddProductActivity::class.java)
                    bIntent.putExtra(ConstantIntent.flowChangeBundle, Constants.ScreenFlow.EDIT.name)
                    startActivityForResult(bIntent, ConstantRQ.editProductCode)

                }
            })
        rv_added_products!!.adapter = productListAd
    }

    private fun getIntentData() {
        // Without this bundle, flowChange stays NORMAL and no swipe helper is attached.
        val bundle = intent.getBundleExtra(ConstantIntent.viewMoreProductsIntent)
        if (bundle != null) {
            // The bundle's string must name a ScreenFlow constant, otherwise valueOf throws.
            flowChange =
                Constants.ScreenFlow.valueOf(bundle.getString(ConstantIntent.flowChangeBundle) ?: "")
            // Swipe to edit/delete is only enabled when products can be changed
            if (!Session.productsList.isEmpty() && flowChange != Constants.ScreenFlow.INSPECT) {
                // The helper is attached only once, so if the list starts out empty, swiping stays
                // off even after products are edited.
                val itemTouchHelper = ItemTouchHelper(swipeCallBack!!)
                itemTouchHelper.attachToRecyclerView(rv_added_products)
            }
        }
    }

    private fun getFinishActivity() {
        // The result intent carries no extras; only the result code differs between the two cases.
        val intent = Intent(this, ProductsListActivity::class.java)
        // For example, deleting one product and then pressing back returns RESULT_OK.
        if (isDataChanged) {
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(Activity.RESULT_CANCELED, intent)
        }
        finish()
    }

}
