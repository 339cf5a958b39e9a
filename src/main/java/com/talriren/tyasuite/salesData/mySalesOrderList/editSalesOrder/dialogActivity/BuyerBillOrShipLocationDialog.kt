/*
 * An activity used as a picker lists buyer bill-to or ship-to locations from the launching intent
 * and returns the tapped location as its result. onCreate creates an empty list, builds the
 * adapter over it, and then replaces the list with the one read from the intent bundle. Search is
 * live: every text change goes to the adapter's Filter, with no separate search action. The cancel
 * icon finishes without setting a result.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.dialogActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.dialodAd.BuyerBillOrShipLocationAd
import com.talriren.tyasuite.salesData.mySalesOrderList.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse
import com.talriren.tyasuite.utility.CommonFunction

import java.util.ArrayList

class BuyerBillOrShipLocationDialog : AppCompatActivity() {

    private lateinit var buyerBillOrShipLocationAd: BuyerBillOrShipLocationAd
    /**
     * getInitObjects assigns this lateinit before the adapter is built, so the constructor
     * receives a real list. getInitIntent later replaces it and passes the new list on through
     * setNotifyDataChanged.
     */
    private lateinit var buyerBillOrShipLocationList: ArrayList<BuyerBillOrShipLocationResponse>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_with_list)
        getInitObjects()
        getMonitorView()
        getIniRecyclerView()
        // getInitIntent must run last, because it calls into the adapter that getIniRecyclerView
        // creates.
        getInitIntent()
    }

    private fun getMonitorView() {
        findViewById<AppCompatEditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Non-empty text goes to the adapter's filter; clearing the field passes empty text
                // to the filter so the adapter shows its full list again.
                if (s != null && s.isNotEmpty()) {
                    // Android's Filter runs the filtering on a worker thread and publishes the
                    // results on the main thread. Each keystroke queues a new request, so the
                    // shown rows follow the latest text.
                    buyerBillOrShipLocationAd.filter.filter(s)
                } else {
                    buyerBillOrShipLocationAd.filter.filter("")
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        findViewById<AppCompatImageView>(R.id.img_cancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                CommonFunction.preventDoubleClick(v)
                finish()
            }
        })
    }

    private fun getInitIntent() = intent.getBundleExtra(ConstantIntent.buyerBillOrShipLocationIntent)?.run {
        // When the bundle extra is absent, run is skipped and the adapter keeps the empty list it
        // was built with.
        buyerBillOrShipLocationList = getSerializable(ConstantIntent.buyerBillOrShipLocationBundle) as ArrayList<BuyerBillOrShipLocationResponse>
        buyerBillOrShipLocationAd.setNotifyDataChanged(buyerBillOrShipLocationList)
    }

    private fun getInitObjects() {
        buyerBillOrShipLocationList = arrayListOf()
    }

    private fun getIniRecyclerView() {
        buyerBillOrShipLocationAd = BuyerBillOrShipLocationAd(
            buyerBillOrShipLocationList = buyerBillOrShipLocationList,
            mContext = this@BuyerBillOrShipLocationDialog,
            clickListener = object : BuyerBillOrShipLocationAd.ClickListener {
                // The chosen location is returned under the same intent and bundle keys that
                // carried the input list, and the activity then finishes.
                override fun response(response: BuyerBillOrShipLocationResponse) {
                    val bundle = Bundle()
                    bundle.putSerializable(ConstantIntent.buyerBillOrShipLocationBundle, response)
                    val intent = Intent()
                    intent.putExtra(ConstantIntent.buyerBillOrShipLocationIntent, bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        findViewById<RecyclerView>(R.id.rcv_values).layoutManager = LinearLayoutManager(this@BuyerBillOrShipLocationDialog)
        findViewById<RecyclerView>(R.id.rcv_values).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rcv_values).adapter = buyerBillOrShipLocationAd
    }
}
